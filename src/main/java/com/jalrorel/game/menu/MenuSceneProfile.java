/*
 * Builds the profile picker: five slots, one per profile index, each filled with a named-profile
 * or empty-slot mesh. When a release event lands on a slot, the scene switches the active profile,
 * opens the keyboard scene for that slot, or stores the slot index in numOfProfToDelete and opens
 * the delete dialog. The static numOfProfToDelete is shared with the dialog scene. Anything the
 * slots don't consume goes on to MenuScene.processEvent.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.common.Data;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.m3g.RectanglesManager;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.game.util.GenaUtils;
import com.jalrorel.sdk.ProfileManager;

public class MenuSceneProfile
extends MenuScene {
    private static float TOP_BORDER_Y = 156.6f;
    private static final float LEFT_BORDER_X = -176.0f;
    private static final float DISTANCE_BETWEEN_BUTTONS_VERTICAL = 10.8f;
    private static final float DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL = 64.8f;
    private static final float DX = 30.0f;

    private GenaNode[] nameButtons;
    public static int numOfProfToDelete = -1;

    public MenuSceneProfile() {
        createButtonsAndTapZones();
    }
    @Override
	public void processEvent() {
        if (Data.newReleasedEvent) {
            GenaRectangle r = RectanglesManager.getRectangle(Data.releasedEvent.getX(), Data.releasedEvent.getY());
            if (r == null) {
                return;
            }
            for (int i = 0; i < this.nameButtons.length; ++i) {
                // A slot that has a 5000 child holds a named profile whose text is the profile
                // name. Slots without one are empty, and any tap on them opens the keyboard to
                // create a profile.
                if (this.nameButtons[i].find(5000) != null) {
                    if (r.equals(this.nameButtons[i].find(2000))) {
                        // The current profile is saved before activateProfile switches
                        // Profile.instance. The new profile's name comes from the slot's text, and
                        // its sound setting then chooses between starting music and stopping all
                        // sound.
                        Profile.instance.save();
                        ProfileManager.activateProfile(ProfileManager.getIndexByName(((GenaTextarea)this.nameButtons[i].find(5000)).getText()));
                        if (Profile.instance.isSoundOn) {
                            SoundManager.playMusic();
                        } else {
                            SoundManager.stopAll();
                        }
                        // Each slot's text is cleared and set again. The last argument is 0 for
                        // the newly active slot and 1 for all others, the same marking the
                        // constructor gives the active profile.
                        for (int j = 0; j < this.nameButtons.length; ++j) {
                            GenaTextarea t;
                            if (i == j) {
                                t = (GenaTextarea)this.nameButtons[j].find(5000);
                                String s = t.getText();
                                t.setText("", 16);
                                t.setText(s, 16, 0);
                                continue;
                            }
                            t = (GenaTextarea)this.nameButtons[j].find(5000);
                            if (t == null) continue;
                            String s = t.getText();
                            t.setText("", 16);
                            t.setText(s, 16, 1);
                        }
                        // Clearing the flag consumes the release. The loop and super.processEvent
                        // still run afterwards.
                        Data.newReleasedEvent = false;
                        continue;
                    }
                    if (r.equals(this.nameButtons[i].find(4000))) {
                        MenuProcessor.setNextScene(new MenuSceneKeyboard(i));
                        Data.newReleasedEvent = false;
                        continue;
                    }
                    if (!r.equals(this.nameButtons[i].find(3000))) continue;
                    MenuSceneProfile.numOfProfToDelete = i;
                    MenuProcessor.setNextScene(new MenuSceneDialog(MenuSceneDialog.D_DELETE_PROFILE));
                    Data.newReleasedEvent = false;
                    continue;
                }
                if (!r.equals(this.nameButtons[i].find(2000))) continue;
                MenuProcessor.setNextScene(new MenuSceneKeyboard(i));
                Data.newReleasedEvent = false;
            }
        }
        super.processEvent();
    }
    private void createButtonsAndTapZones() {
        String name;
        int numProf;
        // The static is reset on every construction, so the slot layout starts from the same top
        // edge each time the scene is built.
        TOP_BORDER_Y = 156.6f;
        this.createMenuSceneButtonsAndTapZones();

        this.nameButtons = new GenaNode[5];
        numProf = ProfileManager.getProfileQty();
        // For each index, a null name becomes "EMPTY" and gets the empty-slot mesh. Slot Y is
        // TOP_BORDER_Y - i * 64.8, so slot 4 sits at 156.6 - 259.2 = -102.6. X is LEFT_BORDER_X
        // plus GenaUtils.random(DX).
        for (int i = 0; i < 5; ++i) {
            name = ProfileManager.getNameByIndex(i);
            if (name == null) {
                name = "EMPTY";
            }
            this.nameButtons[i] = (name.equals("EMPTY") ? MeshHolder.buttonProfileEmpty : MeshHolder.buttonProfile).duplicate();
            this.nameButtons[i].setTranslation(LEFT_BORDER_X + GenaUtils.random(DX), TOP_BORDER_Y - i * DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL);
            int id = 5000;
            if (name.equals("EMPTY")) {
                id = 3000;
            }
            ((GenaTextarea)this.nameButtons[i].find(id)).setText(name, 16, !Profile.getActiveProfileName().equals(name) ? 1 : 0);
            // With a single profile, its 3000 node, whose tap opens the delete dialog, is not
            // rendered.
            if (numProf == 1 && !name.equals("EMPTY")) {
                this.nameButtons[i].find(3000).setRenderingEnable(false);
            }
            this.elements.addChild(this.nameButtons[i]);
        }
        this.buttonBottomRight = MeshHolder.buttonBack.duplicate();
        this.buttonBottomRight.setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
        this.bottombar.addChild(this.buttonBottomRight);
        // The back button's tap zone is registered with action id 3.
        this.tapIds.put((GenaRectangle)this.buttonBottomRight.find(2000), 3);
    }
    
    @Override
	public int getMenuSceneType() {
        return MENU_SCENE_PROFILE;
    }
}
