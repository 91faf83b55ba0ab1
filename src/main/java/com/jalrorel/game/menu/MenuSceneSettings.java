/*
 * Builds the settings menu: profile, sound, controls and language buttons in one column, info and
 * back soft buttons, and a sensitivity slider next to the controls button. Profile and language
 * appear only when the current scene is GameMenuScene, and language also needs
 * Strings.isMultilang. Each button's tap zone is mapped to an action id for MenuScene to dispatch.
 * Slider input is handled directly in processEvent, writing Gun.gunSlideSens and moving the knob.
 * back picks the main menu or the pause menu depending on the current scene.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.common.Data;
import com.jalrorel.game.common.Gun;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.m3g.RectanglesManager;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameMenuScene;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.util.GenaUtils;
import com.jalrorel.sdk.Strings;

public class MenuSceneSettings
extends MenuScene {
    private static final float MAIN_COLUMN_LEFT_BORDER = -AlignData.hWidth + 20;
    private static final float MAIN_COLUMN_TOP_BORDER = 172;
    private static final float MAIN_COLUMN_DX = 50;
    private static final float MAIN_COLUMN_DY = 10;
    private static final float DISTANCE_BETWEEN_BUTTONS_VERTICAL = 10;
    private static final float DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL = 86;

    private GenaNode buttonProfile;
    public GenaNode buttonSound;
    public GenaNode buttonControls;
    private GenaNode buttonLanguage;
    public GenaNode buttonSlideSens;

    public MenuSceneSettings() {
        this.createButtonsAndTapZones();
    }

    @Override
    public void processEvent() {
        // The slider only reacts while it is rendered, which happens when tap-shoot mode is off. A
        // pressed event takes priority over motion, and motion over release, when choosing the
        // point to hit-test.
        if (this.buttonSlideSens.isRenderingEnabled() && (Data.newPressedEvent || Data.newMotionEvent || Data.newReleasedEvent)) {
            GenaRectangle r = Data.newPressedEvent ? RectanglesManager.getRectangle(Data.pressedEvent.getX(), Data.pressedEvent.getY()) : (Data.newMotionEvent ? RectanglesManager.getRectangle(Data.motionEvent.getX(), Data.motionEvent.getY()) : RectanglesManager.getRectangle(Data.releasedEvent.getX(), Data.releasedEvent.getY()));
            // The slider has ten zones, children 3000 through 12000, and hitting zone i sets
            // sensitivity to i. Knob X is 300 × (i × 0.1 + 0.05), so i=0 gives 15 and i=9 gives
            // 285, the centre of each tenth of a 300-wide track.
            for (int i = 0; i < 10; ++i) {
                if (r == null || !r.equals(this.buttonSlideSens.find(3000 + i * 1000))) continue;
                Gun.gunSlideSens = i;
                this.buttonSlideSens.find(2000).setTranslationX(300.0f * (Gun.gunSlideSens * 0.1f + 0.05f));
                // A slider hit returns before super.processEvent, so the base tap handling doesn't
                // see that event.
                return;
            }
        }
        super.processEvent();
    }

    public void back() {
        // In the main game menu, back goes to the main menu scene. Anywhere else it goes to the
        // pause scene.
        if (SceneProcessor.curScene instanceof GameMenuScene) {
            MenuProcessor.setNextScene(new MenuSceneMain());
        } else {
            MenuProcessor.setNextScene(new MenuScenePause());
        }
    }
    private void createButtonsAndTapZones() {
        this.createMenuSceneButtonsAndTapZones();

        if (SceneProcessor.curScene instanceof GameMenuScene) {
            this.buttonProfile = MeshHolder.buttonLong.duplicate();
            // Column rows sit 86 apart (172, 86, 0, -86), each jittered in X by
            // GenaUtils.random(MAIN_COLUMN_DX).
            this.buttonProfile.setTranslation(MAIN_COLUMN_LEFT_BORDER + GenaUtils.random(MAIN_COLUMN_DX), MAIN_COLUMN_TOP_BORDER);
            ((GenaTextarea)this.buttonProfile.find(3000)).setText(FontManager.getText("T_PROFILE"), 16, 0);
            this.elements.addChild(this.buttonProfile);
            this.tapIds.put((GenaRectangle)this.buttonProfile.find(2000), 37);
        }

        this.buttonSound = MeshHolder.buttonLong.duplicate();
        this.buttonSound.setTranslation(MAIN_COLUMN_LEFT_BORDER + GenaUtils.random(MAIN_COLUMN_DX), 86);
        ((GenaTextarea)this.buttonSound.find(3000)).setText(FontManager.getText("T_SOUND") + " " + FontManager.getText(Profile.instance.isSoundOn ? "T_ON" : "T_OFF"), 16, 0);
        this.elements.addChild(this.buttonSound);
        this.tapIds.put((GenaRectangle)this.buttonSound.find(2000), 40);

        this.buttonControls = MeshHolder.buttonLong.duplicate();
        this.buttonControls.setTranslation(MAIN_COLUMN_LEFT_BORDER + GenaUtils.random(MAIN_COLUMN_DX), 0);
        ((GenaTextarea)this.buttonControls.find(3000)).setText(FontManager.getText("T_CONTROLS") + " " + (Gun.gunTapShootMode ? 1 : 2), 16, 0);
        this.elements.addChild(this.buttonControls);
        this.tapIds.put((GenaRectangle)this.buttonControls.find(2000), 84);

        if (SceneProcessor.curScene instanceof GameMenuScene && Strings.isMultilang()) {
            this.buttonLanguage = MeshHolder.buttonLong.duplicate();
            this.buttonLanguage.setTranslation(MAIN_COLUMN_LEFT_BORDER + GenaUtils.random(MAIN_COLUMN_DX), 0-86);
            ((GenaTextarea)this.buttonLanguage.find(3000)).setText(FontManager.getText("T_LANG"), 16, 0);
            this.elements.addChild(this.buttonLanguage);
            this.tapIds.put((GenaRectangle)this.buttonLanguage.find(2000), 39);
        }

        this.buttonBottomLeft = MeshHolder.buttonInfo.duplicate();
        this.buttonBottomLeft.setTranslation(LEFT_SOFT_BUTTON_X, LEFT_SOFT_BUTTON_Y);
        this.bottombar.addChild(this.buttonBottomLeft);
        this.tapIds.put((GenaRectangle)this.buttonBottomLeft.find(2000), 48);

        this.buttonBottomRight = MeshHolder.buttonBack.duplicate();
        this.buttonBottomRight.setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
        this.bottombar.addChild(this.buttonBottomRight);
        this.tapIds.put((GenaRectangle)this.buttonBottomRight.find(2000), 49);

        this.buttonSlideSens = MeshHolder.buttonSlideSens.duplicate();
        // The slider is placed relative to the controls button: 275 to the right plus random(50),
        // and 10 up plus random(10).
        this.buttonSlideSens.setTranslation(this.buttonControls.getX() + 275.0f + GenaUtils.random(50.0f), this.buttonControls.getY() + 10.0f + GenaUtils.random(10.0f));
        ((GenaTextarea)this.buttonSlideSens.find(13000)).setText(FontManager.getText("T_CONTROLSSLIDE_VAL"), 16, 1);
        this.buttonSlideSens.setRenderingEnable(!Gun.gunTapShootMode);
        // The knob starts at the position for the stored Gun.gunSlideSens, using the same formula
        // as processEvent.
        this.buttonSlideSens.find(2000).setTranslationX(300.0f * (Gun.gunSlideSens * 0.1f + 0.05f));
        this.elements.addChild(this.buttonSlideSens);
        if (Gun.gunTapShootMode) {
            this.buttonSlideSens.setRenderingEnable(false);
        }
    }

    @Override
	public int getMenuSceneType() {
        return MENU_SCENE_SETTINGS;
    }
}
