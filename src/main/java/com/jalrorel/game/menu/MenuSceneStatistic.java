/*
 * Builds the statistics menu screen. The constructor first creates the shared menu buttons and a
 * copy of the info text field, then fills that field with totals read from Profile.instance. The
 * text is built only at construction, so it shows the values present when the scene is created.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.profile.Profile;

public class MenuSceneStatistic extends MenuScene {

	/**
	 * Its child nodes with ids 2000 and 3000 receive the title and the statistics body.
	 */
	private GenaNode textField;


	public MenuSceneStatistic() {
		// Must run before setText, which looks up child nodes of the textField created here.
		createButtonsAndTapZones();
		setText();
	}


	private void createButtonsAndTapZones() {
		createMenuSceneButtonsAndTapZones();

		textField = MeshHolder.infoTextField.duplicate();
		textField.setTranslation(0.0f, 0.0f);
		elements.addChild(textField);

		buttonBottomLeft = MeshHolder.buttonInfo.duplicate();
		buttonBottomLeft.setTranslation(LEFT_SOFT_BUTTON_X, LEFT_SOFT_BUTTON_Y);
		bottombar.addChild(buttonBottomLeft);
		// Each button's tap zone is its child rectangle with id 2000, stored in tapIds with that
		// button's action id.
		tapIds.put((GenaRectangle) buttonBottomLeft.find(2000), 48);

		buttonBottomRight = MeshHolder.buttonBack.duplicate();
		buttonBottomRight.setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
		bottombar.addChild(buttonBottomRight);
		tapIds.put((GenaRectangle) buttonBottomRight.find(2000), 0);
	}


	private void setText() {
		String statistic;
		statistic = FontManager.getText("T_STATSINFO_1") + ": " + Profile.instance.getScore("total") + "\n";
		int seconds = 0;
		int min;
		int hour;
		// Adds the per-level times of all three mode arrays, using the action array's length for
		// all three.
		for (int k = 0; k < Profile.instance.levelTimesAction.length; k++) {
			seconds += Profile.instance.levelTimesAction[k] + Profile.instance.levelTimesAdventure[k] + Profile.instance.levelTimesArcade[k];
		}
		// For example, 3725 seconds gives hour 1, min 2 and seconds 5, shown as 1:02:05; hours are
		// not zero-padded.
		hour = seconds / 3600;
		min = (seconds % 3600) / 60;
		seconds = seconds % 60;
		statistic += FontManager.getText("T_STATSINFO_2") + ": " + hour + ":" + ((min < 10) ? "0" : "") + min + ":"
				+ (((seconds < 10) ? "0" : "") + seconds) + "\n";
		int count = 0;
		byte[] ach = Profile.instance.getAchievements();
		for (int i = 0; i < ach.length; i++) {
			if (ach[i] == 1) {
				count++;
			}
		}
		statistic += FontManager.getText("T_STATSINFO_3") + ": " + count + "\n";
		statistic += FontManager.getText("T_STATSINFO_4") + ": "
				+ (Profile.instance.monetAction + Profile.instance.monetAdventure + Profile.instance.monetArcade) + "\n";
		statistic += FontManager.getText("T_STATSINFO_5") + ": " + Profile.instance.bonusesPurchased + "\n";
		count = 0;
		// Counts each level and mode pair with a positive completion value, so a level finished in
		// all three modes adds 3.
		for (int k = 0; k < Profile.instance.completedAction.length; k++) {
			if (Profile.instance.completedAction[k] > 0) {
				count++;
			}
			if (Profile.instance.completedAdventure[k] > 0) {
				count++;
			}
			if (Profile.instance.completedArcade[k] > 0) {
				count++;
			}
		}
		statistic += FontManager.getText("T_STATSINFO_6") + ": " + count;

		((GenaTextarea) textField.find(2000)).setText(FontManager.getText("T_STATS"), 16, 0);
		((GenaTextarea) textField.find(3000)).setText(statistic, 16, 1);
	}


	@Override
	public int getMenuSceneType() {
		return MENU_SCENE_STATISTIC;
	}
}
