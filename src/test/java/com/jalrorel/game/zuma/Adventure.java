package com.jalrorel.game.zuma;

import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuSceneLevelList;
import com.jalrorel.game.menu.MenuScenePopup;
import com.jalrorel.game.scenes.GameZumaScene;
import com.jalrorel.game.scenes.SceneProcessor;

/** The way a person enters Adventure stage 1, level 1 from the idle main menu. */
final class Adventure {

	private Adventure() {}

	/** Play, Adventure, the first level button, Easy; returns when the level's first hint stands idle. */
	static void enterFirstLevel(GameHost host) {
		host.tapAction(1);
		host.tapAction(13);
		host.waitMenuIdle();
		host.tapZone((GenaRectangle) ((MenuSceneLevelList) MenuProcessor.curScene).levelButtons[0].find(6000));
		host.tapAction(18);
		host.until(() -> SceneProcessor.curScene instanceof GameZumaScene && !SceneProcessor.loadingNow
				&& MenuProcessor.curScene instanceof MenuScenePopup && MenuProcessor.curScene.inAnimation == 0, 30000);
		host.frame();
	}

	/** A tap anywhere closes the shown pop-up; returns when the game runs with no menu. */
	static void closePopup(GameHost host) {
		host.tapPixel(GameHost.WIDTH / 2, GameHost.HEIGHT / 2);
		host.until(() -> MenuProcessor.curScene == null, 5000);
	}
}
