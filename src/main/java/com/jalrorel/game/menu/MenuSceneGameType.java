/*
 * Shows the game-mode choice. Three labelled mode buttons form the top row, two survival buttons
 * whose text is not set here form the bottom row, and Info and Back buttons sit in the bottom bar.
 * Each button's Y is lowered by a GenaUtils.random(DY) value, so both rows look staggered. Every
 * button's rectangle, child 2000, is mapped in tapIds to its own action id.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.util.GenaUtils;

public class MenuSceneGameType extends MenuScene {

    private static final float TOP_ROW_POSITION_Y = 141.90001f;
    private static final float BOTTOM_ROW_POSITION_Y = -12.900001f;
    private static final float DY = 12.900001f;
    private static final float DISTANCE_BETWEEN_BUTTONS_HORISONTAL = 33;
    private GenaNode buttonArcade;
    private GenaNode buttonAdventure;
    private GenaNode buttonAction;
    private GenaNode buttonArcadeSurvival;
    private GenaNode buttonActionSurvival;

    public MenuSceneGameType() {
        createButtonsAndTapZones();
    }


    private void createButtonsAndTapZones() {
        createMenuSceneButtonsAndTapZones();
        buttonArcade = MeshHolder.buttonArcade.duplicate();
        GenaTextarea field = (GenaTextarea)buttonArcade.find(3000);
        field.setText(FontManager.getText("T_ARCADEGAME"), 16, 1);
        // Arcade is the centre at x -83. Adventure is placed at -83 - 33 - 166 = -282 and Action
        // at -83 + 166 + 33 = 116.
        buttonArcade.setTranslation(-83, TOP_ROW_POSITION_Y - GenaUtils.random(DY));
        elements.addChild(buttonArcade);
        // The mode buttons map to actions 13 to 17: 14 is arcade, 13 adventure, 15 action, 16
        // arcade survival and 17 action survival.
        tapIds.put((GenaRectangle) buttonArcade.find(2000), 14);
        buttonAdventure = MeshHolder.buttonAdventure.duplicate();
        field = (GenaTextarea)buttonAdventure.find(3000);
        field.setText(FontManager.getText("T_ADVENTUREGAME"), 16, 1);
        buttonAdventure.setTranslation(buttonArcade.getX() - DISTANCE_BETWEEN_BUTTONS_HORISONTAL - 166, TOP_ROW_POSITION_Y - GenaUtils.random(DY));
        elements.addChild(buttonAdventure);
        tapIds.put((GenaRectangle) buttonAdventure.find(2000), 13);
        buttonAction = MeshHolder.buttonAction.duplicate();
        field = (GenaTextarea)buttonAction.find(3000);
        field.setText(FontManager.getText("T_ACTIONGAME"), 16, 1);
        buttonAction.setTranslation(buttonArcade.getX() + 166 + DISTANCE_BETWEEN_BUTTONS_HORISONTAL, TOP_ROW_POSITION_Y - GenaUtils.random(DY));
        elements.addChild(buttonAction);
        tapIds.put((GenaRectangle) buttonAction.find(2000), 15);
        buttonArcadeSurvival = MeshHolder.buttonArcadeSurvival.duplicate();
        // The survival buttons use fixed x values -182.5 and 16.5; their 199 spacing equals the
        // 166 + 33 step used in the top row.
        buttonArcadeSurvival.setTranslation(-182.5f, BOTTOM_ROW_POSITION_Y - GenaUtils.random(DY));
        elements.addChild(buttonArcadeSurvival);
        tapIds.put((GenaRectangle) buttonArcadeSurvival.find(2000), 16);
        buttonActionSurvival = MeshHolder.buttonActionSurvival.duplicate();
        buttonActionSurvival.setTranslation(16.5f, BOTTOM_ROW_POSITION_Y - GenaUtils.random(DY));
        elements.addChild(buttonActionSurvival);
        tapIds.put((GenaRectangle) buttonActionSurvival.find(2000), 17);

        buttonBottomLeft = MeshHolder.buttonInfo.duplicate();
        buttonBottomLeft.setTranslation(LEFT_SOFT_BUTTON_X, LEFT_SOFT_BUTTON_Y);
        bottombar.addChild(buttonBottomLeft);
        // Info maps to action 48 and Back to action 0.
        tapIds.put((GenaRectangle) buttonBottomLeft.find(2000), 48);
        buttonBottomRight = MeshHolder.buttonBack.duplicate();
        buttonBottomRight.setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
        bottombar.addChild(buttonBottomRight);
        tapIds.put((GenaRectangle) buttonBottomRight.find(2000), 0);
    }

    public int getMenuSceneType() {
        return MENU_SCENE_GAME_TYPE;
    }

}
