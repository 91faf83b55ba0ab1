/*
 * Builds the shop screen and handles buying bonuses with the coins of the current game type. The
 * constructor lays out the pieces: a top panel showing the balance, a buy-coins button, seven
 * bonus buttons with their prices, a bottom panel for the description, a tray button and a back
 * button. A tap on a bonus button stores its index in bonuseChosen, highlights that button and
 * shows its description. buyBonuse then charges BONUS_PRICES at that index, starts the bonus in
 * the current scene's game and saves the profile. If the player cannot afford it, a dialog opens
 * instead. The static refresh() flag makes the next update() redraw the balance.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.common.CommonConstants;
import com.jalrorel.game.common.Data;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.m3g.RectanglesManager;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameBubbleScene;
import com.jalrorel.game.scenes.SceneProcessor;

public class MenuSceneMarket extends MenuScene {
    private static final float panelDx = 15;
    private static final float dx = 20;
    private static final float dy = 5;
    
    private GenaNode buttonBuyCoins, buttonBonuseLife, buttonBonuseBomb, buttonBonuseKamikadze;
    private GenaNode buttonBonuseRainbow, buttonBonusePause, buttonBonuseReverse, buttonBonuseTrahectory;
    private GenaNode topPanel, bottomPanel, buttonTray;
    /**
     * -1 means no bonus is selected. Values 0..6 index BONUS_PRICES and choseBonuse's switch: 0
     * life, 1 reverse/up, 2 trajectory, 3 pause, 4 kamikadze, 5 bomb, 6 rainbow.
     */
    private int bonuseChosen = -1;
    /**
     * Static, so refresh() can set it without an instance; the first market instance whose
     * update() sees it redraws the balance and clears it.
     */
    private static boolean needRefresh = false;
    
    public MenuSceneMarket() {
        createButtonsAndTapZones();
    }
    
    private void choseBonuse(int indBonuse) {
        // Tapping the already selected bonus returns early. A failed purchase resets bonuseChosen
        // to -1, so after that the same tap selects the bonus again.
        if(bonuseChosen == indBonuse) return;
        bonuseChosen = indBonuse;
        // All buttons are set passive and the description is cleared before one button is lit. An
        // index outside 0..6 leaves everything passive with empty text.
        setAllBonusesPassive();

        switch (bonuseChosen) {
	        case 0 :
	            ((GenaTextarea)bottomPanel.find(3000)).setText(FontManager.getText("T_STOREITEM_01"), 16, 0);
	            setBonuseActive(buttonBonuseLife, true);
	            break;
	        case 1 :
	            ((GenaTextarea)bottomPanel.find(3000)).setText(FontManager.getText("T_STOREITEM_02"), 16, 0);
	            setBonuseActive(buttonBonuseReverse, true);    
	            break;
	        case 2 :
	            ((GenaTextarea)bottomPanel.find(3000)).setText(FontManager.getText("T_STOREITEM_03"), 16, 0);
	            setBonuseActive(buttonBonuseTrahectory, true);
	            break;
	        case 3 :
	            ((GenaTextarea)bottomPanel.find(3000)).setText(FontManager.getText("T_STOREITEM_04"), 16, 0);
	            setBonuseActive(buttonBonusePause, true);
	            break;
	        case 4 :
	            ((GenaTextarea)bottomPanel.find(3000)).setText(FontManager.getText("T_STOREITEM_05"), 16, 0);
	            setBonuseActive(buttonBonuseKamikadze, true);
	            break;
	        case 5 :
	            ((GenaTextarea)bottomPanel.find(3000)).setText(FontManager.getText("T_STOREITEM_06"), 16, 0);
	            setBonuseActive(buttonBonuseBomb, true);
	            break;
	        case 6 :
	            ((GenaTextarea)bottomPanel.find(3000)).setText(FontManager.getText("T_STOREITEM_07"), 16, 0);
	            setBonuseActive(buttonBonuseRainbow, true);
	            break;
        }        
    }
    
    public boolean buyBonuse() {
        // With nothing selected this returns false and changes nothing.
        if(bonuseChosen == -1) return false;
        
        // coins of the current game type
        int coins = 0;
        // Reads the counter that matches Game.type. Any type outside 0..4 leaves coins at 0.
        switch(Game.type) {
        case 0:
        	coins = Profile.instance.monetAction;
        	break;
        case 1:
        	coins = Profile.instance.monetArcade;
        	break;
        case 2:
        	coins = Profile.instance.monetAdventure;
        	break;
        case 3:
        	coins = Profile.instance.monetActionSurvive;
        	break;
        case 4:
        	coins = Profile.instance.monetArcadeSurvive;
        	break;
        }
        
        // The check uses <=, so an exact balance is enough: price 100 with 100 coins buys and
        // leaves 0, and with 250 coins leaves 150.
        if(CommonConstants.BONUS_PRICES[bonuseChosen] <= coins) {        
        	switch(Game.type) {
	        case 0:
	        	Profile.instance.monetAction =Profile.instance.monetAction - CommonConstants.BONUS_PRICES[bonuseChosen];
	        	break;
	        case 1:
	        	Profile.instance.monetArcade =Profile.instance.monetArcade - CommonConstants.BONUS_PRICES[bonuseChosen];
	        	break;
	        case 2:
	        	Profile.instance.monetAdventure =Profile.instance.monetAdventure - CommonConstants.BONUS_PRICES[bonuseChosen];
	        	break;
	        case 3:
	        	Profile.instance.monetActionSurvive =Profile.instance.monetActionSurvive - CommonConstants.BONUS_PRICES[bonuseChosen];
	        	break;
	        case 4:
	        	Profile.instance.monetArcadeSurvive =Profile.instance.monetArcadeSurvive - CommonConstants.BONUS_PRICES[bonuseChosen];
	        	break;
	        }   
	        // The bonus is started, the purchase is counted and save() runs after both the balance
	        // and the counter have changed, and only then is the menu closed with
	        // setNextScene(null).
	        loadBonuse(bonuseChosen);
	        ++Profile.instance.bonusesPurchased;
        	Profile.instance.save();
	        MenuProcessor.setNextScene(null);
	        return true;
        }
        else {
            // When coins are short, the selection is dropped and MenuSceneDialog(0) is queued as
            // the next scene.
            bonuseChosen = -1;
            MenuProcessor.setNextScene(new MenuSceneDialog(0));
            return false;
        }
    }
    
    private void loadBonuse(int indBon) {
        // Needs SceneProcessor.curScene and its game to be set when a purchase succeeds.
        SceneProcessor.curScene.game.initBonus(indBon);
    }
    
    private void setBonuseActive(GenaNode node, boolean active) {
        // Child 1000 is the passive look and child 2000 the active one, so exactly one of them
        // renders.
        node.find(1000).setRenderingEnable(!active);
        node.find(2000).setRenderingEnable(active);
    }
    
    protected void processEvent() {
        if(Data.newReleasedEvent) {
            // The release point is matched against registered rectangles. Each bonus button's
            // child 3000 serves as its tap zone.
            GenaRectangle tapZone = RectanglesManager.getRectangle(Data.releasedEvent.getX(), Data.releasedEvent.getY());
            if (tapZone != null) {
                if(tapZone.equals(buttonBonuseRainbow.find(3000))) {
                    choseBonuse(6);
                }
                else if(tapZone.equals(buttonBonuseBomb.find(3000))) {
                    choseBonuse(5);
                }
                else if(tapZone.equals(buttonBonuseKamikadze.find(3000))) {
                    choseBonuse(4);
                }
                else if(tapZone.equals(buttonBonuseLife.find(3000))) {
                    choseBonuse(0);
                }
                else if(tapZone.equals(buttonBonuseTrahectory.find(3000))) {
                    choseBonuse(2);
                }
                else if(tapZone.equals(buttonBonusePause.find(3000))) {
                    choseBonuse(3);
                }
                else if(tapZone.equals(buttonBonuseReverse.find(3000))) {
                    choseBonuse(1);
                }
            }   
        }
        // Data.newReleasedEvent is not cleared here, so the same release is still pending when the
        // base handler runs.
        super.processEvent();
    }
    
    private void setAllBonusesPassive() {
        setBonuseActive(buttonBonuseRainbow, false);
        setBonuseActive(buttonBonuseBomb, false);
        setBonuseActive(buttonBonuseKamikadze, false);
        setBonuseActive(buttonBonuseLife, false);
        setBonuseActive(buttonBonuseTrahectory, false);
        setBonuseActive(buttonBonusePause, false);
        setBonuseActive(buttonBonuseReverse, false);
        ((GenaTextarea)bottomPanel.find(3000)).setText("", 16, 0);
    }
    
    private void createButtonsAndTapZones() {
        createMenuSceneButtonsAndTapZones();
        
        // The balance text is written once here; later changes show only through refresh() and
        // update().
        topPanel = MeshHolder.marketPanel.duplicate();
        topPanel.setTranslation(-162, AlignData.hHeight - 31 - 5);
        ((GenaTextarea)topPanel.find(3000)).setText("" + getMonets(), 16, 0);
        
        elements.addChild(topPanel);

        buttonBuyCoins = MeshHolder.marketButtonBuyCoins.duplicate();
        // With the top panel at x -162, the buy-coins button sits at -162 + 354 - 47 = 145, on the
        // panel's row.
        buttonBuyCoins.setTranslation(topPanel.getX() + 354 - 47, topPanel.getY());       
        elements.addChild(buttonBuyCoins);
        
        tapIds.put(((GenaRectangle)buttonBuyCoins.find(2000)), 62);
        
        if (!Profile.productCoins.isSupported()) {
        	buttonBuyCoins.setRenderingEnable(false);
        }

        buttonBonuseBomb = MeshHolder.marketBonuseBomb.duplicate();
        // Bonus buttons form two rows, with neighbours spaced 119 + dx apart: rainbow at -129 -
        // 139 = -268, life at 10 + 139 = 149. Each price label, child 4000, uses the same index as
        // choseBonuse.
        buttonBonuseBomb.setTranslation(-129, 109.5f);
        elements.addChild(buttonBonuseBomb);
        ((GenaTextarea)buttonBonuseBomb.find(4000)).setText("" + CommonConstants.BONUS_PRICES[5], 16, 1);
        
        buttonBonuseRainbow = MeshHolder.marketBonuseRainbow.duplicate();
        buttonBonuseRainbow.setTranslation(buttonBonuseBomb.getX() - 119 - dx, 107.5f);
        ((GenaTextarea)buttonBonuseRainbow.find(4000)).setText("" + CommonConstants.BONUS_PRICES[6], 16, 1);
        elements.addChild(buttonBonuseRainbow);

        buttonBonuseKamikadze = MeshHolder.marketBonuseKamikadze.duplicate();
        buttonBonuseKamikadze.setTranslation(10, 110.5f);
        ((GenaTextarea)buttonBonuseKamikadze.find(4000)).setText("" + CommonConstants.BONUS_PRICES[4], 16, 1);
        elements.addChild(buttonBonuseKamikadze);
        
        buttonBonuseLife = MeshHolder.marketBonuseLife.duplicate();
        buttonBonuseLife.setTranslation(buttonBonuseKamikadze.getX() + 119 + dx, 96.5f);
        ((GenaTextarea)buttonBonuseLife.find(4000)).setText("" + CommonConstants.BONUS_PRICES[0], 16, 1);
        elements.addChild(buttonBonuseLife);
                        
        buttonBonusePause = MeshHolder.marketBonusePause.duplicate();
        buttonBonusePause.setTranslation(-59, -2.5f);                
        ((GenaTextarea)buttonBonusePause.find(4000)).setText("" + CommonConstants.BONUS_PRICES[3], 16, 1);                
        elements.addChild(buttonBonusePause);
        
        buttonBonuseTrahectory = MeshHolder.marketBonuseTraektory.duplicate();
        buttonBonuseTrahectory.setTranslation(buttonBonusePause.getX() - 119 - dx, -2.5f);
        ((GenaTextarea)buttonBonuseTrahectory.find(4000)).setText("" + CommonConstants.BONUS_PRICES[2], 16, 1);
        elements.addChild(buttonBonuseTrahectory);
        
        // Slot 1 shows the reverse mesh inside GameBubbleScene and the up mesh elsewhere. Both
        // share index 1 and its price.
        buttonBonuseReverse = SceneProcessor.curScene instanceof GameBubbleScene ? 
        			MeshHolder.marketBonuseReverse.duplicate() : MeshHolder.marketBonuseUp.duplicate();
        // Trajectory lands at -59 - 139 = -198 and this button at -59 + 139 = 80, in the same row
        // as pause.
        buttonBonuseReverse.setTranslation(buttonBonusePause.getX() + 119 + dx, -2.5f);
        ((GenaTextarea)buttonBonuseReverse.find(4000)).setText("" + CommonConstants.BONUS_PRICES[1], 16, 1);
        elements.addChild(buttonBonuseReverse);
        
        bottomPanel = MeshHolder.marketPanel.duplicate();
        // The bottom panel is a second copy of the top panel's mesh, placed at y = -hHeight + 90.
        // Its child 2000 is hidden and its child 3000 holds the description.
        bottomPanel.setTranslation(-192, -AlignData.hHeight + 31 + 5 + 54);        
        elements.addChild(bottomPanel);
        
        ((GenaRectangle)bottomPanel.find(2000)).setRenderingEnable(false);
        
        buttonTray = MeshHolder.marketButtonTray.duplicate();
        // The tray sits at x -192 - 46 = -238, 23 above the bottom panel.
        buttonTray.setTranslation(bottomPanel.getX() - 46, bottomPanel.getY() - 54 + 77);      
        elements.addChild(buttonTray);

        tapIds.put(((GenaRectangle)buttonTray.find(2000)), 60);

    	buttonBottomRight = MeshHolder.buttonBack.duplicate();
        buttonBottomRight.setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
        bottombar.addChild(buttonBottomRight);
        tapIds.put(((GenaRectangle)buttonBottomRight.find(2000)), 54);
        
        // The life bonus is offered only in survive mode; elsewhere its button is hidden.
        if(!Game.survive) {
            buttonBonuseLife.setRenderingEnable(false);
        }
    
        // Must run last, because it touches every bonus button and bottomPanel.
        setAllBonusesPassive();    
    }

    private int getMonets() {
    	// Uses the same type-to-counter mapping as buyBonuse and returns 0 for any other type.
    	int mon = 0;
        switch(Game.type) {
	        case 0:
	        	mon = Profile.instance.monetAction;
	        	break;
	        case 1:
	        	mon = Profile.instance.monetArcade;
	        	break;
	        case 2:
	        	mon = Profile.instance.monetAdventure;
	        	break;
	        case 3:
	        	mon = Profile.instance.monetActionSurvive;
	        	break;
	        case 4:
	        	mon = Profile.instance.monetArcadeSurvive;
	        	break;
        }
        return mon;    	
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
    
    public void update() {
    	// Balance changes made elsewhere show up one update after refresh() is called.
    	if (needRefresh) {
    		((GenaTextarea)topPanel.find(3000)).setText("" + getMonets(), 16, 0);
    		needRefresh = false;
    	}
    	super.update();
    }
    
    public int getMenuSceneType() {
        return MENU_SCENE_MARKET;
    }
    
    public static void refresh() {
    	needRefresh = true;
    }
}
