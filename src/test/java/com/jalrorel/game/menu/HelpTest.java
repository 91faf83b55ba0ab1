/*
 * Checks the help pages reached from Settings, telling which page is shown by the text in the info
 * scene's text field and turning pages with GameHost swipes.
 */
package com.jalrorel.game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GenaTextarea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	/**
	 * Settings -> info: a short vertical drag scrolls no page, a swipe then turns to the next
	 * page, back returns to Settings.
	 */
	@Test
	public void swipeTurnsPagesAndBackReturns() throws Exception {
		GameHost host = GameHost.start();
		host.tapAction(MenuActions.ACT_GOTO_MENU_SETTINGS);
		host.tapAction(MenuActions.ACT_GOTO_MENU_INFO);
		host.waitMenuIdle();
		MenuSceneInfo info = (MenuSceneInfo) MenuProcessor.curScene;
		assertEquals("Goal", ((GenaTextarea) info.textField.find(2000)).getText());

		// A vertical drag: x stays at 640 while y goes from 360 to 440, so the page must stay 0.
		host.swipe(GameHost.WIDTH / 2, GameHost.HEIGHT / 2, GameHost.WIDTH / 2, GameHost.HEIGHT / 2 + 80);
		assertEquals(0, info.page);
		// A right-to-left swipe from x 1024 to 256; the page change may come after the swipe's
		// last frame, so the test waits for it instead of asserting at once.
		host.swipe(GameHost.WIDTH * 0.8f, GameHost.HEIGHT / 2, GameHost.WIDTH * 0.2f, GameHost.HEIGHT / 2);
		host.until(() -> info.page == 1, 5000);
		assertEquals("Aim and shoot", ((GenaTextarea) info.textField.find(2000)).getText());

		host.back();
		host.waitMenuIdle();
		assertTrue(MenuProcessor.curScene instanceof MenuSceneSettings);
	}
}
