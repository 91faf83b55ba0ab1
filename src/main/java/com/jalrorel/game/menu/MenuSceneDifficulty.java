/*
 * Shows the difficulty choice: three labelled buttons in one row, each with its own action, plus a
 * Back button. Each button's Y is lowered by a GenaUtils.random(DY) value, so the row is
 * staggered. close opens the scene that prevScene names.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.util.GenaUtils;

public class MenuSceneDifficulty extends MenuScene {

    public static final int sceneLevelList = 0;
    public static final int sceneGameType = 1;
    private static final float DISTANCE_BETWEEN_BUTTONS_HORISONTAL = 33;
    private static final float ROW_POSITION_Y = 64;
    private static final float DY = 12.900001f;
    /**
     * Set by the caller to sceneLevelList or sceneGameType; any other value makes close do
     * nothing, and the default 0 means the level list.
     */
    public int prevScene;
    private GenaNode buttonNormal;
    private GenaNode buttonEasy;
    private GenaNode buttonHard;

    public MenuSceneDifficulty() {
        createButtonsAndTapZones();
    }

    public void close() {
        switch (prevScene) {
            case sceneLevelList:
                MenuProcessor.setNextScene(new MenuSceneLevelList());
                break;
            case sceneGameType:
                MenuProcessor.setNextScene(new MenuSceneGameType());
                break;
        }
    }


    private void createButtonsAndTapZones() {
        createMenuSceneButtonsAndTapZones();
        buttonNormal = MeshHolder.buttonDifficultyNormal.duplicate();
        // The middle button sits at x -83. Easy is placed at -83 - 33 - 167 = -283 and Hard at -83
        // + 166 + 33 = 116, so the gaps follow the button widths.
        buttonNormal.setTranslation(-83, ROW_POSITION_Y - GenaUtils.random(DY));
        ((GenaTextarea) buttonNormal.find(3000)).setText(FontManager.getText("T_ADVANCED"), 16, 1);
        elements.addChild(buttonNormal);
        // Actions 18, 19 and 20 go to the Beginner, Advanced and Expert buttons.
        tapIds.put((GenaRectangle) buttonNormal.find(2000), 19);
        buttonEasy = MeshHolder.buttonDifficultyEasy.duplicate();
        buttonEasy.setTranslation(buttonNormal.getX() - DISTANCE_BETWEEN_BUTTONS_HORISONTAL - 167, ROW_POSITION_Y - GenaUtils.random(DY));
        ((GenaTextarea) buttonEasy.find(3000)).setText(FontManager.getText("T_BEGINNER"), 16, 1);
        elements.addChild(buttonEasy);
        tapIds.put((GenaRectangle) buttonEasy.find(2000), 18);
        buttonHard = MeshHolder.buttonDifficultyHard.duplicate();
        buttonHard.setTranslation(buttonNormal.getX() + 166 + DISTANCE_BETWEEN_BUTTONS_HORISONTAL, ROW_POSITION_Y - GenaUtils.random(DY));
        ((GenaTextarea) buttonHard.find(3000)).setText(FontManager.getText("T_EXPERT"), 16, 1);
        elements.addChild(buttonHard);
        tapIds.put((GenaRectangle) buttonHard.find(2000), 20);

        buttonBottomRight = MeshHolder.buttonBack.duplicate();
        buttonBottomRight.setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
        bottombar.addChild(buttonBottomRight);
        // The Back button maps to action 55.
        tapIds.put((GenaRectangle) buttonBottomRight.find(2000), 55);
    }

    public int getMenuSceneType() {
        return MENU_SCENE_DIFFICULTY;
    }
}
