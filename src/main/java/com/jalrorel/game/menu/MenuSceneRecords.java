/*
 * Shows local high scores across five pages, one per game mode, for every profile on the device.
 * It loads every profile in turn to read its per-mode scores, restores the profile that was
 * active, then sorts each page by descending score. The page-to-mode mapping lives in gameTypes,
 * and the static lastPage records the shown page for the static getTableId. When the active
 * profile has a positive score on the shown table, a submit button with tap id 91 is shown.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.sdk.ProfileManager;

public class MenuSceneRecords
extends MenuSceneInfo {
	private String[][] names;
	private int[][] scores;
	private int numOfPlayers = 0;
	public MenuActions tapSubmit;
	private static int lastPage = 0;
	/**
	 * Maps page index to the game id used by buildHeader and getTableId. Page 0 gives id 2
	 * ("adventure"), which matches scores[0] in fillData.
	 */
	public static int[] gameTypes = new int[]{2, 1, 0, 4, 3};

	public MenuSceneRecords() {
		this.numOfPages = 5;
		this.numOfPlayers = ProfileManager.getProfileQty();
		this.fillData();
		this.createButtonsAndTapZones();
		this.setTextesForMenuSceneRecords();
		this.prevScene = sceneMain;
	}
	private void fillData() {
		int i;
		int activeProfileIndex = ProfileManager.getActiveProfileIndex();
		// Saving first means activateProfile(i) below reads the active profile's latest scores.
		// The original index is reactivated once all scores are read.
		Profile.instance.save();
		this.names = new String[5][];
		this.scores = new int[5][];
		for (int d = 0; d < 5; ++d) {
			this.names[d] = new String[this.numOfPlayers];
			this.scores[d] = new int[this.numOfPlayers];
		}
		for (i = 0; i < this.numOfPlayers; ++i) {
			for (int d = 0; d < 5; ++d) {
				this.names[d][i] = ProfileManager.getNameByIndex(i);
			}
			ProfileManager.activateProfile(i);
			this.scores[0][i] = Profile.instance.getScore("adventure");
			this.scores[1][i] = Profile.instance.getScore("arcade");
			this.scores[2][i] = Profile.instance.getScore("action");
			this.scores[3][i] = Profile.instance.getScore("arcade_survival");
			this.scores[4][i] = Profile.instance.getScore("action_survival");
		}
		ProfileManager.activateProfile(activeProfileIndex);
		// Insertion sort per page, highest score first, moving each name with its score. Because
		// the comparison is strict, ties keep profile order. Example: [5, 9, 7] becomes [9, 5, 7]
		// at k=1 and [9, 7, 5] at k=2, where j stops at 1 because 9 < 7 fails.
		for (int s = 0; s < this.numOfPages; ++s) {
			for (int k = 1; k < this.numOfPlayers; ++k) {
				int j = k;
				for (i = k-1; i >= 0 && this.scores[s][i] < this.scores[s][k]; --i) {
					j = i;
				}
				if (j == k) continue;
				int prevVal = this.scores[s][k];
				String prevString = this.names[s][k];
				for (i = k; i > j; --i) {
					this.scores[s][i] = this.scores[s][i - 1];
					this.names[s][i] = this.names[s][i - 1];
				}
				this.scores[s][j] = prevVal;
				this.names[s][j] = prevString;
			}
		}
	}
	private void createButtonsAndTapZones() {
		this.createMenuSceneInfoButtonsAndTapZones();
	}
	private String buildText(int page) {
		String s = "";
		// One line per profile in "rank. name    score" form, with rank starting at 1 from the
		// sorted order.
		for (int i=0; i<numOfPlayers; ++i) {
			s = s + (i+1) + ". " + this.names[page][i] + "    " + scores[page][i] + "\n";
		}
		return s;
	}
	private String buildHeader(int gameId) {
		switch (gameId) {
		case 1: {
			return FontManager.getText("T_ARCADEGAME");
		}
		case 0: {
			return FontManager.getText("T_ACTIONGAME");
		}
		case 2: {
			return FontManager.getText("T_ADVENTUREGAME");
		}
		case 4: {
			return FontManager.getText("T_ARCADESURVIVE");
		}
		case 3: {
			return FontManager.getText("T_ACTIONSURVIVE");
		}
		}
		// An unknown game id yields an empty header.
		return "";
	}
	@Override
	public void setTextes() {
		this.setTextesForMenuSceneRecords();
	}

	private void setTextesForMenuSceneRecords() {
		// Neighbouring pages wrap around the five pages: page 0 gets prev 4 and next 1, and page 4
		// gets next 0.
		int prev = this.page == 0 ? 4 : this.page-1;
		int next = this.page == 4 ? 0 : this.page+1;
		((GenaTextarea)this.textField.find(3000)).setText(this.buildText(this.page), 16, 0);
		((GenaTextarea)this.textField.find(2000)).setText(this.buildHeader(gameTypes[this.page]), 16, 0);
		// The side panels are refilled only when no page animation is running.
		if (this.inAnimation == 0) {
			((GenaTextarea)this.textFieldPrev.find(3000)).setText(this.buildText(prev), 16, 0);
			((GenaTextarea)this.textFieldPrev.find(2000)).setText(this.buildHeader(gameTypes[prev]), 16, 0);
			((GenaTextarea)this.textFieldNext.find(3000)).setText(this.buildText(next), 16, 0);
			((GenaTextarea)this.textFieldNext.find(2000)).setText(this.buildHeader(gameTypes[next]), 16, 0);
		}
		lastPage = this.page;
		// The submit button is created lazily once and reused. It is re-added with tap id 91 when
		// the active profile has a positive score for the current table, and removed otherwise.
		if (Profile.isEnabled() && Profile.instance.getScore(MenuSceneRecords.getTableId()) > 0) {
			if (this.buttonBottomLeft == null) {
				this.buttonBottomLeft = MeshHolder.buttonSubmit.duplicate();
				this.buttonBottomLeft.setTranslation(LEFT_SOFT_BUTTON_X, LEFT_SOFT_BUTTON_Y);
			}
			this.bottombar.addChild(this.buttonBottomLeft);
			this.tapIds.put((GenaRectangle)this.buttonBottomLeft.find(2000), 91);
		} else if (this.buttonBottomLeft != null) {
			this.bottombar.removeChild(this.buttonBottomLeft);
		}
	}
	/**
	 * Turns lastPage into the score key via gameTypes, using the same keys fillData reads. An
	 * unmatched id gives "".
	 */
	public static String getTableId() {
		switch (MenuSceneRecords.gameTypes[MenuSceneRecords.lastPage]) {
			case 0: {
				return "action";
			}
			case 1: {
				return "arcade";
			}
			case 2: {
				return "adventure";
			}
			case 4: {
				return "arcade_survival";
			}
			case 3: {
				return "action_survival";
			}
		}
		return "";
	}
	public static void setTableId(int page) {
		MenuSceneRecords.lastPage = MenuSceneRecords.gameTypes[page];
	}
	
	@Override
	public int getMenuSceneType() {
		return MENU_SCENE_RECORDS;
	}
}
