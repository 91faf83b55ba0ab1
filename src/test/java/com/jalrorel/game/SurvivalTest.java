package com.jalrorel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.bubbles.BubblesGame;
import com.jalrorel.game.bubbles.GridState;
import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.menu.MenuSceneDifficulty;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameMenuScene;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.game.zuma.MyPoint;
import com.jalrorel.game.zuma.Segment;
import com.jalrorel.game.zuma.ZumaGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurvivalTest {

	/**
	 * Job 12 (survival): Arcade and Action Survival behind the demo gate play the fixed level of the
	 * chosen difficulty; game over offers a life (continue keeps score and time, costs a life) or,
	 * without lives, the market or the finish; the survival boards keep the score.
	 */
	@Test
	public void survivalGamesOfferALifeThenTheFinish() throws Exception {
		GameHost host = GameHost.start();

		BubblesGame arcade = (BubblesGame) start(host, Game.ARCADE_SURVIVE, 19); // Normal
		assertEquals(2, arcade.numOfStage);
		assertEquals(3, arcade.numOfLevel);
		ScoreManager.currentScore = 500;
		long time = GenaTimer.getGameTime();
		GridState.fill(arcade, 224, 0); // a full grid: the next shot ends the game
		host.tapWorld(0, 100);
		host.untilPopupsTapped(() -> menuType() == MenuScene.MENU_SCENE_DIALOG, 30000);
		assertEquals(1000, Profile.instance.getScore(Profile.SCORES_ARCADE_SURVIVAL)); // 500 x (Normal + 1)
		assertTrue("offers a life", MenuProcessor.curScene.tapIds.containsValue(74));
		host.tapAction(74);
		host.until(() -> MenuProcessor.curScene == null, 10000);
		assertEquals(2, Profile.instance.lifeCount);
		assertEquals(500, ScoreManager.getCurrentScore());
		assertTrue(GenaTimer.getGameTime() >= time);
		assertTrue("a fresh grid", GridState.filled(arcade) < 224);

		host.back(); // pause, exit, to the main menu
		host.tapAction(67);
		host.tapAction(0);
		host.until(() -> SceneProcessor.curScene instanceof GameMenuScene && menuType() == MenuScene.MENU_SCENE_MAIN, 30000);

		ZumaGame action = (ZumaGame) start(host, Game.ACTION_SURVIVE, 18); // Easy
		assertEquals(1, action.numOfStage);
		assertEquals(2, action.numOfLevel);
		Profile.instance.lifeCount = 0;
		ScoreManager.currentScore = 300;
		// The chain moves on by what its lead bird has left to the path's end.
		Segment chain = ZumaGame.bManagerL.segmenst.firstElement();
		GridBird lead = chain.birdsList.lastElement();
		MyPoint at = ZumaGame.pManagerL.points.elementAt(lead.point);
		chain.birdsList.firstElement().pointDistance += ZumaGame.pManagerL.maxLength.elementAt(at.numOfTraectory) - at.lenToEnd - lead.pointDistance;
		host.untilPopupsTapped(() -> menuType() == MenuScene.MENU_SCENE_DIALOG, 30000);
		assertEquals(300, Profile.instance.getScore(Profile.SCORES_ACTION_SURVIVAL));
		assertTrue("offers the market", MenuProcessor.curScene.tapIds.containsValue(53));
		assertFalse("offers no life", MenuProcessor.curScene.tapIds.containsValue(74));
		host.tapAction(75);
		host.untilFinish(10000);
	}

	/** Behind the mode's gate (HCLib.isDemoVersion() is always true): its difficulty menu, then the game. */
	private static Game start(GameHost host, int mode, int difficultyAction) {
		((GameMenuScene) SceneProcessor.curScene).gameType = mode;
		Game.type = mode;
		MenuSceneDifficulty difficulty = new MenuSceneDifficulty();
		difficulty.prevScene = 1;
		MenuProcessor.setNextScene(difficulty);
		host.tapAction(difficultyAction);
		host.until(() -> SceneProcessor.curScene.game != null && !SceneProcessor.loadingNow, 30000);
		assertTrue(Game.survive);
		host.untilPopupsTapped(() -> MenuProcessor.curScene == null && GenaTimer.getGameTime() > 2000, 30000);
		return SceneProcessor.curScene.game;
	}

	private static int menuType() {
		return MenuProcessor.curScene == null ? -1 : MenuProcessor.curScene.getMenuSceneType();
	}
}
