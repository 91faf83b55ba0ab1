package com.jalrorel.game.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.Bird;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuSceneFinish;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameMenuScene;
import com.jalrorel.game.scenes.GameZumaScene;
import com.jalrorel.game.scenes.SceneProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ActionLevelTest {

	/** Job 12 (Action): behind the demo gate, the emitter chain runs on the path, a shot joins it, and the level ends in Finish. */
	@Test
	public void actionLevelRunsToFinish() throws Exception {
		GameHost host = GameHost.start();
		// What Play -> Action -> level 1 -> Easy runs once past the demo gate (MenuActions 378-380, 431-440).
		GameMenuScene menu = (GameMenuScene) SceneProcessor.curScene;
		menu.gameType = Game.type = 0;
		Profile.instance.difficulty = 0;
		menu.initGame(0, 0, 0);
		host.until(() -> SceneProcessor.curScene instanceof GameZumaScene && !SceneProcessor.loadingNow
				&& MenuProcessor.curScene == null, 20000);
		assertTrue(ZumaGame.isAction);
		Vector<GridBird> chain = ZumaGame.bManagerL.segmenst.get(0).birdsList;
		assertTrue(chain.firstElement().isEmiter);
		host.until(() -> chain.size() > 20 && chain.lastElement().grX < 0, 20000);

		shootUntil(host, chain, false, () -> chain.stream().anyMatch(b -> b instanceof GunBird));

		// The decisive shot: the level's target score (MAX_SORES thousands over a multiplier >= 0.7)
		// is reached, and the whole chain has the shot's colour.
		ScoreManager.currentScore = ZumaGame.MAX_SORES * 2000;
		shootUntil(host, chain, true, () -> ZumaGame.instance.showWinTime != -1);
		host.untilFinish(30000);
		assertTrue(MenuSceneFinish.isWin());
		assertTrue(ZumaGame.bManagerL.segmenst.isEmpty());
		assertEquals(1, Profile.instance.completedAction[0]);
	}

	/**
	 * Colours the chain (tail aside) all the loaded bird's colour, or all another one, taps the chain
	 * bird nearest above the gun, and lets the shot land; again until done, as a shot that meets a
	 * flying coin on its way is used up there.
	 */
	private static void shootUntil(GameHost host, Vector<GridBird> chain, boolean match, BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + host.describe());
			host.until(() -> ZumaGame.gManagerL.readyTime == -1 && ZumaGame.gManagerL.birds.isEmpty(), 5000);
			int loaded = ZumaGame.instance.getGun().getFirstBirdColor();
			GridBird target = null;
			for (GridBird b : chain) {
				if (b.getColor() == Bird.TAIL_COLOR) continue;
				b.setColor(match ? loaded : (loaded + 1) % ZumaGame.BIRD_COLORS);
				if (target == null || Math.abs(b.grX) < Math.abs(target.grX)) target = b;
			}
			if (target != null) host.tapWorld(target.grX, target.grY);
			host.until(() -> ZumaGame.gManagerL.birds.isEmpty(), 5000);
			host.run(300);
		}
	}
}
