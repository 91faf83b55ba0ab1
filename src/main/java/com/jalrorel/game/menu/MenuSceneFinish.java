/*
 * Builds the end-of-level results screen. It fills three text areas of a duplicated
 * finishTextField with a title, a stats block and an overall or bonus score line, then on a win
 * stores the level result in the profile and saves it. Because win is static, isWin and every
 * score check read the result of the most recently built scene. A Submit button appears only on a
 * win with the profile enabled, and the mirrored Back button maps to action 47.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.util.GenaTimer;

public class MenuSceneFinish extends MenuScene {
    private GenaNode statistField;
    /**
     * Static, so it is overwritten by each new instance and shared with isWin callers.
     */
    private static boolean win;

    public MenuSceneFinish(boolean win) {
        MenuSceneFinish.win = win;
        createButtonsAndTapZones();
    }

    public static boolean isWin() {
        return win;
    }

    private void setStatistText() {
        // Survival mode omits the stage title. Stage and level are shown 1-based, so stage index
        // 1, level index 4 reads "2-5".
        String titleStr = Game.survive ? "" : FontManager.getText("T_STAGE") + " " + (SceneProcessor.numOfStage + 1) + "-" + (SceneProcessor.numOfLevel + 1) + "\n";
        titleStr += FontManager.getText(win ? "T_LEVELUP" : "T_GAMEOVER");

        String statsLine = FontManager.getText("T_STATSHOTS") + ": " + ScoreManager.getShotCount() + "  " +
                FontManager.getText("T_STATCOMBO") + ": " + ScoreManager.getGoodShots() + "\n";
        statsLine += FontManager.getText("T_STATCHAIN") + ": " + ScoreManager.numOfBirdsLastHitDestroyed + "  ";

        // Types 1 and 4 show the dropped count instead of gems; other types show gems only outside
        // survival.
        if (Game.type != 1 &&
                Game.type != 4) {
            statsLine += FontManager.getText("T_STATCOINS") + ": " + ScoreManager.getNumOfCoinsDestroyed() + "\n";
            if (!Game.survive) {
                statsLine += FontManager.getText("T_STATGEMS") + ": " + ScoreManager.getNumOfBruliksDestroyed() + "  ";
            }
            statsLine += FontManager.getText("T_STATTIME") + ": " + GenaTimer.getTime() + "\n";
        } else {
            statsLine += FontManager.getText("T_STATCOINS") + ": " + ScoreManager.getNumOfCoinsDestroyed() + "\n";
            statsLine += FontManager.getText("T_STATDROPPED") + ": " + ScoreManager.getNumOfBirdsCutOff() + "  ";
            statsLine += FontManager.getText("T_STATTIME") + ": " + GenaTimer.getTime() + "\n";
        }
        statsLine += FontManager.getText("T_STATSCORE") + ": " + ScoreManager.getCurrentScore() + " " +
                (thisTryIsBetter() ? FontManager.getText("T_NEWRECORD") : "") + "\n";

        String overalScoresStr = "";
        if (Game.survive) {
            // At difficulty 0 the survival line stays empty. Otherwise the multiplier is
            // difficulty + 1, so difficulty 2 with score 1000 shows multiplier 3 and 3000.
            if (Profile.instance.difficulty > 0) {
                overalScoresStr = FontManager.getText("T_BONUS_SCORE") +
                        (Profile.instance.difficulty + 1) + ": " +
                        ScoreManager.getCurrentScore() * (Profile.instance.difficulty + 1);
            }
        } else {
            int levelScores[] = null;
            // Game types other than 0, 1 and 2 leave levelScores null, and the overall score then
            // shows 0.
            switch (Game.type) {
                case 0:
                    levelScores = Profile.instance.levelScoresAction;
                    break;
                case 1:
                    levelScores = Profile.instance.levelScoresArcade;
                    break;
                case 2:
                    levelScores = Profile.instance.levelScoresAdventure;
                    break;
            }
            int overalScore = 0;
            if (levelScores != null) {
                // sum of the first 50 level scores
                for (int i = 0; i < 50; i++) {
                    overalScore += levelScores[i];
                }
                if (thisTryIsBetter()) {
                    // A level's slot is stage * 10 + level; for example, stage 2, level 3 is index
                    // 23. On a new record the stored score there is swapped for the current score,
                    // so the total already includes it.
                    overalScore -= levelScores[SceneProcessor.numOfStage * 10 + SceneProcessor.numOfLevel];
                    overalScore += ScoreManager.getCurrentScore();
                }
            }
            overalScoresStr = FontManager.getText("T_OVERALSCORES") + ": " + overalScore;
        }


        ((GenaTextarea) statistField.find(2000)).setText(titleStr, 16, 0);
        ((GenaTextarea) statistField.find(4000)).setText(statsLine, 16, 1);
        ((GenaTextarea) statistField.find(3000)).setText(overalScoresStr, 16, 0);

        // This runs after all text is built, so thisTryIsBetter and the overall sum still compare
        // against the previously stored level score.
        if (win) {
            Profile.instance.refreshLevelScoreAndTime(Game.type,
                    SceneProcessor.numOfStage,
                    SceneProcessor.numOfLevel,
                    ScoreManager.getCurrentScore(),
                    GenaTimer.getGameTimeInSec());
            Profile.instance.save();
        }
    }


    /**
     * Always false on a loss. Types 0 to 2 compare the raw score with the level's stored score.
     * Types 3 and 4 compare the difficulty-multiplied score with the stored survival score. Any
     * other type gives false.
     */
    private boolean thisTryIsBetter() {
        if (!win) {
            return false;
        }
        switch (Game.type) {
            case 0:
                return ScoreManager.getCurrentScore() >
                        Profile.instance.levelScoresAction[SceneProcessor.numOfStage * 10 + SceneProcessor.numOfLevel];
            case 1:
                return ScoreManager.getCurrentScore() >
                        Profile.instance.levelScoresArcade[SceneProcessor.numOfStage * 10 + SceneProcessor.numOfLevel];
            case 2:
                return ScoreManager.getCurrentScore() >
                        Profile.instance.levelScoresAdventure[SceneProcessor.numOfStage * 10 + SceneProcessor.numOfLevel];
            case 3:
                return ScoreManager.getCurrentScore() * (Profile.instance.difficulty + 1) > Profile.instance.getScore("action_survival");
            case 4:
                return ScoreManager.getCurrentScore() * (Profile.instance.difficulty + 1) > Profile.instance.getScore("arcade_survival");
        }
        return false;
    }


    private void createButtonsAndTapZones() {
        createMenuSceneButtonsAndTapZones();

        statistField = MeshHolder.finishTextField.duplicate();
        statistField.setTranslation(0, 0);
        elements.addChild(statistField);
        // Must follow the duplicate and addChild, since setStatistText writes into statistField's
        // text areas.
        setStatistText();
        if (win && Profile.isEnabled()) {
            // The scores and the records table id are set up before the Submit button, which maps
            // to action 91.
            MenuActions.setGameScores();
            buttonBottomLeft = MeshHolder.buttonSubmit.duplicate();
            buttonBottomLeft.setTranslation(LEFT_SOFT_BUTTON_X, LEFT_SOFT_BUTTON_Y);
            bottombar.addChild(buttonBottomLeft);
            MenuSceneRecords.setTableId(Game.type);
            tapIds.put((GenaRectangle) buttonBottomLeft.find(2000), 91);
        }
        buttonBottomRight = MeshHolder.buttonBack.duplicate();
        // The Back button is mirrored by a 180° turn about the Y axis and shifted 76 units right
        // of the usual slot, likely to offset the flip.
        buttonBottomRight.postRotate(180, 0, 1, 0);
        buttonBottomRight.setTranslation(RIGHT_SOFT_BUTTON_X + 76, RIGHT_SOFT_BUTTON_Y);
        bottombar.addChild(buttonBottomRight);
        tapIds.put((GenaRectangle) buttonBottomRight.find(2000), 47);

    }

    /**
     * When inAnimation is 1 it is reset to 0; when it is -1, MenuProcessor is told the animation
     * is complete. Other values do nothing.
     */
    public void finishAnimation() {
        if (inAnimation == 1) {
            inAnimation = 0;
        } else if (inAnimation == -1) {
            MenuProcessor.animationComplete();
        }
    }

    public int getMenuSceneType() {
        return MENU_SCENE_FINISH;
    }
}
