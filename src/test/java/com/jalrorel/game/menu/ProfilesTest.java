/*
 * Walks the profile screen under Settings through creating, selecting, renaming and deleting
 * profiles, finding slots and keyboard keys in the current scene's element list and tapping their
 * zones.
 */
package com.jalrorel.game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.sdk.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {

	/** Settings -> Profile: create one by typing its name, select, rename, delete through the dialog. */
	@Test
	public void createSelectRenameDelete() throws Exception {
		GameHost host = GameHost.start();
		host.tapAction(MenuActions.ACT_GOTO_MENU_SETTINGS);
		host.tapAction(MenuActions.ACT_GOTO_MENU_PROFILE);

		// Tapping slot 1 opens the name editor; six delete taps, one per letter of PLAYER, empty
		// the name before typing.
		tapSlot(host, 1, 2000);
		for (int i = 0; i < "PLAYER".length(); i++) host.tapAction(MenuActions.ACT_DELETE_SYMBOL);
		// With an empty name the bottom-left button must be hidden.
		assertFalse(MenuProcessor.curScene.buttonBottomLeft.isRenderingEnabled());
		type(host, "ANNA");
		host.tapAction(MenuActions.ACT_SAVE_RENAMED_PROFILE);
		assertEquals("ANNA", ProfileManager.getNameByIndex(1));
		assertEquals("ANNA", Profile.getActiveProfileName());

		tapSlot(host, 0, 2000);
		assertEquals("PLAYER", Profile.getActiveProfileName());

		// Zone 4000 on the selected ANNA slot opens renaming; one delete and an E turn ANNA into
		// ANNE.
		tapSlot(host, 1, 4000);
		host.tapAction(MenuActions.ACT_DELETE_SYMBOL);
		type(host, "E");
		host.tapAction(MenuActions.ACT_SAVE_RENAMED_PROFILE);
		assertEquals("ANNE", Profile.getActiveProfileName());

		// Slot 0 holds PLAYER; deleting it leaves one profile, so ANNE moves into slot 0 and slot
		// 1 has no name text.
		tapSlot(host, 0, 3000);
		host.tapAction(MenuActions.ACT_DELETE_PROFILE);
		host.waitMenuIdle();
		assertEquals(1, ProfileManager.getProfileQty());
		assertEquals("ANNE", Profile.getActiveProfileName());
		assertEquals("ANNE", ((GenaTextarea) slot(0).find(5000)).getText());
		assertNull(slot(1).find(5000));
	}

	private static GenaNode slot(int i) {
		return MenuProcessor.curScene.elements.getChild(i);
	}

	private static void tap(GameHost host, GenaNode zone) {
		host.tapZone((GenaRectangle) zone);
	}

	private static void tapSlot(GameHost host, int i, int zone) {
		host.waitMenuIdle();
		tap(host, slot(i).find(zone));
	}

	/** Taps the keyboard's key for each letter. */
	private static void type(GameHost host, String s) {
		// Each letter is matched against the key texts of children 1 onward, skipping child 0; a
		// letter with no matching key is not typed and raises no error.
		host.waitMenuIdle();
		for (char c : s.toCharArray()) {
			for (int i = 1; i < MenuProcessor.curScene.elements.getChildCount(); i++) {
				GenaNode key = MenuProcessor.curScene.elements.getChild(i);
				if (((GenaTextarea) key.find(3000)).getText().equals(String.valueOf(c))) {
					tap(host, key.find(2000));
					break;
				}
			}
		}
	}
}
