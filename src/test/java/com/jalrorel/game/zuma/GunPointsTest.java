package com.jalrorel.game.zuma;

import static org.junit.Assert.assertEquals;

import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.common.Gun;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.profile.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GunPointsTest {

	/** Job 5: a tap on another gun point moves the gun there; a tap on the current one swaps the loaded and the next bird. */
	@Test
	public void movesTheGunAndSwapsBirds() throws Exception {
		GameHost host = GameHost.start();
		// Progress as after winning level 1-2: level 1-3, the first with three gun points, is open.
		Profile.instance.completedAdventure[1] = 1;
		Play.enterLevel(host, 2);
		Gun gun = ZumaGame.gManagerL.gun;
		assertEquals(0f, gun.getGunPosition().getX(), 0.01f);

		float slot5x = 72.5f, slotY = -AlignData.hHeight + 32.5f;
		host.tapWorld(slot5x, slotY);
		assertEquals(slot5x, gun.getGunPosition().getX(), 0.01f);

		// The next bird as luck might deal it: of a colour in the chain other than the loaded one.
		int first = gun.getFirstBirdColor(), second = first;
		for (GridBird b : ZumaGame.bManagerL.segmenst.firstElement().birdsList) {
			if (b.getColor() != first && b.getColor() != GridBird.TAIL_COLOR) second = b.getColor();
		}
		gun.setSecondBirdColor(second);
		host.tapWorld(slot5x, slotY);
		assertEquals(second, gun.getFirstBirdColor());
		assertEquals(first, gun.secondBirdColor);
		assertEquals(slot5x, gun.getGunPosition().getX(), 0.01f);
	}
}
