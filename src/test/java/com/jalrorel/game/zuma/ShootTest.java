package com.jalrorel.game.zuma;

import static org.junit.Assert.assertEquals;

import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.common.Gun;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.profile.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ShootTest {

	/** Job 4 (zuma): a tap aims and fires, the shot joins the chain, three of a colour go, the score grows; a coin shot is counted. */
	@Test
	public void shootsMatchesAndPicksUpACoin() throws Exception {
		GameHost host = GameHost.start();
		Play.enterLevel(host, 0);
		Vector<GridBird> chain = ZumaGame.bManagerL.segmenst.firstElement().birdsList;
		host.until(() -> chain.lastElement().point >= ZumaGame.pManagerL.accelPoins.firstElement(), 20000);

		// The chain as luck might deal it: two birds of the loaded colour side by side, other colours around them,
		// and no bonus birds this time.
		ZumaGame.BOMUS_PROBABIL = 0;
		int i = 2;
		while (Math.abs(chain.get(i).grX + chain.get(i + 1).grX) > 100) i++;
		Gun gun = ZumaGame.gManagerL.gun;
		int c = gun.getFirstBirdColor(), n = ZumaGame.BIRD_COLORS;
		int[] colours = {(c + 1) % n, c, c, (c + 2) % n};
		for (int k = 0; k < 4; k++) {
			chain.get(i - 1 + k).setColor(colours[k]);
			chain.get(i - 1 + k).bonus = -1;
		}
		float x = (chain.get(i).grX + chain.get(i + 1).grX) / 2, y = chain.get(i).grY;
		host.tapWorld(x, y);
		float gx = gun.getGunPosition().getX(), gy = gun.getGunPosition().getY();
		assertEquals((y - gy) / (float) Math.hypot(x - gx, y - gy), gun.getCosOnZ(), 0.01f);
		assertEquals(1, ScoreManager.getShotCount());
		host.until(() -> ScoreManager.getNumOfBirdsDestroyed() > 0, 10000);
		assertEquals(3, ScoreManager.getNumOfBirdsDestroyed());
		assertEquals(300, ScoreManager.getCurrentScore());

		// Scoring brings a coin onto the field; a shot at it picks it up.
		host.until(() -> FieldObjects.containsMonet() && ZumaGame.gManagerL.readyTime == -1, 10000);
		int coin = FieldObjects.types.indexOf(FieldObjects.OBJ_COIN);
		host.tapWorld(FieldObjects.curPos.get(coin).getX(), FieldObjects.curPos.get(coin).getY());
		host.until(() -> ScoreManager.getNumOfCoinsDestroyed() > 0, 10000);
		assertEquals(1, Profile.instance.levelMonetsAdventure[0]);
		assertEquals(1, Profile.instance.monetAdventure);
	}
}
