/*
 * Walks three paths that ask billing, capturing System.out to see each answer that Profile prints.
 * It then checks that nothing was granted, and that a paid answer delivered by reflection adds
 * coins. The paths are the mode dialog from the game-type menu, a locked second level in the level
 * list, and the market reached from the in-game soft menu.
 */
package com.jalrorel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.common.Game;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuSceneDialog;
import com.jalrorel.game.menu.MenuSceneGameType;
import com.jalrorel.game.menu.MenuSceneLevelList;
import com.jalrorel.game.menu.MenuSceneMarket;
import com.jalrorel.game.menu.MenuScenePopup;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameZumaScene;
import com.jalrorel.game.scenes.SceneProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	/** Job 10: a locked mode, a locked level pack and the market's coins ask billing, which answers unpaid; a paid answer adds 100 coins. */
	@Test
	public void purchasesStayUnpaid() throws Exception {
		GameHost host = GameHost.start();
		Profile p = Profile.instance;
		// Profile.onPurchaseStateChanged prints each answer it gets from billing.
		ByteArrayOutputStream answers = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Autoflush puts each printed answer into the buffer at once, where the until conditions
		// poll it.
		System.setOut(new PrintStream(answers, true));
		try {
			host.tapAction(1);
			// What Play -> Arcade Survival shows past the demo gate (MenuActions 394-396).
			host.waitMenuIdle();
			Game.nextType = 4;
			MenuProcessor.setNextScene(new MenuSceneDialog(7));
			host.tapAction(69);
			// Each wait needs the product's answer in the output and the menu back on the scene
			// that asked.
			host.until(() -> answers.toString().contains("<7>") && MenuProcessor.curScene instanceof MenuSceneGameType, 10000);

			host.tapAction(13);
			host.tapLevel(1);
			host.tapAction(79);
			host.until(() -> answers.toString().contains("<9>") && MenuProcessor.curScene instanceof MenuSceneLevelList, 10000);

			host.tapLevel(0);
			host.tapAction(18);
			// The level opens with its first hint; any tap closes it.
			host.until(() -> MenuProcessor.curScene instanceof MenuScenePopup && MenuProcessor.curScene.inAnimation == 0, 20000);
			host.tapPixel(GameHost.WIDTH / 2, GameHost.HEIGHT / 2);
			host.until(() -> SceneProcessor.curScene instanceof GameZumaScene && MenuProcessor.curScene == null, 5000);
			// Opens the in-game menu through the left soft key's tap zone, node 2000.
			host.tapZone((GenaRectangle) Game.leftSoft.find(2000));
			host.tapAction(62);
			host.tapAction(61);
			host.until(() -> answers.toString().contains("<0>") && MenuProcessor.curScene instanceof MenuSceneMarket, 10000);
		} finally {
			// Restored even when a wait fails, so later output is not swallowed.
			System.setOut(out);
		}
		// Unpaid answers leave coins at 0 and the second level not completed.
		assertEquals(0, p.monetAdventure);
		assertEquals(-1, p.completedAdventure[1]);
		assertFalse(Profile.isPurchased(7) || Profile.isPurchased(9) || Profile.isAnyPurchased());

		Method paid = Profile.class.getDeclaredMethod("onPurchaseStateChanged", int.class, int.class, int.class, int.class);
		paid.setAccessible(true);
		// The trailing zeros fill the callback's other int arguments.
		paid.invoke(p, Profile.PRODUCT_ADVENTURE_COINS, 0, 0, 0);
		assertEquals(100, p.monetAdventure);
	}
}
