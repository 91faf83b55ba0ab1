/*
 * Shows a two-button dialog whose message and button actions both depend on a dialog id. The
 * constructor first builds the text area and buttons, then picks the message for the id. Each
 * button's rectangle, found as child 2000, is mapped in tapIds to an action number; error,
 * setActionYes and setActionNo can rebind these later, and ycWait clears them. The static
 * waitingEnd fields are shared by all instances. update fires the pending action once, and the
 * scores-result message reads its numbers from waitingEndArg. processEvent turns vertical drags
 * into line-by-line scrolling of the message before the base class handles input.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.common.Data;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.sdk.HCLib;

public class MenuSceneDialog extends MenuScene {

    /**
     * Dialog ids select both the message in the constructor and the action pair in
     * createButtonsAndTapZones; any other int gets action -1 on both buttons and no message.
     */
    public static final int D_NOT_ENOUGH_COINS = 0;
    public static final int D_BUY_COINS = 1;
    public static final int D_REPLAY_FAILED_LEVEL = 2;
    public static final int D_EXIT_LEVEL = 3;
    public static final int D_EXIT = 4;
    public static final int D_COMPLETE_ACTION = 5;
    public static final int D_DELETE_PROFILE = 6;
    public static final int D_COMPLETE_ACTION_ADV = 7;
    public static final int D_USE_LIFE = 8;
    public static final int D_BUY_LIFE = 9;
    public static final int D_UNLOCK_LEVELS = 10;
    public static final int D_REPLAY_CUR_LEVEL = 11;
    public static final int D_BUY_FULL_VERSION = 12;
    public static final int D_SYNC_ACH = 13;
    public static final int D_SUBMIT_SCORES = 14;
    public static final int D_SUBMIT_SCORES_RES = 15;
    public static final int D_ECAP_MOREGAMES = 16;
    public static final int D_ECAP_MOREGAMES1 = 17;
    public static final int D_TO_MOREGAMES = 18;
    /**
     * Drag state for one gesture: the direction is fixed once dragging starts, and
     * lastStartScrollY is the Y anchor that scrolling is measured from.
     */
    private boolean movingVertical = false;
    private float lastStartScrollY = 0;
    private boolean draggingStarted = false;
    /**
     * Shared by all instances: while true, the next update call runs
     * MenuActions.action(waitingEndAction) and then clears the flag, so the action fires once.
     */
    public static boolean waitingEnd = false;
    public static int waitingEndAction = -1;
    /**
     * Must hold an int[] with at least four entries before a D_SUBMIT_SCORES_RES dialog is built;
     * entries 1 to 3 are shown, and entry 0 is not read here.
     */
    public static Object waitingEndArg;
    private GenaNode textField;
    private int id;

    public MenuSceneDialog(int id) {
        this.id = id;
        // Must run before any setText call, because setText looks up the text area in textField,
        // which is created here.
        createButtonsAndTapZones();
        switch (this.id) {
            case D_BUY_COINS:
                // The buy-coins text goes through FontManager.replaceProcS with the string "100",
                // and the result is centred with align 1.
                setText(FontManager.replaceProcS(FontManager.getText("T_BUY_COINS2"), "100"), 1);
                break;
            case D_REPLAY_FAILED_LEVEL:
            case D_REPLAY_CUR_LEVEL:
                // Both replay dialogs show the same message and differ only in the Close button's
                // action.
                setText("T_REPLAYDIALOG");
                break;
            case D_EXIT_LEVEL:
                setText("T_ABORTDIALOG");
                break;
            case D_EXIT:
                setText("T_EXITDIALOG");
                break;
            case D_COMPLETE_ACTION:
                String t_unlock = FontManager.getText("T_UNLOCK_STDMODE");
                // The purchase offer is added only when the mode product is supported; the same
                // check hides the OK button in createButtonsAndTapZones, so the text and the
                // buttons agree.
                if (Profile.productMode.isSupported()) {
                    t_unlock += " " + FontManager.getText("T_BUY_MODE");
                }
                setText(t_unlock, 1);
                break;
            case D_COMPLETE_ACTION_ADV:
                String t_unlockSrv = FontManager.getText("T_UNLOCK_SRVMODE");
                if (Profile.productMode.isSupported()) {
                    t_unlockSrv += " " + FontManager.getText("T_BUY_MODE");
                }
                setText(t_unlockSrv, 1);
                break;
            case D_DELETE_PROFILE:
                setText("T_PROFILEDELETEDIALOG");
                break;
            case D_BUY_LIFE:
                setText("T_BUY_LIFE");
                break;
            case D_UNLOCK_LEVELS:
                String t_unlock1 = FontManager.getText("T_UNLOCK_LEVELS");
                if (Profile.productLevels.isSupported()) {
                    t_unlock1 += " " + FontManager.getText("T_BUY_LEVELS");
                }
                setText(t_unlock1, 1);
                break;
            case D_USE_LIFE:
                // The profile's current life count is put into the message as a decimal string.
                setText(FontManager.replaceProcS(FontManager.getText("T_USE_LIFE"), "" + Profile.instance.lifeCount));
                break;

            case D_NOT_ENOUGH_COINS:
                String bc = FontManager.getText("T_BUY_COINS");
                if (Profile.productCoins.isSupported()) {
                    // As with the other offers, the buy-coins sentence is appended only when the
                    // coin product is supported, matching the OK button's visibility.
                    bc += " " + FontManager.replaceProcS(FontManager.getText("T_BUY_COINS2"), "100");
                }
                setText(bc, 1);
                break;
            case D_BUY_FULL_VERSION:
                // Calls HCLib.demoPurchase as a side effect of building the dialog, before any
                // text is set.
                HCLib.demoPurchase();
                setText("T_BUYFULLVERSION");
                break;
            case D_SYNC_ACH:
                setText("DO YOU WANT SEND ACH?");
                break;
            case D_SUBMIT_SCORES:
                setText("T_SEND_SCORES");
                break;
            case D_SUBMIT_SCORES_RES:
                // The cast throws if waitingEndArg is not an int[], and the reads fail if the
                // array has fewer than four entries.
                int arg[] = (int[]) waitingEndArg;
                setText(FontManager.getText("T_SCORES_GLOBAL") + ": " + arg[1] + "\n" +
                        FontManager.getText("T_SCORES_MONTH") + ": " + arg[2] + "\n" +
                        FontManager.getText("T_SCORES_POS") + ": " + arg[3] + "\n\n" +
                        FontManager.getText("T_SCORES_GET"));
                break;
            case D_TO_MOREGAMES:
                // The text is already looked up here, and setText passes it through
                // FontManager.getText a second time.
                setText(FontManager.getText("T_TOMG"));
                break;
            case D_ECAP_MOREGAMES:
                setText(FontManager.getText("MESS12"));
                break;
            case D_ECAP_MOREGAMES1:
                setText(FontManager.getText("MESS12"));
                break;
        }
    }

    /**
     * Shows the T_UGC1 message and binds the OK button's tap zone to the same action as the Close
     * button, so both buttons do the same thing.
     */
    public void error() {
        setText("T_UGC1");
        GenaRectangle rect = (GenaRectangle) buttonBottomLeft.find(2000);
        tapIds.remove(rect);
        rect = (GenaRectangle) buttonBottomLeft.find(2000);
        tapIds.put(rect, tapIds.get((GenaRectangle) buttonBottomRight.find(2000)));
    }

    /**
     * Replaces the message with a waiting text and removes every tap zone and both buttons, so no
     * tap in this dialog triggers an action afterwards.
     */
    public void ycWait() {
        setText(FontManager.getText("T_WAITING"));
        tapIds.clear();
        bottombar.removeChild(buttonBottomLeft);
        bottombar.removeChild(buttonBottomRight);
    }

    private void setText(String text) {
        setText(text, 0);
    }

    /**
     * Every message, whether a key or finished text, goes through FontManager.getText; align 0 is
     * used unless a caller passes another value, such as 1 for the centred purchase texts.
     */
    private void setText(String text, int align) {
        GenaTextarea field = (GenaTextarea) textField.find(2000);
        field.setText(FontManager.getText(text), 16, align);
    }

    /**
     * Removes the OK button's mapping and puts it back with the new action, replacing whatever the
     * constructor chose.
     */
    public void setActionYes(int action) {
        GenaRectangle lButton = (GenaRectangle) buttonBottomLeft.find(2000);
        tapIds.remove(lButton);
        lButton = (GenaRectangle) buttonBottomLeft.find(2000);
        tapIds.put(lButton, action);
    }

    public void setActionNo(int action) {
        GenaRectangle rightButton = (GenaRectangle) buttonBottomRight.find(2000);
        tapIds.remove(rightButton);
        rightButton = (GenaRectangle) buttonBottomRight.find(2000);
        tapIds.put(rightButton, action);
    }

    /**
     * Defaults are 64 for OK and 75 for Close; cases that set only one side keep the other
     * default. For example, D_REPLAY_CUR_LEVEL ends with 64 and 51, and D_USE_LIFE with 74 and 75.
     */
    private void createButtonsAndTapZones() {
        createMenuSceneButtonsAndTapZones();
        textField = MeshHolder.dialogTextField.duplicate();
        textField.setTranslation(0, 0);
        elements.addChild(textField);
        // action ids of the OK (left) and Close (right) buttons
        int leftId = 64;
        int rightId = 75;
        boolean leftButtonVisible = true;
        switch (this.id) {
            case D_BUY_COINS:
                leftId = 61;
                rightId = 53;
                break;
            case D_NOT_ENOUGH_COINS:
                leftId = 61;
                rightId = 53;
                leftButtonVisible = Profile.productCoins.isSupported();
                break;
            case D_EXIT_LEVEL:
                leftId = 0;
                rightId = 52;
                break;
            case D_COMPLETE_ACTION:
            case D_COMPLETE_ACTION_ADV:
                leftId = 69;
                rightId = 1;
                leftButtonVisible = Profile.productMode.isSupported();
                break;
            case D_EXIT:
                leftId = 68;
                rightId = 0;
                break;
            case D_REPLAY_CUR_LEVEL:
                rightId = 51;
                break;
            case D_REPLAY_FAILED_LEVEL:
                rightId = 36;
                break;
            case D_DELETE_PROFILE:
                leftId = 72;
                rightId = 37;
                break;
            case D_USE_LIFE:
                leftId = 74;
                break;
            case D_BUY_LIFE:
                leftId = 53;
                break;
            case D_UNLOCK_LEVELS:
                leftId = 79;
                rightId = 36;
                leftButtonVisible = Profile.productLevels.isSupported();
                break;
            case D_BUY_FULL_VERSION:
                leftId = 85;
                rightId = getBackActionID();
                break;
            case D_SYNC_ACH:
                leftId = 90;
                rightId = 8;
                break;
            case D_SUBMIT_SCORES:
                leftId = 92;
                rightId = MenuActions.getActionOnCloseScores();
                break;
            case D_SUBMIT_SCORES_RES:
                leftId = 96;
                rightId = MenuActions.getActionOnCloseScores();
                break;
            case D_TO_MOREGAMES:
                leftId = 6;
                rightId = 0;
                leftButtonVisible = true;
                break;
            case D_ECAP_MOREGAMES:
                leftId = 101;
                rightId = 0;
                leftButtonVisible = true;
                break;
            case D_ECAP_MOREGAMES1:
                leftId = 103;
                rightId = 0;
                leftButtonVisible = true;
                break;
            default:
                leftId = -1;
                rightId = -1;
                break;
        }
        // When the product is unsupported, no OK button or tap zone is created here, and only
        // Close remains.
        if (leftButtonVisible) {
            buttonBottomLeft = MeshHolder.buttonOK.duplicate();
            buttonBottomLeft.setTranslation(LEFT_SOFT_BUTTON_X, LEFT_SOFT_BUTTON_Y);
            bottombar.addChild(buttonBottomLeft);
            tapIds.put((GenaRectangle) buttonBottomLeft.find(2000), leftId);
        }
        // The Close button is added for every id.
        buttonBottomRight = MeshHolder.buttonClose.duplicate();
        buttonBottomRight.setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
        bottombar.addChild(buttonBottomRight);
        tapIds.put((GenaRectangle) buttonBottomRight.find(2000), rightId);
    }

    // close action depends on the type of the current scene
    private int getBackActionID() {
        // Example: a current scene of type 3 gives action 1, and any type other than 1, 3 or 7
        // gives 0.
        int backId = 0;
        switch (MenuProcessor.curScene.getMenuSceneType()) {
            case 1:
                backId = 87;
                break;
            case 3:
                backId = 1;
                break;
            case 7:
                backId = 36;
                break;
        }
        return backId;
    }

    public void update() {
        // The pending action runs before the base update, and the flag is cleared only after
        // MenuActions.action returns.
        if (waitingEnd) {
            MenuActions.action(waitingEndAction);
            waitingEnd = false;
        }
        super.update();
    }

    public void processEvent() {
        // The press position becomes the scroll anchor, and the flag is consumed so the same press
        // is not handled twice.
        if (Data.newPressedEvent) {
            Data.newPressedEvent = false;
            lastStartScrollY = Data.pressedEvent.getY();
        }
        if (Data.newMotionEvent) {
            Data.newMotionEvent = false;
            if (!draggingStarted) {
                // A drag begins only when the pointer has moved farther than one line height of
                // font 1 from the press. Its direction is then fixed: vertical if |dy| > |dx|.
                // Example: dy 30, dx 10 and fontH 20 give a distance of about 31.6, which is more
                // than 20, so the drag is vertical.
                double distanse = Math.sqrt(Math.pow(Data.motionEvent.getY() - Data.pressedEvent.getY(), 2) + Math.pow(Data.motionEvent.getX() - Data.pressedEvent.getX(), 2));
                if (distanse > (FontManager.getFont(1)).fontH) {
                    movingVertical = Math.abs(Data.motionEvent.getY() - Data.pressedEvent.getY()) > Math.abs(Data.motionEvent.getX() - Data.pressedEvent.getX());
                    draggingStarted = true;
                }
            }
            if (draggingStarted && movingVertical) {
                // Movement since the anchor is turned into whole lines, truncated toward zero.
                // scroll returns the lines it actually moved, and the anchor moves by that many
                // line heights so leftover pixels carry over. Example: fontH 20 and 45 px of
                // movement give 2 lines; if both scroll, the anchor moves 40 and 5 px remain.
                int deltaY = (int) ((Data.motionEvent.getY() - lastStartScrollY) / ((GenaTextarea) textField.find(2000)).getFontManager().fontH);
                deltaY = ((GenaTextarea) textField.find(2000)).scroll(deltaY);
                lastStartScrollY += deltaY * ((GenaTextarea) textField.find(2000)).getFontManager().fontH;
            }
        }
        if (Data.newReleasedEvent) {
            double distanse = Math.sqrt(Math.pow(Data.releasedEvent.getX() - Data.pressedEvent.getX(), 2) + Math.pow(Data.releasedEvent.getY() - Data.pressedEvent.getY(), 2));
            // After a drag longer than a tenth of the screen width, the release flag is cleared
            // before super.processEvent runs, so the base class never sees that release.
            if (draggingStarted && (distanse > AlignData.width / 10.0F)) {
                Data.newReleasedEvent = false;
            }
            // Reset on every release so the next press starts a new gesture and picks its
            // direction again.
            draggingStarted = false;
        }
        super.processEvent();
    }

    public int getMenuSceneType() {
        return MENU_SCENE_DIALOG;
    }
}
