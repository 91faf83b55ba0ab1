/*
 * Enters the first adventure level and keeps the Game object and the chain's lead bird. It pauses
 * and resumes the host, then replaces the GL surface. After each step it checks that the same Game
 * stays current, the Pause menu stays up and the bird has not moved. Only the Pause menu's action
 * 52 starts the bird moving again.
 */
package com.jalrorel.game.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.jalrorel.game.common.Bird;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.m3g.MeshData;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.scenes.SceneProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveReturnTest {

	/** Job 24: leaving and returning keeps the level under the Pause menu; a new surface redoes GL data and keeps the scene. */
	@Test
	public void levelSurvivesLeavingAndANewSurface() throws Exception {
		GameHost host = GameHost.start();
		Play.enterLevel(host, 0);
		host.run(500);
		Game game = SceneProcessor.curScene.game;
		// The last bird in the list is the chain's lead; its grX tells whether play advanced.
		Bird bird = ZumaGame.bManagerL.segmenst.firstElement().birdsList.lastElement();

		host.pause();
		// Read after pausing, so x is the position frozen while away; 500 ms away must leave it
		// unchanged.
		float x = bird.grX;
		host.run(500);
		host.resume();
		host.waitMenuIdle();
		MenuScene pause = MenuProcessor.curScene;
		assertEquals(MenuScene.MENU_SCENE_PAUSE, pause.getMenuSceneType());
		assertSame(game, SceneProcessor.curScene.game);
		assertEquals(x, bird.grX, 0f);

		// Any one mesh will do: its vertex buffer index must differ after surfaceChanged, showing
		// GL data was rebuilt.
		MeshData mesh = GlDataManager.meshDataMap.values().iterator().next();
		int vbo = mesh.getVertexCoordinatesBufferIndex();
		host.surfaceChanged();
		host.run(300);
		assertNotEquals(vbo, mesh.getVertexCoordinatesBufferIndex());
		assertSame(game, SceneProcessor.curScene.game);
		assertSame(pause, MenuProcessor.curScene);
		assertEquals(x, bird.grX, 0f);

		host.tapAction(52);
		// Action 52 resumes play; the test waits up to 5 seconds for the bird to leave x.
		host.until(() -> bird.grX != x, 5000);
		assertSame(game, SceneProcessor.curScene.game);
	}
}
