package com.jalrorel.game.zuma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuSceneFinish;
import com.jalrorel.game.menu.MenuScenePopup;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameZumaScene;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.sdk.android.AppCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class WinTest {

	/** Job 6: the last match at the target score wins: Finish, completed at Easy, best score and time saved; its right button loads the next level. */
	@Test
	public void winsAndGoesOn() throws Exception {
		GameHost host = GameHost.start();
		Play.enterLevel(host, 0);
		Vector<GridBird> chain = ZumaGame.bManagerL.segmenst.firstElement().birdsList;
		host.until(() -> chain.lastElement().point >= ZumaGame.pManagerL.accelPoins.firstElement(), 20000);

		// Score and chain as luck might deal them: the level's target (x1000, lower on Easy) reached, which
		// brings its hint, and every bird of the loaded colour.
		ScoreManager.currentScore = ZumaGame.MAX_SORES * 1000;
		host.until(() -> MenuProcessor.curScene instanceof MenuScenePopup, 10000);
		Play.closeHints(host);
		for (GridBird b : chain.subList(1, chain.size())) {
			b.setColor(ZumaGame.gManagerL.gun.getFirstBirdColor());
			b.bonus = -1;
		}
		int i = 1;
		while (Math.abs(chain.get(i).grX) > 100) i++;
		host.tapWorld(chain.get(i).grX, chain.get(i).grY);

		host.untilFinish(30000);
		assertTrue(MenuSceneFinish.isWin());
		assertEquals(1, Profile.instance.completedAdventure[0]);
		assertEquals(ScoreManager.getCurrentScore(), Profile.instance.levelScoresAdventure[0]);
		assertTrue(Profile.instance.levelTimesAdventure[0] > 0);
		// Saved: the profile store already holds all of it (saving again changes nothing).
		File store = new File(AppCtrl.context.getFilesDir(), "profiles.dat");
		byte[] saved = Files.readAllBytes(store.toPath());
		Profile.instance.save();
		assertArrayEquals(saved, Files.readAllBytes(store.toPath()));

		host.tapAction(47);
		host.until(() -> SceneProcessor.curScene instanceof GameZumaScene && !SceneProcessor.loadingNow
				&& ZumaGame.instance.numOfLevel == 1, 30000);
		assertEquals(1, Profile.instance.lastLevel);
	}
}
