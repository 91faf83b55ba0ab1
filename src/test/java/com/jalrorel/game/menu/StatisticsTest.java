/*
 * Seeds the shared profile with one best score, one best time, coins and one completed adventure
 * level. It then drives the running game from the main menu through achievements to the statistics
 * screen. Reflection reads the screen's text node, and the test checks that each total appears as
 * its own labelled line.
 */
package com.jalrorel.game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.common.Game;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.profile.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	/** Job 18: Main -> achievements -> statistics shows the profile's totals. */
	@Test
	public void statisticsShowProfileTotals() throws Exception {
		GameHost host = GameHost.start();
		Profile p = Profile.instance;
		// Records 1500 points and 65 seconds for stage 0, level 0; the assertions below expect the
		// 65 seconds shown as 0:01:05.
		p.refreshLevelScoreAndTime(Game.ADVENTURE, 0, 0, 1500, 65);
		p.completeAdventure(0);
		// The 12 coins added here are expected on the coins line as exactly 12, and the one
		// completed level as the final count 1.
		p.monetAdventure += 12;

		host.tapAction(MenuActions.ACT_SHOW_ACHIVMENTS_BUTTONS);
		host.tapAction(MenuActions.ACT_GOTO_STATS);
		// Lets the menu transition finish, so the scene whose type is read below is the one the
		// two taps led to.
		host.waitMenuIdle();

		assertEquals(MenuScene.MENU_SCENE_STATISTIC, MenuProcessor.curScene.getMenuSceneType());
		// textField is private, so it is read by reflection; child node 3000 is taken as the text
		// area holding the joined lines.
		Field f = MenuSceneStatistic.class.getDeclaredField("textField");
		f.setAccessible(true);
		String text = ((GenaTextarea) ((GenaNode) f.get(MenuProcessor.curScene)).find(3000)).getText();
		assertTrue(text, text.contains(FontManager.getText("T_STATSINFO_1") + ": 1500\n"));
		assertTrue(text, text.contains(FontManager.getText("T_STATSINFO_2") + ": 0:01:05\n"));
		assertTrue(text, text.contains(FontManager.getText("T_STATSINFO_4") + ": 12\n"));
		// endsWith rather than contains, because the last line carries no trailing newline.
		assertTrue(text, text.endsWith(FontManager.getText("T_STATSINFO_6") + ": 1"));
	}
}
