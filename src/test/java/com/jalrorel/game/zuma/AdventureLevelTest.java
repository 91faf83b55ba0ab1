/*
 * Walks the menus with raw action ids into Adventure mode and checks two things. First, tapping
 * level index 1 raises a dialog, and that dialog's action 36 returns to the level list. Then it
 * loads level index 0 on Easy and checks that both the running game and the profile record stage
 * 0, level 0, mode 2 and difficulty 0.
 */
package com.jalrorel.game.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.menu.MenuSceneLevelList;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameZumaScene;
import com.jalrorel.game.scenes.SceneProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdventureLevelTest {

	/** Job 3: Play -> Adventure -> a locked level opens its dialog; level 1 -> Easy loads that zuma level. */
	@Test
	public void playsAnAdventureLevel() throws Exception {
		GameHost host = GameHost.start();
		host.tapAction(1);
		host.tapAction(13);
		// Level index 1 is expected to be locked at this point, so the tap brings a dialog instead
		// of the difficulty choice.
		host.tapLevel(1);
		host.waitMenuIdle();
		assertEquals(MenuScene.MENU_SCENE_DIALOG, MenuProcessor.curScene.getMenuSceneType());
		// The locked-level dialog is recognised by action id 79 among its tap targets.
		assertTrue(MenuProcessor.curScene.tapIds.containsValue(79));
		host.tapAction(36);
		host.waitMenuIdle();
		assertTrue(MenuProcessor.curScene instanceof MenuSceneLevelList);

		host.tapLevel(0);
		host.tapAction(18);
		// loadingNow must clear before the game's fields are read; loading is given up to 30
		// seconds.
		host.until(() -> SceneProcessor.curScene instanceof GameZumaScene && !SceneProcessor.loadingNow, 30000);
		// The value 2 recorded as the scene to resume matches the profile's lastMode checked
		// below.
		assertEquals(2, SceneProcessor.typeOfSceneForResume);
		assertFalse(ZumaGame.isAction);
		assertEquals(0, ZumaGame.instance.numOfStage);
		assertEquals(0, ZumaGame.instance.numOfLevel);
		assertEquals(0, Profile.instance.lastStage);
		assertEquals(0, Profile.instance.lastLevel);
		assertEquals(2, Profile.instance.lastMode);
		assertEquals(0, Profile.instance.difficulty);
	}
}
