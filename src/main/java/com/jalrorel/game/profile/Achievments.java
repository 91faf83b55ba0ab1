/*
 * Tracks progress toward the game's achievements and awards them. Most setters and add methods
 * update a counter or flag, here or on Profile.instance, and then call recalcAchievments, which
 * tests each achievement the profile does not yet hold. Newly earned ones are stored in the
 * profile, announced with a popup, and can raise goToAchievmentScreen, the only field that save
 * writes and load reads. Several conditions also read Game.type, Game.survive, the current score
 * and the game timer, so the result depends on the game state at the moment of the call.
 */
package com.jalrorel.game.profile;

import android.util.Log;

import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.PopupManager;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.util.GenaTimer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Achievments {
	/**
	 * Indices 0 to 28 into the profile's achievement list; COUNT is one past the highest.
	 */
	public static final int ACT_100_BIRDS_BY_BOMB = 18;
	public static final int ACT_10_GOOD_SHOOTS = 15;
	public static final int ACT_5_CHAINS_1_SHOOT = 24;
	public static final int ACT_COMPLETE_HARD = 12;
	public static final int ACT_GRAB_1000_ACT_SURV = 8;
	public static final int ACT_GRAB_1000_MONET = 4;
	public static final int ACT_GRAB_MILLION_SCORES = 2;
	public static final int ACT_SURVIVE_25_MIN = 21;
	public static final int ADV_100_BIRDS_BY_BOMB = 16;
	public static final int ADV_10_GOOD_SHOOTS = 13;
	public static final int ADV_5_CHAINS_1_SHOOT = 22;
	public static final int ADV_ALL_GOOD_SHOTS = 19;
	public static final int ADV_COMPLETE_HARD = 10;
	public static final int ADV_GRAB_1000_MONET = 3;
	public static final int ADV_GRAB_500_STONES = 6;
	public static final int ADV_GRAB_MILLION_SCORES = 0;
	public static final int ALL_GET_ALL = 28;
	public static final int ALL_GET_BIRDS_OUT_OF_SCREEN = 26;
	public static final int ALL_MORE_25_BIRDS_1_SHOOT = 23;
	public static final int ALL_PAUSE_MORE_30_SEC_PER_LEVEL = 25;
	public static final int ALL_PLAY_1000_TIMES = 27;
	public static final int ARC_100_BIRDS_BY_BOMB = 17;
	public static final int ARC_10_GOOD_SHOOTS = 14;
	public static final int ARC_COMPLETE_HARD = 11;
	public static final int ARC_GRAB_1000_ARC_SURV = 7;
	public static final int ARC_GRAB_1000_MONET = 5;
	public static final int ARC_GRAB_MILLION_SCORES = 1;
	public static final int ARC_SURVIVE_25_MIN = 20;
	public static final int COUNT = 29;
	public static final int SEND_SCORE = 9;
	/**
	 * When several achievements are awarded in one pass, this holds the highest index among them.
	 */
	public static int lastAward;
	private boolean actionSurvive10min;
	private boolean arcadeSurvive10min;
	public boolean del5ChainsInOneShotAct;
	public boolean del5ChainsInOneShotAdv;
	public boolean getAllBirdBack;
	/**
	 * The good-shot counters only grow, because their setters ignore values that are not above the
	 * current one.
	 */
	public int goodShotsAction;
	public int goodShotsAdventure;
	public int goodShotsArcade;
	public boolean killOver25bird;
	/**
	 * Increased only by setLevelComplete and not part of save or load.
	 */
	private int levelCompleted;
	/**
	 * 0 means no pending visit to the achievement screen; recalcAchievments changes it to 1 only
	 * from 0.
	 */
	public int goToAchievmentScreen = 0;


	public boolean notAllowToFlyAwayArcade = true;
	public boolean gameWin = false;
	/**
	 * Starts true and is changed only by setAllGoodShots; ADV_ALL_GOOD_SHOTS needs it together
	 * with gameWin.
	 */
	private boolean allGoodShots = true;
	public boolean submit = false;

	public boolean was30secInPause;


	public void save(DataOutputStream out) throws IOException {
		// Writes a single int, so load must read exactly one int at the same point in the stream.
		out.writeInt(goToAchievmentScreen);
	}


	public void load(DataInputStream in) throws IOException {
		goToAchievmentScreen = in.readInt();
	}


	public void recalcAchievments() {
		Profile pro = Profile.instance;
		// Collects achievements earned in this pass; entries for achievements already held stay
		// false.
		boolean[] achievments = new boolean[COUNT];

		for (int k = 0; k < COUNT; k++) {
			// Achievements the profile already holds are not tested again.
			if (pro.getAchievement(k) == false) {

				switch (k) {
				case ADV_GRAB_MILLION_SCORES:
					// Adds the stored mode total to the running score: for example, 990000 stored
					// adventure points plus 10000 current points reach 1000000 while Game.type is
					// 2.
					achievments[k] = (Game.type == 2)
							&& (pro.getScore("adventure") + ScoreManager.getCurrentScore() >= 1000000);
					break;
				case ARC_GRAB_MILLION_SCORES:
					achievments[k] = (Game.type == 1)
							&& (pro.getScore("arcade") + ScoreManager.getCurrentScore() >= 1500000);
					break;
				case ACT_GRAB_MILLION_SCORES:
					achievments[k] = (Game.type == 0)
							&& (pro.getScore("action") + ScoreManager.getCurrentScore() >= 500000);
					break;
				case ARC_GRAB_1000_MONET:
					achievments[k] = pro.monetArcade >= 400;
					break;
				case ACT_GRAB_1000_MONET:
					achievments[k] = pro.monetAction >= 300;
					break;
				case ADV_GRAB_1000_MONET:
					achievments[k] = pro.monetAdventure >= 500;
					break;
				case ADV_GRAB_500_STONES:
					achievments[k] = pro.stonesAdventure >= 300;
					break;
				case ARC_GRAB_1000_ARC_SURV:
					// Needs type 4, or type 1 in survive mode, together with a current score of at
					// least 80000 and fewer than 4 arcade lives lost.
					achievments[k] = ((Game.type == 4) || ((Game.type == 1) && Game.survive))
							&& (ScoreManager.getCurrentScore() >= 80000) && (pro.lifeLostArcade < 4);
					break;
				case ACT_GRAB_1000_ACT_SURV:
					achievments[k] = ((Game.type == 3) || ((Game.type == 0) && Game.survive))
							&& (ScoreManager.getCurrentScore() >= 200000) && (pro.lifeLostAction < 4);
					break;
				case SEND_SCORE:
					// Granted directly into the profile, so it never enters achievments and gets
					// no popup or screen request from this pass.
					if (submit == true) {
						pro.addAchievement(k);
					}
					break;
				case ADV_COMPLETE_HARD:
					boolean allHardAdventure = true;
					// All levels 0 to 49 need a completion value of at least 3 in this mode.
					for (int i = 0; i < 50; i++) {
						allHardAdventure &= Profile.instance.completedAdventure[i] >= 3;

					}
					achievments[k] = allHardAdventure;
					break;
				case ARC_COMPLETE_HARD:
					boolean allHardArcade = true;
					for (int i = 0; i < 50; i++) {
						allHardArcade &= Profile.instance.completedArcade[i] >= 3;

					}
					achievments[k] = allHardArcade;
					break;
				case ACT_COMPLETE_HARD:
					boolean allHardAction = true;
					for (int i = 0; i < 50; i++) {
						allHardAction &= Profile.instance.completedAction[i] >= 3;

					}
					achievments[k] = allHardAction;
					break;
				case ADV_10_GOOD_SHOOTS:
					achievments[k] = goodShotsAdventure > 30;
					break;
				case ARC_10_GOOD_SHOOTS:
					achievments[k] = goodShotsArcade > 20;
					break;
				case ACT_10_GOOD_SHOOTS:
					achievments[k] = goodShotsAction > 30;
					break;
				case ADV_100_BIRDS_BY_BOMB:
					achievments[k] = pro.killedByBombAdventure > 300;
					break;
				case ARC_100_BIRDS_BY_BOMB:
					achievments[k] = pro.killedByBombArcade > 300;
					break;
				case ACT_100_BIRDS_BY_BOMB:
					achievments[k] = pro.killedByBombAction > 300;
					break;
				case ADV_ALL_GOOD_SHOTS:
					achievments[k] = (allGoodShots && gameWin) && (Game.type == 2);
					break;
				case ARC_SURVIVE_25_MIN:
					// 1500 seconds is 25 minutes of game time.
					achievments[k] = (GenaTimer.getGameTimeInSec() >= 1500)
							&& ((Game.type == 4) || ((Game.type == 1) && Game.survive));
					break;
				case ACT_SURVIVE_25_MIN:
					achievments[k] = (GenaTimer.getGameTimeInSec() >= 1500)
							&& ((Game.type == 3) || ((Game.type == 0) && Game.survive));
					break;
				case ADV_5_CHAINS_1_SHOOT:
					achievments[k] = del5ChainsInOneShotAdv;
					break;
				case ACT_5_CHAINS_1_SHOOT:
					achievments[k] = del5ChainsInOneShotAct;
					break;
				case ALL_MORE_25_BIRDS_1_SHOOT:
					achievments[k] = killOver25bird;
					break;
				case ALL_PAUSE_MORE_30_SEC_PER_LEVEL:
					achievments[k] = was30secInPause;
					break;
				case ALL_GET_BIRDS_OUT_OF_SCREEN:
					achievments[k] = getAllBirdBack;
					break;
				case ALL_PLAY_1000_TIMES:
					achievments[k] = levelCompleted >= 1000;
					break;
				case ALL_GET_ALL:
					boolean add = true;
					// Works because this is the last index: every lower entry of achievments is
					// already decided in this pass, and achievements held from earlier passes come
					// from the profile.
					for (int i = 0; i < k; i++) {
						// the score-sending achievement only counts when the profile is enabled
						if (!Profile.isEnabled() && i == SEND_SCORE) {
							continue;
						}
						add &= achievments[i] || pro.getAchievement(i);
					}
					achievments[k] = add;

					break;
				}
			}
		}

		boolean toScreen = false;
		// Awarding runs only after every test, so the ALL_GET_ALL check above sees this pass's
		// results before any of them are stored.
		for (int i = 0; i < COUNT; i++) {
			if (achievments[i] == true) {
				pro.addAchievement(i);
				lastAward = i;
				// set popup to achievment
				PopupManager.addPopup(FontManager.getText("T_ACHIEVMENT_" + (i + 1)), 11);
				toScreen = true;
			}
		}

		// Later awards while the flag is already 1 leave it unchanged.
		if (toScreen && goToAchievmentScreen == 0) {
			goToAchievmentScreen = 1;
		}
	}


	public void setDel5ChainsInOneShotAct(boolean del5ChainsInOneShotAct) {
		this.del5ChainsInOneShotAct = del5ChainsInOneShotAct;
		recalcAchievments();
	}


	public void setDel5ChainsInOneShotAdv(boolean del5ChainsInOneShotAdv) {
		this.del5ChainsInOneShotAdv = del5ChainsInOneShotAdv;
		recalcAchievments();
	}


	public void setGetAllBirdBack(boolean getAllBirdBack) {
		this.getAllBirdBack = getAllBirdBack;
		recalcAchievments();
	}


	public void setGoodShotsAction(int goodShotsAction) {
		// A smaller or equal value is ignored and triggers no recalculation.
		if (this.goodShotsAction < goodShotsAction) {
			this.goodShotsAction = goodShotsAction;
			recalcAchievments();
		}
	}


	public void setGoodShotsAdventure(int goodShotsAdventure) {
		if (this.goodShotsAdventure < goodShotsAdventure) {
			this.goodShotsAdventure = goodShotsAdventure;
			recalcAchievments();
		}
	}


	public void setGoodShotsArcade(int goodShotsArcade) {
		if (this.goodShotsArcade < goodShotsArcade) {
			this.goodShotsArcade = goodShotsArcade;
			recalcAchievments();
		}
	}


	public void setKillOver25bird(boolean killOver25bird) {
		this.killOver25bird = killOver25bird;
		recalcAchievments();
	}


	public void setLevelComplete() {
		// Each call counts one level toward ALL_PLAY_1000_TIMES, which needs a count of 1000.
		levelCompleted++;
		recalcAchievments();
	}


	public void setNotAllowToFlyAwayArcade(boolean notAllowToFlyAwayArcade) {
		this.notAllowToFlyAwayArcade = notAllowToFlyAwayArcade;
		recalcAchievments();
	}


	public void setWas30secInPause(boolean was30secInPause) {
		this.was30secInPause = was30secInPause;
		recalcAchievments();
	}


	/**
	 * The check runs right after the addition, so the call that takes monetAction to 300 or more
	 * awards ACT_GRAB_1000_MONET.
	 */
	public void addMonetsAction(int i) {
		Profile.instance.monetAction += i;
		recalcAchievments();
	}


	public void addMonetsArcade(int i) {
		Profile.instance.monetArcade += i;
		recalcAchievments();
	}


	public void addMonetsAdventure(int i) {
		Profile.instance.monetAdventure += i;
		recalcAchievments();
	}


	public void setActionSurvive10min(boolean actionSurvive10min) {
		this.actionSurvive10min = actionSurvive10min;
		recalcAchievments();
	}


	public void setArcadeSurvive10min(boolean arcadeSurvive10min) {
		this.arcadeSurvive10min = arcadeSurvive10min;
		recalcAchievments();
	}


	public void setAllGoodShots(boolean allGoodShots) {
		this.allGoodShots = allGoodShots;
		recalcAchievments();
	}


	public void addKilledByBomb(int count) {
		Log.v("addKilledByBomb", "" + count);
		// Adds the count to the per-mode total chosen by Game.type and ignores other types. No
		// recalculation runs here, so the bomb achievements are tested on the next call that does
		// recalculate.
		switch (Game.type) {
		case 0:
			Profile.instance.killedByBombAction += count;
			break;
		case 1:
			Profile.instance.killedByBombArcade += count;
			break;
		case 2:
			Profile.instance.killedByBombAdventure += count;
			break;
		}
	}
}
