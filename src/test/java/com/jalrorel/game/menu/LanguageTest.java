/*
 * Opens the language menu under Settings, reads its two entries' labels, taps the second entry,
 * then goes back and reads the sound button's label on Settings to see the chosen language.
 */
package com.jalrorel.game.menu;

import static org.junit.Assert.assertEquals;

import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	/** Settings -> Language lists both languages; choosing the second gives its texts on the screens built after. */
	@Test
	public void switchesToTheSecondLanguage() throws Exception {
		GameHost host = GameHost.start();
		host.tapAction(MenuActions.ACT_GOTO_MENU_SETTINGS);
		host.tapAction(MenuActions.ACT_GOTO_MENU_LANGUAGE);
		host.waitMenuIdle();

		MenuScene languages = MenuProcessor.curScene;
		assertEquals(2, languages.elements.getChildCount());
		assertEquals("English", ((GenaTextarea) languages.elements.getChild(0).find(3000)).getText());
		assertEquals("Русский", ((GenaTextarea) languages.elements.getChild(1).find(3000)).getText());
		// The entry is tapped by its own zone rather than through an action, so the choice is made
		// by its position in the list.
		host.tapZone((GenaRectangle) languages.elements.getChild(1).find(2000));

		host.back();
		host.waitMenuIdle();
		assertEquals("Звук вкл", ((GenaTextarea) ((MenuSceneSettings) MenuProcessor.curScene).buttonSound.find(3000)).getText());
	}
}
