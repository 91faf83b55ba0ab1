/*
 * A name-entry screen for the profile at index numOfProfile. The constructor builds 36 key buttons
 * in rows of 10, 10, 9 and 7, each labelled with one character of signs, with small random
 * offsets. A released tap on a key appends that character to the input field, up to 8 characters.
 * After any tap that lands on a rectangle, checkName shows the OK button only for a non-empty name
 * other than "EMPTY".
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.common.Data;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.m3g.RectanglesManager;
import com.jalrorel.game.util.GenaUtils;
import com.jalrorel.sdk.ProfileManager;

public class MenuSceneKeyboard extends MenuScene {

	public GenaNode textField;
	public int numOfProfile;

	private GenaNode [] keyButtons;

	private static final float dx = 5;
	private static final float dy = 5;

	/**
	 * Key i both displays and types signs.charAt(i); its 36 characters match the 36 buttons.
	 */
	private static final String signs = "1234567890QWERTYUIOPASDFGHJKLZXCVBNM";

	/**
	 * These constants are computed once at class initialisation from AlignData. With width 800:
	 * (800 - 34)/10 - 68 = 8.6 px gap, giving a 76.6 px column step.
	 */
	private static final float DIST_BETW_BUT_H = (AlignData.width - 34f) / 10 - 68f;
	private static final float DIST_BETW_BUT_POS_H = DIST_BETW_BUT_H + 68f;

	private static final float DIST_BETW_BUT_V = (AlignData.height) / 7f - 57f;
	private static final float DIST_BETW_BUT_POS_V = DIST_BETW_BUT_V + 57f;

	/**
	 * Rows 3 and 4 are indented a further 34 and 68 px, and each row sits DIST_BETW_BUT_POS_V
	 * below the one above.
	 */
	private static final float row1X = -AlignData.hWidth + DIST_BETW_BUT_H/2f + 17f;
	private static final float row2X = row1X;
	private static final float row3X = row2X + 34f;
	private static final float row4X = row3X + 34f;

	private static final float row1Y = AlignData.hHeight - 31 - 57f - DIST_BETW_BUT_V * 4;
	private static final float row2Y = row1Y - DIST_BETW_BUT_POS_V;
	private static final float row3Y = row2Y - DIST_BETW_BUT_POS_V;
	private static final float row4Y = row3Y - DIST_BETW_BUT_POS_V;

	public MenuSceneKeyboard(int numOfProfile) {
		createButtonsAndTapZones();

		this.numOfProfile = numOfProfile;

		String presetName = "PLAYER";

		// Indices at or beyond the profile count keep the default name "PLAYER".
		if (numOfProfile < ProfileManager.getProfileQty()) {
			presetName = ProfileManager.getNameByIndex(numOfProfile);
		}

		((GenaTextarea) textField.find(3000))
				.setText(presetName, 16, 0);
	}

	@Override
	protected void processEvent() {
		boolean iTapped = false;

		if (Data.newReleasedEvent) {
			GenaRectangle rect = RectanglesManager.getRectangle(
					Data.releasedEvent.getX(), Data.releasedEvent.getY());
			if (rect != null) {
				// The matched index selects the character. iTapped is set for any rectangle hit,
				// key or not, so checkName runs after super.processEvent has also handled the tap.
				for (int i = 0; i < 36; ++i) {
					if (keyButtons[i].find(2000).equals(rect)) {

						GenaTextarea tf = (GenaTextarea) textField.find(3000);
						// Once the name has 8 characters, further key taps are ignored.
						if(tf.getText().length() < 8)
							tf.setText(tf.getText() + signs.charAt(i), 16, 0);
						break;
					}
				}
				iTapped = true;
			}
		}

		super.processEvent();

		if (iTapped) {
			checkName();
		}
	}

	// Shows the OK button only when a usable name has been entered
	private void checkName() {
		GenaTextarea tf = (GenaTextarea) textField.find(3000);
		// "EMPTY" counts as no name, the same as null or "".
		if (tf.getText() == null || tf.getText().length() == 0
				|| tf.getText().equals("EMPTY")) {
			buttonBottomLeft.setRenderingEnable(false);
		} else {
			buttonBottomLeft.setRenderingEnable(true);
		}
	}

	private void createButtonsAndTapZones() {
		createMenuSceneButtonsAndTapZones();

		textField = MeshHolder.inputField.duplicate();
		textField.setTranslation(0f, AlignData.hHeight - 31f - DIST_BETW_BUT_V - 28f);
		elements.addChild(textField);
		tapIds.put((GenaRectangle) textField.find(2000), 57);

		keyButtons = new GenaNode[36];

		for(int i = 0; i < 36; ++i) {
			keyButtons[i] = MeshHolder.buttonKeybord0.duplicate();
			// Indices 0-9 fill row 1 (the digits), 10-19 row 2, 20-28 row 3 and 29-35 row 4.
			if(i < 10) {
				keyButtons[i].setTranslation(row1X + i * DIST_BETW_BUT_POS_H + GenaUtils.random(dx), row1Y - GenaUtils.random(dy));
			} else if(i < 20) {
				keyButtons[i].setTranslation(row2X + (i - 10) * DIST_BETW_BUT_POS_H + GenaUtils.random(dx), row2Y - GenaUtils.random(dy));
			} else if(i < 29) {
				keyButtons[i].setTranslation(row3X + (i - 20) * DIST_BETW_BUT_POS_H + GenaUtils.random(dx), row3Y - GenaUtils.random(dy));
			} else {
				keyButtons[i].setTranslation(row4X + (i - 29) * DIST_BETW_BUT_POS_H + GenaUtils.random(dx), row4Y - GenaUtils.random(dy));
			}

			((GenaTextarea)keyButtons[i].find(3000)).setText("" + signs.charAt(i), 16, 0);
			elements.addChild(keyButtons[i]);
		}

		buttonBottomLeft = MeshHolder.buttonOK.duplicate();
		// OK is placed relative to barBottomDecorLeft rather than LEFT_SOFT_BUTTON_X.
		buttonBottomLeft.setTranslation(barBottomDecorLeft.getX() + 36f - 73f, LEFT_SOFT_BUTTON_Y);
		bottombar.addChild(buttonBottomLeft);
		tapIds.put((GenaRectangle) buttonBottomLeft.find(2000), 65);

		buttonBottomRight = MeshHolder.buttonBack.duplicate();
		buttonBottomRight.setTranslation(RIGHT_SOFT_BUTTON_X, RIGHT_SOFT_BUTTON_Y);
		bottombar.addChild(buttonBottomRight);
		tapIds.put((GenaRectangle) buttonBottomRight.find(2000), 37);
	}

	@Override
	public int getMenuSceneType() {
		return MENU_SCENE_KEYBOARD;
	}

}
