package com.jalrorel.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.menu.MenuSceneGameType;
import com.jalrorel.game.menu.MenuSceneInfo;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameMenuScene;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.sdk.HCLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoGateTest {

	/** Job 11: buy full version stays unpaid; Arcade, Action and both Survival modes end in the demo page, whose OK ends the app. */
	@Test
	public void gatedModesEndInTheDemoPage() throws Exception {
		GameHost host = GameHost.start();

		host.tapAction(86);
		host.run(500);
		assertTrue(HCLib.isDemoVersion());
		assertFalse(Profile.isAnyPurchased());
		assertEquals(MenuScene.MENU_SCENE_MAIN, MenuProcessor.curScene.getMenuSceneType());

		host.tapAction(1);
		int[] gates = {14, 15, 16, 17};
		for (int i = 0; i < gates.length; i++) {
			host.tapAction(gates[i]);
			host.until(() -> MenuProcessor.curScene instanceof MenuSceneInfo && GlRenderer.defParams != null
					&& MenuProcessor.curScene.inAnimation == 0, 10000);
			MenuSceneInfo page = (MenuSceneInfo) MenuProcessor.curScene;
			assertEquals("Demo version", ((GenaTextarea) page.textField.find(2000)).getText());
			assertTrue(((GenaTextarea) page.textField.find(3000)).getText().startsWith("This is the end of the demo."));
			assertTrue(SceneProcessor.curScene instanceof GameMenuScene);
			if (i == gates.length - 1) break;
			// The page's buttons end the app; to try the next gate in this session the test
			// dismisses the page (the SDK dialog's parameters) and puts the game-type menu back.
			GlRenderer.defParams = null;
			MenuProcessor.setNextScene(new MenuSceneGameType());
		}

		assertFalse(host.controller.get().isFinishing());
		host.tapAction(51);
		host.until(() -> host.controller.get().isFinishing(), 5000);
	}
}
