/*
 * Starts the game once and inspects the static state it settles in: the scene and menu processors,
 * the resume type, the news button's tap zone node, the profile manager's single entry, and the
 * sound manager's music.
 */
package com.jalrorel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.menu.MeshHolder;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameMenuScene;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.sdk.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Job 1: the logo, then the idle main menu (its news button with its counter and tap zone)
	 * with the first profile and the menu music.
	 */
	@Test
	public void startsToTheMainMenu() throws Exception {
		GameHost.start();

		assertTrue(SceneProcessor.curScene instanceof GameMenuScene);
		assertEquals(4, SceneProcessor.typeOfSceneForResume);
		assertEquals(MenuScene.MENU_SCENE_MAIN, MenuProcessor.curScene.getMenuSceneType());
		assertNotNull(MeshHolder.buttonNews.find(MeshHolder.BUTTON_NEWS_TAPZONE));
		assertNotNull(Profile.instance);
		// After a first start there is exactly one profile.
		assertEquals(1, ProfileManager.getProfileQty());
		assertEquals("PLAYER", ProfileManager.getNameByIndex(0));
		assertEquals("menu_sample.ogg", SoundManager.lastMusic);
		// The music field is read by reflection with a null instance, so it is static; a non-null
		// value means a player was created.
		Field music = SoundManager.class.getDeclaredField("music");
		music.setAccessible(true);
		assertNotNull(music.get(null));
	}
}
