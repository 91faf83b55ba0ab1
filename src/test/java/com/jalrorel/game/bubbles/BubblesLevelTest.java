package com.jalrorel.game.bubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.jalrorel.game.common.AnimationTypeManager;
import com.jalrorel.game.common.CommonConstants;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.Gun;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuSceneFinish;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameBubbleScene;
import com.jalrorel.game.scenes.GameMenuScene;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.sdk.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BubblesLevelTest {

	/**
	 * Job 12 (Arcade): a bubbles level started behind the demo gate. A shot snaps into the grid with
	 * a registered landing sound; a match clears its colour and drops what hung from it (score);
	 * reaching the target wins (Finish, level completed and saved); in the next level a full grid
	 * loses (Finish, replay dialog).
	 */
	@Test
	public void arcadeLevelIsWonAndLost() throws Exception {
		GameHost host = GameHost.start();
		// HCLib.isDemoVersion() is always true, so Arcade ends in the demo screen: start the level
		// as the game does behind that gate (after the difficulty menu).
		((GameMenuScene) SceneProcessor.curScene).initGame(Game.ARCADE, 0, 0);
		BubblesGame game = startedLevel(host, 0);

		// A known field: the top row of colour 0.
		GridState.fill(game, 16, 0);
		fire(host, game, 1, 0);
		host.until(() -> GridState.filled(game) == 17, 10000);
		int landed = 16;
		while (!game.getGrid().filled[landed]) landed++;
		assertTrue("the shot snaps into the second row", landed < 32);
		assertEquals(1, game.getGrid().types[landed]);
		assertTrue("a registered landing sound plays", playing("sl0_0.ogg") || playing("sl0_1.ogg") || playing("sl0_2.ogg"));

		fire(host, game, 0, -100);
		host.until(() -> GridState.filled(game) == 0, 10000); // the top row and the shot are destroyed
		assertEquals("the top row and the shot count once each", 17, ScoreManager.getNumOfBirdsDestroyed());
		assertEquals("the bird that hung from them falls", 1, ScoreManager.getNumOfBirdsCutOff());
		int score = ScoreManager.getCurrentScore();
		assertTrue(score >= game.getGridManager().levelData.getCompleteScores());

		host.untilFinish(30000);
		assertTrue(MenuSceneFinish.isWin());
		ProfileManager.activateProfile(ProfileManager.getActiveProfileIndex()); // read back what was saved
		assertEquals(Profile.instance.difficulty + 1, Profile.instance.completedArcade[0]);
		assertEquals(score, Profile.instance.levelScoresArcade[0]);

		host.tapAction(47); // next level
		BubblesGame next = startedLevel(host, 1);
		// The grid descends faster at a harder difficulty (its speed multiplier).
		float easy, hard;
		do {
			easy = descent(next.getGridManager(), CommonConstants.DIFF_SPEED_MULTIPLIER[0]);
			hard = descent(next.getGridManager(), CommonConstants.DIFF_SPEED_MULTIPLIER[2]);
		} while (easy <= 0 || hard <= 0); // a row came in meanwhile
		assertTrue("descent follows the difficulty", hard > easy * 1.2f);
		GridState.fill(next, Grid.GRID_LENGTH, 0);
		fire(host, next, 0, 0);
		host.untilFinish(30000);
		assertFalse(MenuSceneFinish.isWin());
		host.tapAction(47);
		host.tapAction(64); // the loss dialog's replay
		host.until(() -> MenuProcessor.curScene == null, 10000);
		assertTrue("replayed with a fresh grid", GridState.filled(next) < Grid.GRID_LENGTH);
		assertEquals(-1, Profile.instance.completedArcade[1]);
	}

	/** Waits for the level, then lets the game run a second. */
	private static BubblesGame startedLevel(GameHost host, int level) {
		host.until(() -> SceneProcessor.curScene instanceof GameBubbleScene && !SceneProcessor.loadingNow
				&& SceneProcessor.curScene.game.numOfLevel == level, 30000);
		host.untilPopupsTapped(() -> MenuProcessor.curScene == null && GenaTimer.getGameTime() > 1000, 30000);
		return (BubblesGame) SceneProcessor.curScene.game;
	}

	/** How far one grid update moves the top row down, at the given difficulty multiplier. */
	private static float descent(GridManager manager, float difficulty) {
		manager.difficultyCoefficient = difficulty;
		float y = manager.calculateY(0);
		manager.update();
		return y - manager.calculateY(0);
	}

	/** Loads a bird of the colour into the gun, then aims at (x, 100) and fires with one tap. */
	private static void fire(GameHost host, BubblesGame game, int colour, float x) {
		host.run(300);
		Gun gun = game.getGun();
		gun.setFirstBirdColor(colour);
		gun.setFirstBirdAnimation(AnimationTypeManager.getBirdAnimationType(colour), 0, 0);
		host.tapWorld(x, 100);
	}

	@SuppressWarnings("unchecked")
	private static boolean playing(String sound) throws Exception {
		Field ids = SoundManager.class.getDeclaredField("ids"), players = SoundManager.class.getDeclaredField("players");
		ids.setAccessible(true);
		players.setAccessible(true);
		Integer i = ((Map<String, Integer>) ids.get(null)).get(sound);
		return i != null && ((MediaPlayer[]) players.get(null))[i].isPlaying();
	}
}
