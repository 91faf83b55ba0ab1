/*
 * Callbacks from a menu scene: actions with values, closing, finished animation.
 */
package com.jalrorel.game.menu;

public interface MenuListener {
	void onActionPerformed(MenuScene scene, int action, int value);

	void onSceneClosed(MenuScene scene);

	void animationComplete();
}
