/*
 * Drives the game under Robolectric through two real level wins. The first comes after adventures
 * 0 and 1 are completed and expects the interTime global property to be stamped. The second comes
 * after a purchase reported through Profile's callback, called by reflection, and expects the
 * property to stay at "0". The win helper waits for the level, dismisses hint popups and fires at
 * the chain head, with the chain's non-tail birds recoloured to the gun's colour.
 */
package com.jalrorel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.menu.MenuActions;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScenePopup;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.zuma.Play;
import com.jalrorel.game.zuma.Segment;
import com.jalrorel.game.zuma.ZumaGame;
import com.jalrorel.sdk.HCLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/** Job 23: after a won level (adventure 1-2 done, interval passed) the ad stand-in is asked; after a purchase it is not. */
	@Test
	public void adAfterWinUntilPurchase() throws Exception {
		GameHost host = GameHost.start();
		Profile.instance.completeAdventure(0);
		Profile.instance.completeAdventure(1);
		Play.enterLevel(host, 2);

		// Taken before the win, so any stamp written during it is at least this value.
		long before = System.currentTimeMillis();
		win(host);
		assertTrue(Long.parseLong(HCLib.getGlobalProperty("interTime", "0")) >= before);

		Method paid = Profile.class.getDeclaredMethod("onPurchaseStateChanged", int.class, int.class, int.class, int.class);
		paid.setAccessible(true);
		paid.invoke(Profile.instance, Profile.PRODUCT_ARCADE_MODE, 0, 0, 0);
		// Reset so the last assertion shows whether the second win wrote a new stamp.
		HCLib.setGlobalProperty("interTime", "0");
		host.tapAction(MenuActions.ACT_CLOSE_SCENE_FINISH);
		win(host);
		assertEquals("0", HCLib.getGlobalProperty("interTime", "0"));
	}

	/** Waits for the level, then before each shot gives it its target score and one colour (the loaded bird's) in the chain, and shoots at the chain's head until the Finish screen. */
	private static void win(GameHost host) {
		host.until(() -> !SceneProcessor.loadingNow && SceneProcessor.curScene.game != null && ZumaGame.bManagerL != null, 30000);
		Game game = SceneProcessor.curScene.game;
		long end = System.currentTimeMillis() + 30000;
		// showWinTime stays -1 until the game registers the win; the loop gives up after 30
		// seconds.
		while (game.showWinTime == -1 && System.currentTimeMillis() < end) {
			host.run(300);
			// A hint popup that has finished animating is dismissed by a tap at the screen centre.
			if (MenuProcessor.curScene instanceof MenuScenePopup && MenuProcessor.curScene.inAnimation == 0) {
				host.tapPixel(GameHost.WIDTH / 2f, GameHost.HEIGHT / 2f);
			} else if (MenuProcessor.curScene == null && !ZumaGame.bManagerL.segmenst.isEmpty()) {
				ScoreManager.currentScore = 1000000;
				GridBird head = null;
				for (Segment s : ZumaGame.bManagerL.segmenst) {
					// Segments without a bird list are skipped.
					if (s.birdsList == null) continue;
					for (GridBird b : s.birdsList) if (b.getColor() != GridBird.TAIL_COLOR) b.changeColor(ZumaGame.gManagerL.gun.getFirstBirdColor());
					// The head is the last bird of the first non-empty segment.
					if (head == null && !s.birdsList.isEmpty()) head = s.birdsList.lastElement();
				}
				if (head != null) host.tapWorld(head.grX, head.grY);
			}
		}
		host.untilFinish(30000);
	}
}
