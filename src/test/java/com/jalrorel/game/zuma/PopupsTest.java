package com.jalrorel.game.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.common.HintManager;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScenePopup;
import com.jalrorel.game.profile.Achievments;
import com.jalrorel.game.profile.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

	/** Job 17 (in play): the first level's hint shows once and a tap closes it; an achievement earned in play pops up and stays. */
	@Test
	public void hintOnceThenAchievementPopup() throws Exception {
		GameHost host = GameHost.start();
		Play.openLevel(host, 0);
		assertEquals(FontManager.getText("T_HINT_SHOOT_TAP"), popupText());
		Play.closeHints(host);

		// At the achievement's threshold of adventure coins; a shot up and to the left passes ahead
		// of the chain coming in along the top and leaves the field, and that miss makes the
		// profile count its achievements again.
		Profile.instance.monetAdventure = 500;
		host.tapPixel(GameHost.WIDTH / 2 - 150, 135);
		host.until(() -> MenuProcessor.curScene instanceof MenuScenePopup && MenuProcessor.curScene.inAnimation == 0, 5000);
		assertEquals(FontManager.getText("T_ACHIEVMENT_" + (Achievments.ADV_GRAB_1000_MONET + 1)), popupText());
		Play.closeHints(host);
		assertTrue(Profile.instance.getAchievement(Achievments.ADV_GRAB_1000_MONET));

		// The first hint's condition still holds every frame, but it never shows again.
		host.run(500);
		assertNull(MenuProcessor.curScene);
		assertFalse(HintManager.waitingHints[HintManager.T_HINT_SHOOT]);
	}

	private static String popupText() throws Exception {
		Field f = MenuScenePopup.class.getDeclaredField("textField");
		f.setAccessible(true);
		return ((GenaTextarea) ((GenaNode) f.get(MenuProcessor.curScene)).find(2000)).getText();
	}
}
