/*
 * Holds the player for counter seconds on a screen showing a scaled extra mesh and a button that
 * counts down the remaining whole seconds. When time is up, the button text switches to T_NEXT and
 * taps are accepted. A release inside the button then runs action 104. The win flag passed in is
 * kept in a static for isWin.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.common.Data;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaMesh;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;

public class MenuSceneReklama
extends MenuScene {
	private GenaNode buttonReplay;
	private static int counter = 6;
	long stopTime;
	boolean buttOk = false;
	boolean needDial = false;
	public static boolean win;

	public MenuSceneReklama(boolean winn) {
		win = winn;
		// The deadline is fixed at construction: now plus 6 × 1000 ms.
		stopTime = System.currentTimeMillis() + counter*1000;
		buttOk = false;
		needDial = true;
		createButtonsAndTapZones();
	}
	public static boolean isWin() {
		return win;
	}
	private void createButtonsAndTapZones() {
		createMenuSceneButtonsAndTapZones();

		GenaNode ecap = MeshHolder.buttonEcapDemo.duplicate();
		ecap.setTranslation((-AlignData.hWidth), AlignData.hHeight);
		((GenaMesh)ecap.find(1000)).setLayer(60);
		ecap.setScale(6f,6f,1f);
		elements.addChild(ecap);

		buttonReplay = MeshHolder.buttonLong.duplicate();
		buttonReplay.setTranslation(-137f, 38f);
		((GenaTextarea)buttonReplay.find(3000)).setText(""+((stopTime - System.currentTimeMillis())/1000l), 16, 0);
		((GenaMesh)buttonReplay.find(1000)).setLayer(60);
		elements.addChild(buttonReplay);
	}
	@Override
	public void finishAnimation() {
		// Entering animation (1) just ends here, while leaving animation (-1) reports completion
		// to MenuProcessor.
		if (this.inAnimation == 1) {
			this.inAnimation = 0;
		} else if (this.inAnimation == -1) {
			MenuProcessor.animationComplete();
		}
	}
	@Override
	public void update() {
		if (!inAnimation() && needDial) {
			needDial = false;
		}
		// Before the deadline, the button shows the remaining seconds. On the first update after
		// it, buttOk turns true and the text becomes T_NEXT exactly once.
		if (!buttOk && stopTime > System.currentTimeMillis()) {
			((GenaTextarea)buttonReplay.find(3000)).setText(""+((stopTime - System.currentTimeMillis())/1000l), 16, 0);
		} else if (!buttOk){
			buttOk = true;
			((GenaTextarea)buttonReplay.find(3000)).setText(FontManager.getText("T_NEXT"), 16, 0);
		}
		super.update();
	}
	@Override
	public void processEvent() {
		// Releases are ignored until the countdown ends. After that, each release is consumed
		// whether or not it hits the button. super.processEvent is never called, so no other tap
		// zone is reachable from here.
		if (!Data.newReleasedEvent || !buttOk) return;
		Data.newReleasedEvent = false;
		if (((GenaRectangle)this.buttonReplay.find(2000)).contains(Data.releasedEvent.getX(), Data.releasedEvent.getY())) {
			MenuActions.action(104);
		}
	}
	@Override
	public int getMenuSceneType() {
		return MENU_SCENE_REKLAMA;
	}
}
