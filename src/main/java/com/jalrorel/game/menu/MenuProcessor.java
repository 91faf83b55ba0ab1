/*
 * Holds the one menu scene on screen and switches between scenes. setNextScene starts the current
 * scene's hide animation and queues the new scene. When that animation ends,
 * MenuScene.finishAnimation calls animationComplete, which shows the queued scene. If none is
 * queued, it makes the game HUD and bottom bar visible again.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.scenes.SceneProcessor;

import javax.microedition.khronos.opengles.GL10;

public class MenuProcessor {
	public static MenuScene curScene;
	private static MenuScene nextScene;
	
	public static boolean update(GL10 gl){
		if(curScene!=null){
			curScene.update();
			return true;
		}
		return false;
	}
	
	/**
	 * Swaps scenes at once without playing the old scene's hide animation.
	 */
	public static void setCurrentScene(MenuScene scene){

		if(curScene!=null)
			curScene.dissmiss();
		curScene = scene;
		GlDataManager.gameWorld.addChild(curScene.group);

		curScene.animate(true);
	}
	
	public static void setNextScene(MenuScene scene){
		// Drops any pending action so it cannot fire during the switch.
		MainActivity.nextAction = -1;
		if(curScene != null)  {
			curScene.animate(false);
			nextScene = scene;
		}
		
		else {
			// No menu is showing, so the scene opens directly and the game HUD and bottom bar are
			// hidden while it is up.
			curScene = scene;
			
			if (curScene != null) {
				GlDataManager.gameWorld.addChild(curScene.group);
				
				//если идёт игра
				if (Game.hudGroup != null) {
					Game.hudGroup.setRenderingEnable(false);
				}					
				
				if (SceneProcessor.curScene.game != null) {
					SceneProcessor.curScene.game.setBottomBarVisible(false);
				}					
				
				curScene.animate(true);
			}		
		}
	}
	
	/**
	 * Must only run while curScene is set, since the first step dismisses it.
	 */
	public static void animationComplete(){
		curScene.dissmiss();
		curScene = nextScene;
		if(curScene!=null){
			GlDataManager.gameWorld.addChild(curScene.group);
			nextScene = null;
			curScene.animate(true);
		}
		else {
			//если идёт игра
			if (Game.hudGroup != null) {
				Game.hudGroup.setRenderingEnable(true);
			}							
			
			if (SceneProcessor.curScene.game != null) {
				SceneProcessor.curScene.game.setBottomBarVisible(true);
			}				
		}
	}
}
