/*
 * Builds the pause menu: four long buttons (replay, info, options, exit) stacked in a left column,
 * plus a back soft key. Each button is registered in tapIds with its own action id, and the base
 * scene handles taps. Outside survive mode a label in the top right shows the current stage and
 * level.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.common.Game;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.util.GenaUtils;

public class MenuScenePause extends MenuScene {
    /**
     * Not final, so the setup code sets it again before using it.
     */
    private static float MAIN_COLUMN_TOP_BORDER = 172;
    
    private static final float MAIN_COLUMN_LEFT_BORDER = -AlignData.hWidth+20;
    private static final float MAIN_COLUMN_DX = 50;
    private static final float MAIN_COLUMN_DY = 10;
    private static final float DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL = 82f;
    private static final float DISTANCE_BETWEEN_BUTTONS_VERTICAL = 6f;
    
    private GenaNode buttonReplay, buttonInfo, buttonExit, buttonSettings, levelText;

    public MenuScenePause() {
        createButtonsAndTapZones();
    }
    
    private void createButtonsAndTapZones() {
    	// Reset on each build, so every new instance starts from 172 even if the static value was
    	// changed.
    	MAIN_COLUMN_TOP_BORDER = 172;
        createMenuSceneButtonsAndTapZones();
        
        buttonReplay = MeshHolder.buttonLong.duplicate();
        // Buttons step down by 82 from the top border, landing at y 172, 90, 8 and -74. Each x is
        // the left border plus GenaUtils.random(MAIN_COLUMN_DX).
        buttonReplay.setTranslation(MAIN_COLUMN_LEFT_BORDER+GenaUtils.random(MAIN_COLUMN_DX), MAIN_COLUMN_TOP_BORDER);
        ((GenaTextarea)buttonReplay.find(3000)).setText(FontManager.getText("T_REPLAY"), 16, 0);               
        elements.addChild(buttonReplay);
        // Tap ids map the buttons to actions: 66 replay, 48 info, 3 options, 67 exit, and 52 back
        // below.
        tapIds.put(((GenaRectangle)buttonReplay.find(2000)), 66);
        
        buttonInfo = MeshHolder.buttonLong.duplicate();
        buttonInfo.setTranslation(MAIN_COLUMN_LEFT_BORDER+GenaUtils.random(MAIN_COLUMN_DX), MAIN_COLUMN_TOP_BORDER - DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL);           
        ((GenaTextarea)buttonInfo.find(3000)).setText(FontManager.getText("T_INFO"), 16, 0);       
        elements.addChild(buttonInfo);
        tapIds.put(((GenaRectangle)buttonInfo.find(2000)), 48);

        buttonSettings = MeshHolder.buttonLong.duplicate();
        buttonSettings.setTranslation(MAIN_COLUMN_LEFT_BORDER + GenaUtils.random(MAIN_COLUMN_DX), MAIN_COLUMN_TOP_BORDER - 2*DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL);        
        ((GenaTextarea)buttonSettings.find(3000)).setText(FontManager.getText("T_OPTIONS"), 16, 0);             
        elements.addChild(buttonSettings);
        tapIds.put(((GenaRectangle)buttonSettings.find(2000)), 3);  
        
        buttonExit = MeshHolder.buttonLong.duplicate();
        buttonExit.setTranslation(MAIN_COLUMN_LEFT_BORDER+GenaUtils.random(MAIN_COLUMN_DX), MAIN_COLUMN_TOP_BORDER - 3*DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL);        
        ((GenaTextarea)buttonExit.find(3000)).setText(FontManager.getText("T_EXIT"), 16, 0);           
        elements.addChild(buttonExit);
        tapIds.put(((GenaRectangle)buttonExit.find(2000)), 67);  
        
        buttonBottomRight = MeshHolder.buttonBack.duplicate();
        buttonBottomRight.setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
        bottombar.addChild(buttonBottomRight);
       tapIds.put(((GenaRectangle)buttonBottomRight.find(2000)), 52);
        
        // The stage label exists only outside survive mode, so levelText stays null in survive.
        if(!Game.survive) {            
            levelText = MeshHolder.buttonProfSmall.duplicate();
            levelText.setTranslation(AlignData.hWidth  - 241 - 20, AlignData.hHeight - 31 - 20);            
            ((GenaTextarea)levelText.find(3000)).setText(FontManager.getText("T_STAGE") + " " + (SceneProcessor.numOfStage+1) + '-' + (SceneProcessor.numOfLevel+1), 16, 0);                
            elements.addChild(levelText);                      
        }
    }
    
    public void finishAnimation() {
        // inAnimation 1 is reset to 0; -1 reports completion to MenuProcessor; any other value is
        // ignored.
        if(inAnimation == 1) {
            inAnimation = 0;
        }
        else if(inAnimation == -1) {
            MenuProcessor.animationComplete();
        }
    }
    
    public int getMenuSceneType() {
        return MENU_SCENE_PAUSE;
    }
}
