package com.jalrorel.game.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.common.Gun;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameZumaScene;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.util.GenaTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ShootTest {

	/**
	 * Job 4 (zuma): a tap aims and fires, the shot joins the chain, three of a colour go, the score grows; a coin shot is
	 * counted. A bird sliding into the chain pushes the birds ahead; a cutting shot counts each bird once; two chains
	 * that reach their next chain's point together both get it.
	 */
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

		// A bird sliding in ahead of a chain bird opens its gap: the birds ahead move on by it.
		Vector<GridBird> rest = longest();
		GridBird hit = rest.get(rest.size() / 2);
		hit.insertBird = new GunBird(c, 0, 0, 1, hit.grX, hit.grY);
		hit.insertBird.pointDistance = 20;
		hit.insertAfter = true;
		float frame = GenaTimer.standart;
		GenaTimer.standart = 0.1f; // one tick: the gap grows by 4
		ZumaGame.bManagerL.update();
		GenaTimer.standart = frame;
		assertEquals(36.545456f + 24, along(rest.get(rest.size() / 2 + 1)) - along(hit), 0.1f);
		hit.insertBird = null;

		// A cutting shot (the kamikaze bonus) counts each bird it cuts once, also while it stays on them.
		FieldObjects.clear(); // no coin in its way
		GridBird near = null;
		for (GridBird b : longest()) {
			if (b.getColor() != GridBird.TAIL_COLOR && (near == null || Math.abs(b.grX) < Math.abs(near.grX))) near = b;
		}
		GunBird cut = new GunBird(c, GunBird.GUN_KAMIKADZE, 0, 1, near.grX, near.grY - 30);
		ZumaGame.gManagerL.birds.add(cut);
		GenaTimer.standart = 0.5f; // 40 units in three steps, the last two still on the birds it cut
		ZumaGame.gManagerL.update();
		GenaTimer.standart = frame;
		int cutBirds = 0;
		for (Segment seg : ZumaGame.bManagerL.segmenst) {
			for (GridBird b : seg.birdsList) if (b.isMarkForDestroy()) cutBirds++;
		}
		assertTrue(cutBirds > 0);
		assertEquals(cutBirds, cut.point);

		// Two chains whose tails pass a point that starts the next chain (type 4) in the same tick each
		// get their next chain. Stage 3 level 5 has two paths; its points get that type where the tails are.
		SceneProcessor.loadScene(2, 2, 4);
		host.until(() -> SceneProcessor.curScene instanceof GameZumaScene && !SceneProcessor.loadingNow
				&& ZumaGame.instance.numOfStage == 2, 30000);
		Play.closeHints(host);
		Vector<Segment> chains = ZumaGame.bManagerL.segmenst;
		assertEquals(2, chains.size());
		for (Segment seg : chains) { // rolled on past the hidden run-in step at the path's start
			GridBird tail = seg.birdsList.firstElement();
			tail.pointDistance += ZumaGame.pManagerL.points.get(tail.point).length;
		}
		host.frame();
		for (Segment seg : chains) {
			for (int p = 0; p < 4; p++) ZumaGame.pManagerL.points.get(seg.birdsList.firstElement().point + p).type = PointManager.P_NEXT;
		}
		host.until(() -> tails(0) == 2 && tails(1) == 2, 10000);
	}

	/** The birds of the longest part of the chain. */
	private static Vector<GridBird> longest() {
		Vector<GridBird> birds = null;
		for (Segment seg : ZumaGame.bManagerL.segmenst) {
			if (seg.birdsList != null && (birds == null || seg.birdsList.size() > birds.size())) birds = seg.birdsList;
		}
		return birds;
	}

	/** How far along its path a chain bird is. */
	private static float along(GridBird b) {
		return ZumaGame.pManagerL.points.get(b.point).lenToEnd + b.pointDistance;
	}

	/** How many chains (tail segments) the path has. */
	private static long tails(int path) {
		return ZumaGame.bManagerL.segmenst.stream().filter(seg -> seg.isTail && seg.birdsList != null
				&& ZumaGame.pManagerL.getBirdTraectory(seg.birdsList.firstElement()) == path).count();
	}
}
