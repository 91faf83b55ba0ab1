package com.jalrorel.game.zuma;

import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScenePopup;
import com.jalrorel.game.scenes.GameZumaScene;
import com.jalrorel.game.scenes.SceneProcessor;

/** The steps a player takes into an Adventure level, shared by the job tests that play one. */
public final class Play {

	private Play() {
	}

	/** Main menu: Play -> Adventure -> the level's button -> Easy; then closes the hints until the game runs. */
	public static void enterLevel(GameHost host, int level) {
		openLevel(host, level);
		closeHints(host);
	}

	/** Main menu: Play -> Adventure -> the level's button -> Easy; returns when the level's first hint stands idle. */
	static void openLevel(GameHost host, int level) {
		host.tapAction(1);
		host.tapAction(13);
		host.tapLevel(level);
		host.tapAction(18);
		host.until(() -> SceneProcessor.curScene instanceof GameZumaScene && !SceneProcessor.loadingNow
				&& MenuProcessor.curScene instanceof MenuScenePopup && MenuProcessor.curScene.inAnimation == 0, 30000);
		host.frame();
	}

	/** Each hint pop-up closes with a tap anywhere; done once ten frames of play pass with none (one may bring the next). */
	static void closeHints(GameHost host) {
		for (int quiet = 0; quiet < 10; quiet++) {
			if (MenuProcessor.curScene instanceof MenuScenePopup) {
				host.until(Play::menuSettled, 10000);
				if (MenuProcessor.curScene instanceof MenuScenePopup) host.tapPixel(GameHost.WIDTH / 2f, GameHost.HEIGHT / 2f);
				host.until(Play::menuSettled, 10000);
				quiet = -1;
			} else {
				host.frame();
			}
		}
	}

	private static boolean menuSettled() {
		return MenuProcessor.curScene == null || MenuProcessor.curScene.inAnimation == 0;
	}
}
