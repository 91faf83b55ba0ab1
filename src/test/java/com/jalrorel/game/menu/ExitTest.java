/*
 * Drives the real activity through GameHost to check the exit dialog that back opens on the main
 * menu: its first action returns to the main menu with the activity still running, its second
 * marks the activity finishing.
 */
package com.jalrorel.game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/** Job 22: back on the main menu asks to exit; Close returns to the menu, OK ends the activity. */
	@Test
	public void backAsksThenExits() throws Exception {
		GameHost host = GameHost.start();

		host.back();
		host.waitMenuIdle();
		assertEquals(MenuScene.MENU_SCENE_DIALOG, MenuProcessor.curScene.getMenuSceneType());
		host.tapAction(MenuActions.ACT_GOTO_MAIN_MENU);
		host.waitMenuIdle();
		assertEquals(MenuScene.MENU_SCENE_MAIN, MenuProcessor.curScene.getMenuSceneType());
		assertFalse(host.controller.get().isFinishing());

		// No waitMenuIdle is needed here, because tapAction waits for the idle menu itself before
		// tapping.
		host.back();
		host.tapAction(MenuActions.ACT_DESTROY_APP);
		assertTrue(host.controller.get().isFinishing());
	}
}
