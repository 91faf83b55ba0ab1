/*
 * Builds the language-selection menu scene, with one long button per localization reported by
 * Strings and a back button in the bottom bar. Each update first runs any pending MainActivity
 * action, then either plays the scene animation or handles the latest tap. A tap on a language
 * button activates that localization by its array index and restyles every button, so only the
 * tapped one uses style 0. A tap on the back button moves to the settings scene.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.common.Data;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.m3g.RectanglesManager;
import com.jalrorel.game.util.GenaUtils;
import com.jalrorel.sdk.Strings;

public class MenuSceneLanguage extends MenuScene{
		
	/**
	 * Indexed like Strings.getLocalizationsFull(), so a button's index is exactly the value handed
	 * to Strings.activateLocalization.
	 */
	private GenaNode[] langButtons;	
		
	private final static float DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL = 86.0f;	
	private final static float DISTANCE_BETWEEN_BUTTONS_VERTICAL = 10.0f;	
	
	private final static float MAIN_COLUMN_LEFT_BORDER = -
															AlignData.hWidth + 50.0f;	
	private final static float MAIN_COLUMN_TOP_BORDER = AlignData.hHeight - 31.0f - 10.0f;
	
	private final static float MAIN_COLUMN_DX = (AlignData.hWidth - 275.0f) / 3.0f;
		
	public MenuSceneLanguage() {		
		createButtonsAndTapZones();		
	}
	
	protected void processEvent() {
		// Only releases are handled here, and the flag is cleared even when no zone was hit, so
		// each release is handled once.
		if (Data.newReleasedEvent) {
			GenaRectangle tapZone = 
				RectanglesManager.getRectangle(
						Data.releasedEvent.getX(), Data.releasedEvent.getY());			
		
			if (tapZone != null) {
				for (int i = 0; i < langButtons.length; i++) {
					GenaTextarea textarea = 
						(GenaTextarea)langButtons[i].find(3000);
					// The label is read before it is overwritten so it can be put back with the
					// new style argument: 0 for the chosen language, 1 for the rest.
					String text = textarea.getText();					
					if (langButtons[i].find(2000).equals(tapZone)) {						
						
						Strings.activateLocalization(i);							
											
						textarea.setText("0", 16, 0);
						textarea.setText(text, 16, 0);						
						
					} else {						
						
						textarea.setText("0", 16, 1);
						textarea.setText(text, 16, 1);						
					}					
				}

				if (buttonBottomRight.find(2000).equals(tapZone)) {
					MenuProcessor.setNextScene(new MenuSceneSettings());
				}	
			}			
			Data.newReleasedEvent = false;
		}
	}
	
	private void createButtonsAndTapZones() {
		
		createMenuSceneButtonsAndTapZones();				

		String[] langs = Strings.getLocalizationsFull();
		int activeLangNum = Strings.getActiveLocalizationIndex();
		langButtons = new GenaNode[langs.length];		
		
		for (int i = 0; i < langButtons.length; i++) {			
			langButtons[i] = MeshHolder.buttonLong.duplicate();			
			// four buttons per column, columns placed with a random horizontal offset
			int column = i / 4;
			// With r as the random part, column 0 lands at -(DX + r) - 275, column 1 at DX + r and
			// column 2 at 3(DX + r) + 275; rows step down 86 units, so index 5 is column 1, second
			// row.
			langButtons[i]
				.setTranslation(
					(column * 2 - 1) * (MAIN_COLUMN_DX + GenaUtils.random(MAIN_COLUMN_DX))
						+ (column - 1) * 275,				
					MAIN_COLUMN_TOP_BORDER
						- DISTANCE_BETWEEN_BUTTON_POSITIONS_VERTICAL * (i % 4));
			
			if (activeLangNum == i) {			
				((GenaTextarea)langButtons[i].find(3000)).
					setText(langs[i], 16, 0);							
			} else {
				((GenaTextarea)langButtons[i].find(3000)).
					setText(langs[i], 16, 1);	
			}
			
			elements.addChild(langButtons[i]);
		}

		buttonBottomRight		= MeshHolder.buttonBack.duplicate();
		buttonBottomRight.
			setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
		bottombar.addChild(buttonBottomRight);
		
		// Only the back button's zone is registered; language buttons are matched in processEvent
		// by comparing the tap zone with each button's child 2000.
		tapIds.put((GenaRectangle)buttonBottomRight.find(2000), 3);
				
	}	
		
	public void update() {		
		if(MainActivity.nextAction != -1) {
			MenuActions.action(MainActivity.nextAction);
			MainActivity.nextAction = -1;
		}		
					
		if (flyBirdsManager != null)
			flyBirdsManager.update();					
			
		// Touch events wait while the scene animates.
		if (inAnimation()) {
			animate();			
		} else {				
			processEvent();
		}
	}
	
	@Override
	public int getMenuSceneType() {	
		return MENU_SCENE_LANGUAGE;
	}
	

}
