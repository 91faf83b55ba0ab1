/*
 * Toggles sound twice on Settings, checking the profile flag, the flag written to the profile file
 * and the music player read by reflection, then switches controls and picks a slide sensitivity by
 * its zone.
 */
package com.jalrorel.game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.jalrorel.game.common.Gun;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.sdk.android.AppCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Settings: sound off and on again (saved, music paused and played), slide controls with a chosen sensitivity. */
	@Test
	public void soundAndControls() throws Exception {
		GameHost host = GameHost.start();
		host.tapAction(MenuActions.ACT_GOTO_MENU_SETTINGS);

		host.tapAction(MenuActions.ACT_CHANGE_SOUND);
		assertFalse(Profile.instance.isSoundOn);
		assertFalse(savedSoundOn());
		assertFalse(music().isPlaying());
		host.tapAction(MenuActions.ACT_CHANGE_SOUND);
		assertTrue(Profile.instance.isSoundOn);
		assertTrue(savedSoundOn());
		assertTrue(music().isPlaying());

		host.tapAction(MenuActions.ACT_CHANGE_CONTROLS);
		assertFalse(Gun.gunTapShootMode);
		// One more frame lets the scene update after the controls change before its sensitivity
		// zone is looked up.
		host.frame();
		// Sensitivity zones are found by the ID 3000 + level * 1000, so level 8 gives 11000.
		GenaRectangle sens8 = (GenaRectangle) ((MenuSceneSettings) MenuProcessor.curScene).buttonSlideSens.find(3000 + 8 * 1000);
		host.tapZone(sens8);
		assertEquals(8, Gun.gunSlideSens);
	}

	private static MediaPlayer music() throws Exception {
		Field f = SoundManager.class.getDeclaredField("music");
		f.setAccessible(true);
		return (MediaPlayer) f.get(null);
	}

	/** The sound flag as the active (only) profile wrote it: the stand-in's profiles.dat, then the profile's own onSave data. */
	private static boolean savedSoundOn() throws Exception {
		// Reads the file front to back: two ints, a string, an int, then a count followed by that
		// many string and int pairs, then skips a fixed 29 bytes to reach the boolean.
		try (DataInputStream in = new DataInputStream(new FileInputStream(new File(AppCtrl.context.getFilesDir(), "profiles.dat")))) {
			in.readInt();
			in.readInt();
			in.readUTF();
			in.readInt();
			for (int n = in.readInt(); n > 0; n--) {
				in.readUTF();
				in.readInt();
			}
			in.skipBytes(29);
			return in.readBoolean();
		}
	}
}
