/*
 * Shows one scores table received from outside, as a single page. Rows are [rank, name, score]
 * strings, and rows whose score is "0" are left out. The header is chosen from the table id. The
 * close button's tap zone is given the action returned by MenuActions.getActionOnCloseScores.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;

public class MenuSceneRecordsServer
extends MenuSceneInfo {
    private String tableId;
    private String[][] table; // columns: rank name score

    public MenuSceneRecordsServer(String tableId, String[][] table) {
        this.tableId = tableId;
        this.table = table;
        this.numOfPages = 0;
        this.createMenuSceneInfoButtonsAndTapZones();
        this.setTextes();
        this.tapIds.put((GenaRectangle)this.buttonBottomRight.find(2000), MenuActions.getActionOnCloseScores());
    }

    private String getText(String[][] table) {
        int i;
        String s = "";
        for (i=0; i<table.length; ++i) {
            // The score is compared as the string "0", so a value like "00" would still be listed.
            if (table[i][2].equals("0")) continue;
            s = s + table[i][0] + ". " + table[i][1] + "    " + table[i][2] + "\n";
        }
        return s;
    }
    private String getHeader(String tableId) {
        // Maps the five known table ids to their titles and returns "" for any other id.
        return tableId.equals("arcade") ? FontManager.getText("T_ARCADEGAME") : (
                tableId.equals("adventure") ? FontManager.getText("T_ADVENTUREGAME") : (
                tableId.equals("action") ? FontManager.getText("T_ACTIONGAME") : (
                tableId.equals("arcade_survival") ? FontManager.getText("T_ARCADESURVIVE") : (
                tableId.equals("action_survival") ? FontManager.getText("T_ACTIONSURVIVE") : ""
                ))));
    }
    public void setTextes() {
        ((GenaTextarea)this.textField.find(2000)).setText(this.getHeader(this.tableId), 16, 0);
        ((GenaTextarea)this.textField.find(3000)).setText(this.getText(this.table), 16, 0);
    }
    
    @Override
	public int getMenuSceneType() {
        return MENU_SCENE_RECORDS_SERVER;
    }
}
