/*
 * Shows a vertically scrollable list of 29 achievements. Each entry is a button with its title and
 * an icon. Earned achievements show the icon and hide the button's child 1000. A press records the
 * pointer's y, and each motion event scrolls the elements node by the change in y. After every
 * scroll, buttons far off-screen stop rendering.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.common.Data;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaMesh;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.util.GenaUtils;

public class MenuScenePrizes extends MenuScene {
    
    private GenaNode achivButtons[];
    private GenaNode icons[];
    private float top = AlignData.hHeight - 31 - 20;
    private static final float leftX = -20;
    private static final float dx = 40;
    private static final float distanceBetweenButtonPositionsVertical = 130;
    private static final float distanceBetweenButtonsVertical = 20f;
    private static float iconoffsetX = -190;
    private static float iconoffsetY = 13;
    
    /**
     * Starts at top, so a motion arriving before any press measures its delta from top.
     */
    private float previousPointerPositionY = top;

    public MenuScenePrizes() {
        createButtonsAndTapZones();
        checkForHide();
    }
    
    protected void processEvent() {
        // The base handler runs first, before the press and motion flags are read and cleared
        // here.
        super.processEvent();
        if(Data.newPressedEvent) {
            previousPointerPositionY = Data.pressedEvent.getY();
            Data.newPressedEvent = false;
        }
        if(Data.newMotionEvent) {
            moveButtons(Data.motionEvent.getY() - previousPointerPositionY);
            previousPointerPositionY = Data.motionEvent.getY();
            Data.newMotionEvent = false;
        }
    }
    
    private void moveButtons(float dy) {
        // A move is applied only if the new offset stays strictly between 0 and 3380; otherwise
        // that step is dropped.
        if(elements.getY() + dy > 0
                && elements.getY() + dy < 3380) {
            elements.translate(0, dy);
        }
        checkForHide();
    }
    
    // hides buttons that are scrolled out of the screen
    private void checkForHide() {
        for(int i = 0; i < achivButtons.length; i++) {
            // A button renders while within 110 beyond either screen edge. With hHeight 400 and
            // offset 0, a button at y -600 gives -490 < -400 and is hidden.
            if(achivButtons[i].getY() + elements.getY() > AlignData.hHeight + 110
                    || achivButtons[i].getY() + elements.getY() + 110 < -AlignData.hHeight) {
                achivButtons[i].setRenderingEnable(false);
            }
            else {
                achivButtons[i].setRenderingEnable(true);
            }
        }
    }
    
    private void createButtonsAndTapZones() {
        createMenuSceneButtonsAndTapZones();
        achivButtons = new GenaNode[29];
        icons = new GenaNode[29];
        for(int i = 0, j = 0; i < 29; i++) {
            
            achivButtons[i] = MeshHolder.buttonAchivment.duplicate();
            // Entry 9 is skipped unless Profile.isEnabled(). The row counter j advances only for
            // placed entries, so entry 10 takes row 9 at y = top - 1170.
            if(Profile.isEnabled() || i != 9) {
            achivButtons[i].setTranslation(leftX + GenaUtils.random(dx), top - distanceBetweenButtonPositionsVertical*j);
            ((GenaTextarea)achivButtons[i].find(3000)).setText(FontManager.getText("T_ACHIEVMENT_" + (i + 1)), 16, 1);
            elements.addChild(achivButtons[i]);
            
            icons[i] = MeshHolder.iconAchivments.duplicate();
            icons[i].setTranslationZ(60);
            // The icon is placed after its button, 190 to the left and 13 above it.
            icons[i].setTranslation(achivButtons[i].getX() +  iconoffsetX, achivButtons[i].getY() + iconoffsetY);
           
            // Sub-meshes are ids 1000 + k*1000, from 1000 to 29000. All go to layer 60 and are
            // hidden, then entry i shows only id 1000 + i*1000; entry 4 shows 5000.
            for(int k = 0; k < 29; k++) {
                icons[i].find(1000 + k*1000).setRenderingEnable(false);
                ((GenaMesh)icons[i].find(1000 + k*1000)).setLayer(60);
            }
            icons[i].find(1000 + i*1000).setRenderingEnable(true);
            
            if(Profile.instance.getAchievement(i)) {
                achivButtons[i].find(1000).setRenderingEnable(false);
                icons[i].setRenderingEnable(true);
            }
            else {
                icons[i].setRenderingEnable(false);
                achivButtons[i].find(1000).setRenderingEnable(true);
            }
            
            elements.addChild(icons[i]);
            ++j;
            }
        }
        buttonBottomRight = MeshHolder.buttonClose.duplicate();
        buttonBottomRight.setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
        bottombar.addChild(buttonBottomRight);
        // The close soft key is registered with tap id 0.
        tapIds.put(((GenaRectangle)buttonBottomRight.find(2000)), 0);
    }
    
    public int getMenuSceneType() {
        return MENU_SCENE_PRIZES;
    }
}
