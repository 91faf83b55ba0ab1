package com.jalrorel.game.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.menu.MenuSceneFinish;
import com.jalrorel.game.scenes.GameMenuScene;
import com.jalrorel.game.scenes.GameZumaScene;
import com.jalrorel.game.scenes.SceneProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class LoseTest {

	/** Job 7: the chain reaching the end loses: Finish, then the replay dialog; replay restarts at score 0, the other button leaves. */
	@Test
	public void losesThenReplaysOrLeaves() throws Exception {
		GameHost host = GameHost.start();
		Play.enterLevel(host, 0);
		ScoreManager.currentScore = 500;
		loseToTheDialog(host);
		host.tapAction(64);
		host.until(() -> MenuProcessor.curScene == null, 5000);
		assertEquals(0, ScoreManager.getCurrentScore());
		assertTrue(ZumaGame.bManagerL.segmenst.firstElement().birdsList.lastElement().point
				< ZumaGame.pManagerL.accelPoins.firstElement());

		loseToTheDialog(host);
		host.tapAction(36);
		host.waitMenuIdle();
		assertTrue(SceneProcessor.curScene instanceof GameMenuScene);
	}

	private static void loseToTheDialog(GameHost host) {
		Vector<GridBird> chain = ZumaGame.bManagerL.segmenst.firstElement().birdsList;
		host.until(() -> chain.lastElement().point >= ZumaGame.pManagerL.accelPoins.firstElement(), 20000);
		// The chain as luck might deal it: rolled on until its lead bird is a few steps from the path's end.
		GridBird lead = chain.lastElement();
		MyPoint at = ZumaGame.pManagerL.points.get(lead.point);
		chain.firstElement().pointDistance += ZumaGame.pManagerL.maxLength.get(at.numOfTraectory) - at.lenToEnd - lead.pointDistance - 12;
		// The near end brings its hint once; the loss shows the Finish screen.
		host.untilFinish(30000);
		assertFalse(MenuSceneFinish.isWin());
		host.tapAction(47);
		host.waitMenuIdle();
		assertEquals(MenuScene.MENU_SCENE_DIALOG, MenuProcessor.curScene.getMenuSceneType());
		assertTrue(SceneProcessor.curScene instanceof GameZumaScene);
	}
}
