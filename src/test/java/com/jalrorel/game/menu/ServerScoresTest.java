/*
 * Follows the server scores path from the records screen: submitting a saved adventure score,
 * reading the rank dialog, fetching the table and closing it. The dialog's text node is private,
 * so dialogText reads it by reflection.
 */
package com.jalrorel.game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class ServerScoresTest {

	/** Job 20: Records -> submit -> send shows the ranks; get scores shows the table; close returns to Records. */
	@Test
	public void submitThenViewServerTable() throws Exception {
		GameHost host = GameHost.start();
		// With PLAYER the only profile at 500, the global rank shown in the dialog is expected to
		// be 1.
		Profile.instance.setScore("adventure", 500);
		Profile.instance.save();

		host.tapAction(MenuActions.ACT_SHOW_ACHIVMENTS_BUTTONS);
		host.tapAction(MenuActions.ACT_GOTO_MENU_RECORDS);
		host.tapAction(MenuActions.ACT_SUBMIT_SCORES_QUERY);
		host.tapAction(MenuActions.ACT_SUBMIT_SCORES);
		host.waitMenuIdle();
		assertEquals(MenuScene.MENU_SCENE_DIALOG, MenuProcessor.curScene.getMenuSceneType());
		// The label is taken from FontManager.getText, so the check holds in whichever language is
		// loaded.
		assertTrue(dialogText().startsWith(FontManager.getText("T_SCORES_GLOBAL") + ": 1\n"));

		host.tapAction(MenuActions.ACT_GET_SCORES);
		host.waitMenuIdle();
		MenuSceneRecordsServer table = (MenuSceneRecordsServer) MenuProcessor.curScene;
		assertEquals("1. PLAYER    500\n", ((GenaTextarea) table.textField.find(3000)).getText());

		// On the table screen this action closes it back to Records.
		host.tapAction(MenuActions.ACT_GOTO_MENU_RECORDS);
		host.waitMenuIdle();
		assertEquals(MenuScene.MENU_SCENE_RECORDS, MenuProcessor.curScene.getMenuSceneType());
	}

	private static String dialogText() throws Exception {
		Field f = MenuSceneDialog.class.getDeclaredField("textField");
		f.setAccessible(true);
		return ((GenaTextarea) ((GenaNode) f.get(MenuProcessor.curScene)).find(2000)).getText();
	}
}
