/*
 * GL view that creates the GlRenderer, forwards window-focus changes to MainActivity's pause
 * handling and routes input. Touches go to the HC SDK first and are otherwise copied into Data for
 * the game. The Back key goes to the SDK first and otherwise sets MainActivity.nextAction
 * according to the current menu or game scene.
 */
package com.jalrorel.game;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jalrorel.game.common.Data;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuSceneMain;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.sdk.HCLib;

public class MyGLSurfaceView extends GLSurfaceView {
	
	public MyGLSurfaceView(Context context){
    	super(context);
    	
    	setRenderer(new GlRenderer(context));

        setFocusable(true);
        setFocusableInTouchMode(true);
	}
	
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus loss pauses and focus return resumes, each only if the pause state would actually
		// change.
		if(hasFocus && MainActivity.inPause) 
			MainActivity.putFromPause();
		else if (!hasFocus && !MainActivity.inPause)
			MainActivity.putOnPause();
    }

	// maps Android touch actions to HC SDK pointer events: pressed 0, released 1, dragged 2
	private int toHCSDKEvent (int androidEvent) {
		// Any other action, such as cancel, stays -1.
		int result = -1;

		switch (androidEvent) {
			case MotionEvent.ACTION_DOWN:
				result = 0;
				break;
			case MotionEvent.ACTION_UP:
				result = 1;
				break;
			case MotionEvent.ACTION_MOVE:
				result = 2;
				break;
		}

		return result;
	}
	
	//  собственно сам тачевент
    @Override 
    public boolean onTouchEvent(MotionEvent e) {
    	// intercept events for HC SDK, don't pass through
    	if ( HCLib.pointerEvent(toHCSDKEvent(e.getAction()), (int) e.getX(), (int) e.getY()) ) {
    		return true;
    	}

    	// A copy is stored because the system may recycle the original event after dispatch.
    	Data.setEvent(MotionEvent.obtain(e));

        return true;
    }

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back release is always consumed and reported to the SDK as a release.
			HCLib.keyEvent(1, 1048560);
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent msg)
    {
		// The SDK gets the first chance to consume Back.
		if (keyCode == KeyEvent.KEYCODE_BACK && HCLib.keyEvent(0, 1048560)) {
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is ignored while loading or while a menu animates. The main menu maps to action
			// 7, other menus to the tap id of the bottom-right button's element 2000, and a game
			// scene to 0; the key is consumed in every case.
			if (!SceneProcessor.loadingNow) {
				if (MenuProcessor.curScene != null && MenuProcessor.curScene.inAnimation == 0) {
					if (MenuProcessor.curScene instanceof MenuSceneMain) { 
						MainActivity.nextAction = 7;
					} else 	if (MenuProcessor.curScene.buttonBottomRight != null && 
							MenuProcessor.curScene.tapIds.containsKey((GenaRectangle) MenuProcessor.curScene.buttonBottomRight.find(2000))) {
							MainActivity.nextAction = MenuProcessor.curScene.tapIds.get((GenaRectangle) MenuProcessor.curScene.buttonBottomRight.find(2000)); 
					}
				} else if (SceneProcessor.curScene != null && SceneProcessor.curScene.game != null) {
					MainActivity.nextAction = 0;
				}
			}
		
			return true;
		}
        return super.onKeyDown(keyCode, msg);
    }

}
