/*
 * Builds two profiles with scores on two boards through ProfileManager and Profile, opens the
 * records screen and compares its two text fields, one per board, with the expected ranked lines.
 */
package com.jalrorel.game.menu;

import static org.junit.Assert.assertEquals;

import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.sdk.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	/** Job 19: records rank every profile per board; the active profile is the same afterwards. */
	@Test
	public void recordsRankProfilesPerBoard() throws Exception {
		GameHost host = GameHost.start();
		// The new profile becomes active, so the 300 set next is BOB's; activateProfile(0) then
		// switches back to PLAYER.
		ProfileManager.newProfile("BOB");
		Profile.instance.setScore("adventure", 300);
		Profile.instance.save();
		ProfileManager.activateProfile(0);
		Profile.instance.setScore("adventure", 100);
		Profile.instance.setScore("arcade", 50);
		Profile.instance.save();

		host.tapAction(MenuActions.ACT_SHOW_ACHIVMENTS_BUTTONS);
		host.tapAction(MenuActions.ACT_GOTO_MENU_RECORDS);
		host.waitMenuIdle();

		MenuSceneRecords records = (MenuSceneRecords) MenuProcessor.curScene;
		assertEquals("1. BOB    300\n2. PLAYER    100\n", ((GenaTextarea) records.textField.find(3000)).getText());
		// BOB never got an arcade score, so he is listed with 0 below PLAYER's 50.
		assertEquals("1. PLAYER    50\n2. BOB    0\n", ((GenaTextarea) records.textFieldNext.find(3000)).getText());
		assertEquals(0, ProfileManager.getActiveProfileIndex());
		assertEquals(100, Profile.instance.getScore("adventure"));
	}
}
