/*
 * Grants one achievement to the active profile after start, opens the prizes screen through the
 * achievements buttons, and reads the scene's private icon array by reflection to check each
 * icon's visibility.
 */
package com.jalrorel.game.menu;

import static org.junit.Assert.assertEquals;

import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.profile.Achievments;
import com.jalrorel.game.profile.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PrizesTest {

	/** Job 17: Main -> achievements -> prizes shows an icon for each achievement the profile has earned, and only those. */
	@Test
	public void prizesShowEarnedIcons() throws Exception {
		GameHost host = GameHost.start();
		Profile.instance.addAchievement(Achievments.ARC_GRAB_1000_MONET);

		host.tapAction(MenuActions.ACT_SHOW_ACHIVMENTS_BUTTONS);
		host.tapAction(MenuActions.ACT_GOTO_MENU_PRIZES);
		host.waitMenuIdle();

		assertEquals(MenuScene.MENU_SCENE_PRIZES, MenuProcessor.curScene.getMenuSceneType());
		Field f = MenuScenePrizes.class.getDeclaredField("icons");
		f.setAccessible(true);
		GenaNode[] icons = (GenaNode[]) f.get(MenuProcessor.curScene);
		// Every index from 0 to COUNT - 1 is checked: only ARC_GRAB_1000_MONET may be shown, and
		// any other visible or hidden mismatch fails with its index in the message.
		for (int i = 0; i < Achievments.COUNT; i++)
			assertEquals("icon " + i, i == Achievments.ARC_GRAB_1000_MONET, icons[i].isRenderingEnabled());
	}
}
