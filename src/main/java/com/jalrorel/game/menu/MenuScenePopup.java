/*
 * Shows a single text message at the screen centre. Any tap reports action (1, 1) to the menu
 * listener.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.common.Data;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaTextarea;

public class MenuScenePopup extends MenuScene {
    
    private GenaNode textField;

    public MenuScenePopup() {
        createButtonsAndTapZones();
    }
    
    private void createButtonsAndTapZones() {
        createMenuSceneButtonsAndTapZones();

        textField = MeshHolder.dialogTextField.duplicate();
        textField.setTranslation(0, 0);        
        elements.addChild(textField);
    }
    
    /**
     * Child 2000 of the text field holds the message; setMessageId looks up the localized text
     * first.
     */
    public void setMessage(String text) {
        ((GenaTextarea)textField.find(2000)).setText(text, 16, 0);
    }
    
    public void setMessageId(String textId) {
        setMessage(FontManager.getText(textId));
    }
    
    protected void finishAnimation() {
        if(inAnimation == 1) {
            inAnimation = 0;
        }
        else if(inAnimation == -1) {
            // Completion goes through the listener, and animationComplete here forwards it to
            // MenuProcessor.
            listener.animationComplete();
        }
    }
    
    public void animationComplete() {
        MenuProcessor.animationComplete();
    }
    
    protected void processEvent() {
        // Any release counts, wherever it lands; the flag is cleared and the base handler is not
        // run.
        if(Data.newReleasedEvent) {
            getMenuListener().onActionPerformed(this, 1, 1);
            Data.newReleasedEvent = false;
        }
    }
    
    public int getMenuSceneType() {
        return MENU_SCENE_POPUP;
    }
}
