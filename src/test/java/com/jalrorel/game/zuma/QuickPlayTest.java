package com.jalrorel.game.zuma;

import static org.junit.Assert.assertEquals;

import com.jalrorel.game.common.Game;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameMenuScene;
import com.jalrorel.game.scenes.GameZumaScene;
import com.jalrorel.game.scenes.SceneProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickPlayTest {

	/** Job 2: after playing Adventure 1-2 and leaving it, the bird on the main menu's cable starts 1-2 again. */
	@Test
	public void birdOnTheCableStartsTheLastLevelPlayed() throws Exception {
		GameHost host = GameHost.start();
		// Level 1-1 counts as won on Easy (the profile's own progress), which opens 1-2.
		Profile.instance.completedAdventure[0] = 1;
		Play.enterLevel(host, 1);
		host.back();
		host.tapAction(67);
		host.tapAction(0);
		host.waitMenuIdle();
		assertEquals(GameMenuScene.class, SceneProcessor.curScene.getClass());

		host.tapAction(5);
		host.until(() -> SceneProcessor.curScene instanceof GameZumaScene && !SceneProcessor.loadingNow, 30000);
		assertEquals(0, ZumaGame.instance.numOfStage);
		assertEquals(1, ZumaGame.instance.numOfLevel);
		assertEquals(2, Game.type);
	}
}
