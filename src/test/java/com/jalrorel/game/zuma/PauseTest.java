/*
 * Opens the Pause menu three ways: the right soft key, the back key, and pausing then resuming the
 * host. Each time it checks that game time stands still while the menu shows. Between these it
 * uses the Pause menu's buttons: resume, info and settings with back, restart, and leaving to the
 * main menu. assertPausedWithTimeStopped builds on assertMenu, which waits for menu animation
 * before comparing the scene type.
 */
package com.jalrorel.game.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.scenes.GameMenuScene;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.util.GenaTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	/** Job 8: HUD button, back key and leaving the app pause the level; the Pause menu's buttons work. */
	@Test
	public void pauseMenuFromEveryWayIn() throws Exception {
		GameHost host = GameHost.start();
		Play.enterLevel(host, 0);

		host.tapZone((GenaRectangle) Game.rightSoft.find(2000));
		assertPausedWithTimeStopped(host);
		// Action 52 resumes play; the menu scene becomes null once play runs again.
		host.tapAction(52);
		host.until(() -> MenuProcessor.curScene == null, 5000);

		host.back();
		assertPausedWithTimeStopped(host);
		// From Pause, action 48 opens Info and action 3 opens Settings; back from either returns
		// to Pause, and back from Pause resumes play.
		host.tapAction(48);
		assertMenu(host, MenuScene.MENU_SCENE_INFO);
		host.back();
		assertMenu(host, MenuScene.MENU_SCENE_PAUSE);
		host.tapAction(3);
		assertMenu(host, MenuScene.MENU_SCENE_SETTINGS);
		host.back();
		assertMenu(host, MenuScene.MENU_SCENE_PAUSE);
		host.back();
		host.until(() -> MenuProcessor.curScene == null, 5000);

		// Game time taken before leaving must be the same after a pause, 500 ms away and a resume.
		long away = GenaTimer.getGameTime();
		host.pause();
		host.run(500);
		host.resume();
		assertPausedWithTimeStopped(host);
		assertEquals(away, GenaTimer.getGameTime());
		// A non-zero score, so the restart's reset to 0 can be seen; game time is also expected to
		// start again, below 1000 ms.
		ScoreManager.currentScore = 700;
		host.tapAction(66);
		host.tapAction(64);
		host.until(() -> MenuProcessor.curScene == null, 5000);
		assertEquals(0, ScoreManager.getCurrentScore());
		assertTrue(GenaTimer.getGameTime() < 1000);

		host.back();
		// Back opens Pause, then actions 67 and 0 leave the level for the main menu scene.
		host.tapAction(67);
		host.tapAction(0);
		host.waitMenuIdle();
		assertTrue(SceneProcessor.curScene instanceof GameMenuScene);
		assertEquals(MenuScene.MENU_SCENE_MAIN, MenuProcessor.curScene.getMenuSceneType());
	}

	private static void assertMenu(GameHost host, int type) {
		host.waitMenuIdle();
		assertEquals(host.describe(), type, MenuProcessor.curScene.getMenuSceneType());
	}

	/**
	 * Runs 300 ms of host time after the menu settles; equal game time before and after shows the
	 * game clock is stopped.
	 */
	private static void assertPausedWithTimeStopped(GameHost host) {
		assertMenu(host, MenuScene.MENU_SCENE_PAUSE);
		long t = GenaTimer.getGameTime();
		host.run(300);
		assertEquals(t, GenaTimer.getGameTime());
	}
}
