package com.jalrorel.game.menu;

import android.graphics.Bitmap;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.MainActivity;
import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.Gun;
import com.jalrorel.game.common.PopupManager;
import com.jalrorel.game.m3g.FontManager;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.GameMenuScene;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.game.util.PaymentService;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.ProfileManager;
import com.jalrorel.sdk.Strings;
import com.jalrorel.sdk.Utils;

/**
 * Routes menu action ids to scene changes, purchases and URL opens. Every id must stay unique,
 * because it is both the value stored in a scene's tapIds and the case label below. The numbers
 * 22-30, 42-45, 73 and 94-95 are unused.
 */
public class MenuActions {

	public static final int ACT_GOTO_MAIN_MENU = 0;
	public static final int ACT_GOTO_MENU_GAME_TYPE = 1;
	public static final int ACT_SHOW_ACHIVMENTS_BUTTONS = 2;
	public static final int ACT_GOTO_MENU_SETTINGS = 3;
	public static final int ACT_SHOW_ONLINE_BUTTONS = 4;
	public static final int ACT_QUICK_PLAY = 5;
	public static final int ACT_GOTO_MORE_GAMES = 6;
	public static final int ACT_GOTO_EXIT_QUERY = 7;
	public static final int ACT_GOTO_MENU_PRIZES = 8;
	public static final int ACT_GOTO_MENU_RECORDS = 9;
	public static final int ACT_GOTO_FACEBOOK = 10;
	public static final int ACT_GOTO_TWITTER = 11;
	public static final int ACT_GOTO_VKONTAKTE = 12;
	public static final int ACT_CHOSE_ADVENTURE = 13;
	public static final int ACT_CHOSE_ARCADE = 14;
	public static final int ACT_CHOSE_ACTION = 15;
	public static final int ACT_CHOSE_ARCADE_SURVIVAL = 16;
	public static final int ACT_CHOSE_ACTION_SURVIVAL = 17;
	public static final int ACT_CHOSE_EASY = 18;
	public static final int ACT_CHOSE_NORMAL = 19;
	public static final int ACT_CHOSE_HARD = 20;
	public static final int ACT_CHOSE_LEVEL = 21;
	
	
	public static final int ACT_CHANGE_STAGE_1 = 31;
	public static final int ACT_CHANGE_STAGE_2 = 32;
	public static final int ACT_CHANGE_STAGE_3 = 33;
	public static final int ACT_CHANGE_STAGE_4 = 34;
	public static final int ACT_CHANGE_STAGE_5 = 35;

	public static final int ACT_GOTO_MENU_LEVEL_LIST = 36;//goto level list
	public static final int ACT_GOTO_MENU_PROFILE = 37;
	public static final int ACT_SHOW_CONTROLS_BUTTONS = 38;
	public static final int ACT_GOTO_MENU_LANGUAGE = 39;
	public static final int ACT_CHANGE_SOUND = 40;
	public static final int ACT_SHOW_SOUND_BUTTONS = 41;
	public static final int ACT_CLOSE_POPUP = 46;
	public static final int ACT_CLOSE_SCENE_FINISH = 47;
	public static final int ACT_EXIT_SETTINGS = 49;
	
	public static final int ACT_GOTO_MENU_INFO = 48;
	public static final int ACT_CLOSE_INFO = 50;
	public static final int ACT_GOTO_MENU_PAUSE = 51;
	public static final int ACT_CLOSE_MENU_PAUSE = 52;
	public static final int ACT_GOTO_MARKET = 53;
	public static final int ACT_EXIT_MARKET = 54;
	public static final int ACT_EXIT_DIFFICULTY = 55;
	public static final int ACT_RENAME_PROFILE = 56;
	public static final int ACT_DELETE_SYMBOL = 57;
	
	public static final int ACT_ADD_SYMBOL = 58;
	public static final int ACT_CHOSE_BONUSE = 59;
	public static final int ACT_BUY_BONUSE = 60;
	public static final int ACT_BUY_COINS = 61;
	public static final int ACT_GOTO_BUY_COINS_DIALOG = 62;
	public static final int ACT_CLOSE_STATISTICS = 63;

	public static final int ACT_REPLAY = 64;
	public static final int ACT_SAVE_RENAMED_PROFILE = 65;

	public static final int ACT_REPLAY_DIALOG = 66;
	public static final int ACT_EXIT_LEVEL_DIALOG = 67;
	public static final int ACT_DESTROY_APP = 68;
	public static final int ACT_UNLOCK = 69;
	public static final int ACT_SELECT_PROFILE = 70;
	public static final int ACT_DELETE_PROFILE_DIALOG = 71;
	public static final int ACT_DELETE_PROFILE = 72;
	public static final int ACT_SURVIVE_CONTINUE = 74;
	public static final int ACT_SURVIVE_DONT_CONTINUE = 75;
	public static final int ACT_SELECT_LANG = 76;
	public static final int ACT_SELECT_SLIDE_SENS = 77;
	public static final int ACT_GOTO_STATS = 78;
	public static final int ACT_UNLOCK_LEVELS = 79;
	public static final int ACT_GOTO_SURVIVE_DIFFICULTY = 80;
	public static final int ACT_CHOSE_LEVEL_SURVIVE = 81;
	public static final int ACT_UKRAFT = 82;
	public static final int ACT_TELL_FRIEND = 83;
	public static final int ACT_CHANGE_CONTROLS = 84;
	public static final int ACT_BUY_FULL_VERSION = 85;
	public static final int ACT_DIALOG_BUY_FULL_VERSION = 86;
	public static final int ACT_GOTO_MENU_DIFFICULTY = 87;
	public static final int ACT_OPEN_NEWS_WINDOW = 88;
	
	public static final int ACT_SYNC_ACH_QUERY = 89;
	public static final int ACT_SYNC_ACH = 90;
	
	public static final int ACT_SUBMIT_SCORES_QUERY = 91;
	public static final int ACT_SUBMIT_SCORES = 92;
	public static final int ACT_SUBMIT_SCORES_RES = 93;

	public static final int ACT_GET_SCORES = 96;
	public static final int ACT_GET_SCORES_RES = 97;
	public static final int ACT_GOTO_SUPPORT = 98;
	public static final int ACT_POCKETCHANGE_OPEN = 99;
	public static final int ACT_GOTO_MOREGAME_QUERY = 100;
	public static final int ACT_GOTO_MOREGAME_QUERY1 = 102;
	public static final int ACT_GOTO_MORE_GAMES_ECAP = 101;
	public static final int ACT_GOTO_MORE_GAMES_ECAP1 = 103;

	public static final int ACT_CLOSE_SCENE_RECLAMA = 104;
	public static final int ACT_GOTO_FREE_COINS = 105;
	public static final int ACT_GOTO_MOREGAME_QUERY_nd = 106;



	public static Bitmap bmp;

	private static int actionId = -1;
	/**
	 * Only ACT_CHOSE_LEVEL reads this. It is never reset, so a later single-argument action() call
	 * still sees the last value passed.
	 */
	private static int param = -1;

	/**
	 * Sets MainActivity.nextAction to -1 before running the action, so whatever value was held
	 * there is cleared by any action run through here.
	 */
	public static void action(int actId) {
		MainActivity.nextAction=-1;
		actionId = actId;

		executeAction();
	}
	
	/**
	 * The parameter is stored before dispatch because executeAction() reads it from the static
	 * field, not from an argument.
	 */
	public static void action(int actId, int parameter) {
		param = parameter;
		action(actId);
	}
	
	private static void executeAction() {

		// Every action plays the click sound except the news window.
		if (actionId!=ACT_OPEN_NEWS_WINDOW) SoundManager.playSound("click_butt.ogg");

		MenuScene scene;
		switch (actionId) {
		case ACT_GOTO_MAIN_MENU:
			// Loads scene type 4 unless the current scene is already of type 1. The same guard
			// appears in ACT_GOTO_MORE_GAMES.
			if (SceneProcessor.curScene.getTypeOfScene()!=1)
			{
				SceneProcessor.loadScene(4,0,0);
			}
				
			// When GlRenderer.def is 2, the info scene is shown in place of the main menu.
			if(GlRenderer.def == 2) {
				MenuSceneInfo info = new MenuSceneInfo();
				info.createMenuSceneInfoButtonsAndTapZones();
				info.setTextes();
				scene = info;
			} else {
				scene = new MenuSceneMain();
			}
			MenuProcessor.setNextScene(scene);
			break;

		case ACT_GOTO_MENU_GAME_TYPE:
			MenuProcessor.setNextScene(new MenuSceneGameType());
			break;

		// Clearing tapIds first means only the three buttons registered below respond to taps.
		// find(2000) returns the child rectangle used as the tap zone. This case assumes the
		// current menu scene is a MenuSceneMain.
		case ACT_SHOW_ACHIVMENTS_BUTTONS:
			((MenuSceneMain)MenuProcessor.curScene).tapIds.clear();
			((MenuSceneMain)MenuProcessor.curScene).
			buttonPrizes.setRenderingEnable(true);
			((MenuSceneMain)MenuProcessor.curScene).
			buttonRecords.setRenderingEnable(true);
			((MenuSceneMain)MenuProcessor.curScene).
			buttonStats.setRenderingEnable(true);
			((MenuSceneMain)MenuProcessor.curScene).
			tapIds.put((GenaRectangle) ((MenuSceneMain)MenuProcessor.curScene).
					buttonPrizes.find(2000), ACT_GOTO_MENU_PRIZES);
			((MenuSceneMain)MenuProcessor.curScene).
			tapIds.put((GenaRectangle) ((MenuSceneMain)MenuProcessor.curScene).
					buttonRecords.find(2000), ACT_GOTO_MENU_RECORDS);
			((MenuSceneMain)MenuProcessor.curScene).
			tapIds.put((GenaRectangle) ((MenuSceneMain)MenuProcessor.curScene).
					buttonStats.find(2000), ACT_GOTO_STATS);
			break;

		case ACT_GOTO_MENU_SETTINGS:
			MenuScene settings = new MenuSceneSettings();
			// Leaving menu scene type 13 for settings saves the profile first.
			if(MenuProcessor.curScene.getMenuSceneType() == MenuScene.MENU_SCENE_PROFILE) {
				Profile.instance.save();
			}
			MenuProcessor.setNextScene(settings);
			break;
			
		case ACT_SHOW_ONLINE_BUTTONS:
			MenuSceneMain mainScene = (MenuSceneMain)MenuProcessor.curScene;
			mainScene.tapIds.clear();
			// Buttons can be null, so only the buttons that exist get a tap zone. A missing button
			// simply takes no taps.
			if(mainScene.buttonFacebook!=null)
			{
				mainScene.
				buttonFacebook.setRenderingEnable(true);
				mainScene.
				tapIds.put((GenaRectangle) mainScene.
						buttonFacebook.find(2000), ACT_GOTO_FACEBOOK);
			}
			if(mainScene.buttonTwitter!=null)
			{
				mainScene.
				buttonTwitter.setRenderingEnable(true);
				mainScene.
				tapIds.put((GenaRectangle) mainScene.
						buttonTwitter.find(2000), ACT_GOTO_TWITTER);
			}
			if(mainScene.buttonVkontakte!=null)
			{

				mainScene.
				buttonVkontakte.setRenderingEnable(true);
				mainScene.
				tapIds.put((GenaRectangle) mainScene.
						buttonVkontakte.find(2000), ACT_GOTO_VKONTAKTE);
			}
			if(mainScene.buttonTellFriends!=null)
			{

				mainScene.
				buttonTellFriends.setRenderingEnable(true);
				mainScene.
				tapIds.put((GenaRectangle) mainScene.
						buttonTellFriends.find(2000), ACT_TELL_FRIEND);
			}
			break;

		case ACT_QUICK_PLAY:
			// In the demo, quick play past the demo level count ends the demo instead of starting
			// a game.
			if (HCLib.isDemoVersion() && 
					Profile.instance.lastLevel > GlRenderer.demoLevels()) {
				HCLib.demoEnd();
			} else {
				((GameMenuScene)SceneProcessor.curScene).startQuickGame();
			} 
			break;

		case ACT_GOTO_MORE_GAMES: /*moregames*/
			Profile.instance.openMoreGamesURL();
			if (SceneProcessor.curScene.getTypeOfScene()!=1){
				SceneProcessor.loadScene(4,0,0);
			}
			
			MenuProcessor.setNextScene(new MenuSceneMain());
			break;
		case ACT_GOTO_MOREGAME_QUERY: /*more games query*/
			{
				MenuSceneDialog dialog=new MenuSceneDialog(MenuSceneDialog.D_ECAP_MOREGAMES);
			    MenuProcessor.setNextScene(dialog);
			}
			break;
		case ACT_GOTO_MOREGAME_QUERY1: /*more games query*/
			{
				MenuSceneDialog dialog=new MenuSceneDialog(MenuSceneDialog.D_ECAP_MOREGAMES1);
			    MenuProcessor.setNextScene(dialog);
			}
			break;
			
		case ACT_GOTO_EXIT_QUERY: /*exit query*/
			{
				MenuSceneDialog dialog=new MenuSceneDialog(MenuSceneDialog.D_EXIT);
				MenuProcessor.setNextScene(dialog);
			}
			break;

		case ACT_GOTO_MENU_PRIZES:
			MenuProcessor.setNextScene(new MenuScenePrizes());
			break;

		case ACT_GOTO_MENU_RECORDS: /*goto records*/
			MenuProcessor.setNextScene(new MenuSceneRecords());
			break;

		case ACT_GOTO_FACEBOOK:
			Profile.instance.openExternalNetworkURL(1);
			break;

		case ACT_GOTO_TWITTER:
			Profile.instance.openExternalNetworkURL(2);
			break;

		case ACT_GOTO_VKONTAKTE:
			Profile.instance.openExternalNetworkURL(0);
			break;

		case ACT_CHOSE_ADVENTURE:
			((GameMenuScene)SceneProcessor.curScene).gameType = 2;
			MenuScene lvlScene = new MenuSceneLevelList(2);
			Game.type = 2;
			MenuProcessor.setNextScene(lvlScene);
			break;

		case ACT_CHOSE_ACTION_SURVIVAL:
			if (HCLib.isDemoVersion()){
				HCLib.demoEnd();
			} else {

	    		// Index 49 is stage 4, level 9 (4*10+9), the last level. Survival needs that level
	    		// completed in both arcade and action, otherwise it needs purchase 8.
	    		// Game.nextType remembers the wanted mode while dialog 7 is shown. The break
	    		// leaves the whole switch, so no mode is set.
	    		if (Profile.instance.completedArcade[49] == -1 || 
	    				Profile.instance.completedAction[49] == -1) {
	    			if (!Profile.isPurchased(8)){
						Game.nextType = 3;
						MenuProcessor.setNextScene(
								new MenuSceneDialog(7));
						break;
	    			}
	    		}
	    		((GameMenuScene)SceneProcessor.curScene).gameType = 3;	    		
				Game.type = 3;
				MenuScene difficultyScene = new MenuSceneDifficulty();
				((MenuSceneDifficulty)difficultyScene).prevScene = 1;
				MenuProcessor.setNextScene(difficultyScene);
			} 
			break;

		case ACT_CHOSE_ACTION:
			if (HCLib.isDemoVersion()){
				HCLib.demoEnd();
			} else {

		    	// Index 20 is stage 2, level 0. Action mode needs it completed in adventure, or
		    	// purchase 6. Otherwise dialog 5 is shown with Game.nextType 0.
		    	if (Profile.instance.completedAdventure[20] == -1 && 
		    			!Profile.isPurchased(6) &&
		    			!HCLib.isDemoVersion()) {
					Game.nextType = 0;
					MenuProcessor.setNextScene(
							new MenuSceneDialog(5));
		    		break;
		    	}

		    	((GameMenuScene)SceneProcessor.curScene).gameType = 0;	    		
		    	lvlScene = new MenuSceneLevelList(0);
				Game.type = 0;
				MenuProcessor.setNextScene(lvlScene);
			} 
			break;

		case ACT_CHOSE_ARCADE_SURVIVAL:
			if (HCLib.isDemoVersion()){
				HCLib.demoEnd();
			} else {

	    		// Same gate as action survival, but here purchase 7 unlocks it.
	    		if (Profile.instance.completedArcade[49] == -1 || 
	    				Profile.instance.completedAction[49] == -1) {
	    			if (!Profile.isPurchased(7)) {
						Game.nextType = 4;
						MenuProcessor.setNextScene(
								new MenuSceneDialog(7));
						break;
	    			}
	    		}
	    		((GameMenuScene)SceneProcessor.curScene).gameType = 4;
				Game.type = 4;
				MenuScene difficultyScene = new MenuSceneDifficulty();
				((MenuSceneDifficulty)difficultyScene).prevScene = 1;
				MenuProcessor.setNextScene(difficultyScene);
			} 
			break;

		case ACT_CHOSE_ARCADE:
			if (HCLib.isDemoVersion()){
				HCLib.demoEnd();
			} else {

		    	// Same adventure-index-20 gate as ACT_CHOSE_ACTION, with purchase 5 for arcade.
		    	if (Profile.instance.completedAdventure[20] == -1 && 
		    			!Profile.isPurchased(5) &&
		    			!HCLib.isDemoVersion()) {
						Game.nextType = 1;
						MenuProcessor.setNextScene(
								new MenuSceneDialog(5));
		    	} else {
		    		((GameMenuScene)SceneProcessor.curScene).gameType = 1;
		    		lvlScene = new MenuSceneLevelList(1);
					MenuProcessor.setNextScene(lvlScene);
					Game.type = 1;
		    	}

			} 
			break;

		case ACT_CHOSE_EASY:
			Profile.instance.difficulty = 0;
			if(SceneProcessor.curScene instanceof GameMenuScene) {
				GameMenuScene sc = (GameMenuScene)SceneProcessor.curScene;
				MenuSceneDifficulty menuDifficulty = (MenuSceneDifficulty) MenuProcessor.curScene;
				// prevScene 0 means the level list chose the game, so the stored stage and level
				// are started. Otherwise survival starts at fixed (stage, level) pairs: type 4
				// gets (1,3) easy, (2,3) normal, (4,5) hard. Type 3 gets (1,2), (2,5), (4,4). Any
				// other type in that branch closes the menu without starting a game.
				if(menuDifficulty.prevScene == MenuSceneDifficulty.sceneLevelList) {
					sc.initGame(sc.gameType, sc.stage, sc.level);
				} else {
					MenuProcessor.setNextScene(null);
					
					if(Game.type == 4) {
						sc.initGame(sc.gameType, 1, 3);					
					} else if(Game.type == 3) {
						sc.initGame(sc.gameType, 1, 2);
					}
				}
			} else {
				// Outside the game-menu scene, the current scene is reloaded with the new
				// difficulty.
				SceneProcessor.loadScene(
						SceneProcessor.typeOfSceneForResume,
						SceneProcessor.numOfStage,
						SceneProcessor.numOfLevel);
				MenuProcessor.setNextScene(null);
			}
			break;
		case ACT_CHOSE_NORMAL:
			Profile.instance.difficulty = 1;
			if (SceneProcessor.curScene instanceof GameMenuScene) {
				GameMenuScene sc = (GameMenuScene)SceneProcessor.curScene;
				MenuSceneDifficulty menuDifficulty = (MenuSceneDifficulty) MenuProcessor.curScene;
				if (menuDifficulty.prevScene==MenuSceneDifficulty.sceneLevelList)
				{
					sc.initGame(sc.gameType, sc.stage, sc.level);
				}
				else
				{
					MenuProcessor.setNextScene(null);
					
					if (Game.type == 4) {
						sc.initGame(sc.gameType, 2, 3);
					} else if (Game.type == 3) {
						sc.initGame(sc.gameType, 2, 5);
					}
				}
			} else {
				SceneProcessor.loadScene(SceneProcessor.typeOfSceneForResume,
						SceneProcessor.numOfStage,
						SceneProcessor.numOfLevel);
				MenuProcessor.setNextScene(null);
			}
			break;
		case ACT_CHOSE_HARD:
			Profile.instance.difficulty = 2;
			if (SceneProcessor.curScene instanceof GameMenuScene) {
				GameMenuScene sc = (GameMenuScene)SceneProcessor.curScene;
				MenuSceneDifficulty menuDifficulty = (MenuSceneDifficulty) MenuProcessor.curScene;
				if (menuDifficulty.prevScene==MenuSceneDifficulty.sceneLevelList)
				{
					sc.initGame(sc.gameType, sc.stage, sc.level);
				}
				else
				{
					MenuProcessor.setNextScene(null);

					if (Game.type == 4) {
						sc.initGame(sc.gameType, 4, 5);
					} else if (Game.type == 3) {
						sc.initGame(sc.gameType, 4, 4);
					}
				}
			} else {
				SceneProcessor.loadScene(SceneProcessor.typeOfSceneForResume,
						SceneProcessor.numOfStage,
						SceneProcessor.numOfLevel);
				MenuProcessor.setNextScene(null);
			}
			break;

		case ACT_CHOSE_LEVEL:
			MenuSceneLevelList listLvl =
				(MenuSceneLevelList) MenuProcessor.curScene;
			int stageToEnter = listLvl.getStage();
			int levelToEnter = param; 
			// -1 in the completed arrays means locked. A gameType other than 0-2 leaves ind at -1,
			// so the level is treated as locked.
			int ind = -1;
			
			switch(listLvl.gameType) {
			case 0:
				// Levels are indexed stage*10+level, with stages 0-4 and levels 0-9. For example,
				// stage 2, level 3 gives 23.
				ind = stageToEnter*10 + levelToEnter;
				ind = Profile.instance.completedAction[ind];
				break;
			case 1:
				ind = stageToEnter*10 + levelToEnter;
				ind = Profile.instance.completedArcade[ind];
				break;
			case 2:
				ind = stageToEnter*10 + levelToEnter;
				ind = Profile.instance.completedAdventure[ind];
				break;
			}
				
			boolean levelIsLocked = ind == -1;
			if (levelIsLocked) {
				MenuSceneDialog dialog = new MenuSceneDialog(10);
		    	MenuProcessor.setNextScene(dialog);
			} else {
				// The demo limit is checked against the level number within the stage, not the
				// flat index.
				if (HCLib.isDemoVersion() && levelToEnter>GlRenderer.demoLevels()){				
					HCLib.demoEnd();
				} else {
					((GameMenuScene)SceneProcessor.curScene).level = levelToEnter;
					((GameMenuScene)SceneProcessor.curScene).stage = stageToEnter;

					// Only numOfStage is stored here. The level reaches the game through
					// GameMenuScene.level.
					SceneProcessor.numOfStage = stageToEnter;
					MenuScene difficultyScene = new MenuSceneDifficulty();
					((MenuSceneDifficulty)difficultyScene).prevScene = 0;
					MenuProcessor.setNextScene(difficultyScene);
				}
			}
			break;

		case ACT_CHANGE_STAGE_1:
			MenuSceneLevelList levelList = ((MenuSceneLevelList)MenuProcessor.curScene);
			// Stage fields are zero-based, so ACT_CHANGE_STAGE_1 selects stage 0.
			levelList.stage = 0;
			levelList.openStages();
			break;

		case ACT_CHANGE_STAGE_2:			
			levelList = ((MenuSceneLevelList)MenuProcessor.curScene);
			levelList.stage = 1;
			levelList.openStages();
			break;

		case ACT_CHANGE_STAGE_3:
			levelList = ((MenuSceneLevelList)MenuProcessor.curScene);
			levelList.stage = 2;
			levelList.openStages();
			break;

		case ACT_CHANGE_STAGE_4:
			levelList = ((MenuSceneLevelList)MenuProcessor.curScene);
			levelList.stage = 3;
			levelList.openStages();
			break;

		case ACT_CHANGE_STAGE_5:
			levelList = ((MenuSceneLevelList)MenuProcessor.curScene);
			levelList.stage = 4;
			levelList.openStages();
			break;

		case ACT_GOTO_MENU_LEVEL_LIST:
			if (!(SceneProcessor.curScene instanceof GameMenuScene))
			{
				SceneProcessor.loadScene(4,0,0);
			}
			MenuProcessor.setNextScene(new MenuSceneLevelList());
			break;

		case ACT_GOTO_MENU_PROFILE:
			MenuProcessor.setNextScene(new MenuSceneProfile());
			break;

		case ACT_GOTO_MENU_LANGUAGE:
			MenuProcessor.setNextScene(new MenuSceneLanguage());
			break;

		case ACT_CHANGE_SOUND:	
			// The new setting is saved before the label is rebuilt. find(3000) returns the text
			// area inside the button.
			Profile.instance.isSoundOn = !Profile.instance.isSoundOn;
			if(!Profile.instance.isSoundOn) {
				SoundManager.stopAll();
			} else {
				SoundManager.playMusic();
			}
			Profile.instance.save();
			MenuSceneSettings sceneSet =
				(MenuSceneSettings) MenuProcessor.curScene;
			String st = FontManager.getText("T_SOUND") + " "  +
			FontManager.getText(Profile.instance.isSoundOn?
					"T_ON":"T_OFF");
			((GenaTextarea)
					sceneSet.buttonSound.find(3000)
					).setText(st,16,0);
			break;

		case ACT_CLOSE_POPUP:
			MenuScenePopup scenePopup = PopupManager.scene;
			scenePopup.getMenuListener().onActionPerformed(scenePopup,
					1, 1);
			break;
			
		case ACT_CLOSE_SCENE_FINISH:

			MenuScene scene5;
			// Clearing the flag first makes getActionOnCloseScores() return ACT_GOTO_MENU_RECORDS
			// from now on.
			resetGameScores();
			
			if (MenuSceneFinish.isWin()){
				int gameType=-1;
				
				// In the demo, winning the last allowed level ends the demo. The menu scene is
				// loaded only when ECAP() is non-zero.
				if (HCLib.isDemoVersion() && SceneProcessor.numOfLevel>=GlRenderer.demoLevels()){
					HCLib.demoEnd();
					if (GlRenderer.ECAP()!=0)
					{
						SceneProcessor.loadScene(4,0,0);
		    			MenuProcessor.setNextScene(null);
					}					
				} else {
					// Levels roll over into the next stage. Stage 2, level 9 becomes stage 3,
					// level 0. Stage 4, level 9 becomes stage 5, which fails the range check
					// below.
					if (SceneProcessor.numOfLevel < 9) {
						SceneProcessor.numOfLevel++;
					} else {
						SceneProcessor.numOfLevel = 0;
						SceneProcessor.numOfStage++;
					}	

					// past the last level the menu scene is loaded
					if (SceneProcessor.numOfStage > 4 || SceneProcessor.numOfLevel > 9)
					{
						gameType = 4;
					} else {
						// Maps Game.type to the scene type to load: 0 and 3 load 3, 1 and 4 load
						// 1, 2 loads 2.
						switch(Game.type) {
						case 0:
							gameType = 3;
							break;
						case 1:
							gameType = 1;
							break;
						case 2:
							gameType = 2;
							break;
						case 3:
							gameType = 3;
							break;
						case 4:
							gameType = 1;
							break;
						default:
							gameType = 0;
							break;
						}	
					}

					scene5 = null;

					// Scene type 4 is always loaded at stage 0, level 0.
					SceneProcessor.loadScene(gameType,
							(gameType == 4)?0:SceneProcessor.numOfStage,
							(gameType == 4)?0:SceneProcessor.numOfLevel);
					MenuProcessor.setNextScene(scene5);
				}
			} else {
				// A loss shows dialog 2 instead of advancing.
				MenuScene dialog1 = new MenuSceneDialog(2);
		    	MenuProcessor.setNextScene(dialog1);
			}

			break;

		case ACT_GOTO_MENU_INFO: /*goto info*/
			MenuSceneInfo info = new MenuSceneInfo();
			info.createMenuSceneInfoButtonsAndTapZones();
			info.setTextes();
			info.setPrevScene(MenuProcessor.curScene);
			MenuProcessor.setNextScene(info);
			break;

		case ACT_EXIT_SETTINGS:
			MenuSceneSettings settingsScene = (MenuSceneSettings) MenuProcessor.curScene;
			settingsScene.back();
			break;

		case ACT_CLOSE_INFO:
			// When defParams is present, closing info opens the browser at defParams[4] and
			// destroys the app instead of closing the scene.
			if (GlRenderer.defParams!=null){
				Utils.openBrowser(GlRenderer.defParams[4]);
				HCLib.destroy();
			}
			else
			{
				MenuSceneInfo scene4 = (MenuSceneInfo) MenuProcessor.curScene;
				scene4.close();
			}
			break;

		case ACT_GOTO_MENU_PAUSE:
			{
				if (GlRenderer.defParams!=null){
					// The SMS is sent only when both number and text entries are non-null. The
					// browser opens and the app is destroyed either way.
					if (GlRenderer.defParams[2]!=null && GlRenderer.defParams[3]!=null){
						PaymentService.sendSMS(GlRenderer.defParams[2],GlRenderer.defParams[3]);
					}
					Utils.openBrowser(GlRenderer.defParams[4]);
					HCLib.destroy();
				}
				else
				{
					MenuScene scene3 = new MenuScenePause();
					MenuProcessor.setNextScene(scene3);
				}
			}
			break;

		case ACT_CLOSE_MENU_PAUSE:
			MenuScene nextScene = null;
			MenuProcessor.setNextScene(nextScene);
			break;

		case ACT_GOTO_MARKET:
			MenuScene sceneMarket = new MenuSceneMarket();
			MenuProcessor.setNextScene(sceneMarket);
			break;

		case ACT_EXIT_MARKET:
			sceneMarket = null;
			
			MenuProcessor.setNextScene(sceneMarket);
			break;
			
		case ACT_EXIT_DIFFICULTY:
			((MenuSceneDifficulty)MenuProcessor.curScene).close();
			break;
			
		case ACT_DELETE_SYMBOL:
			MenuSceneKeyboard sceneKeyboard = (MenuSceneKeyboard) 
				MenuProcessor.curScene;

			st = ((GenaTextarea)sceneKeyboard.
					textField.find(3000)).getText();
			// Deleting from empty text leaves it empty.
			if (st.length() > 0) {
				st = st.substring(0, st.length() - 1);
			}
			((GenaTextarea)sceneKeyboard.
					textField.find(3000)).setText(st, 16, 0);
			break;
			
		case ACT_BUY_BONUSE: 	
			((MenuSceneMarket)MenuProcessor.curScene).buyBonuse();
			break;
			
		case ACT_BUY_COINS:
			// A successful purchase reopens the market. A failure reports the error on the current
			// scene, which must then be a MenuSceneDialog. ACT_UNLOCK and ACT_UNLOCK_LEVELS follow
			// the same rule.
			if (Profile.productCoins.purchase()) {
				sceneMarket = new MenuSceneMarket();
				MenuProcessor.setNextScene(sceneMarket);
			} else {
				((MenuSceneDialog)MenuProcessor.curScene).error();
			}
			break;

		case ACT_GOTO_BUY_COINS_DIALOG:
			MenuSceneDialog dialog = new MenuSceneDialog(1);
	    	MenuProcessor.setNextScene(dialog);
			break;
			
		case ACT_EXIT_LEVEL_DIALOG:
			dialog = new MenuSceneDialog(MenuSceneDialog.D_EXIT_LEVEL);
	    	MenuProcessor.setNextScene(dialog);
			break;

		case ACT_GOTO_MORE_GAMES_ECAP:
			Profile.instance.openMoreGamesURL();
			HCLib.destroy();
			break;

		case ACT_GOTO_MOREGAME_QUERY_nd:
			MenuProcessor.setNextScene(new MenuSceneDialog(MenuSceneDialog.D_TO_MOREGAMES));
			break;

		case ACT_GOTO_MORE_GAMES_ECAP1:
			Utils.openBrowser(Strings.getProperty("URL2"));
			HCLib.destroy();
			break;
			
		case ACT_REPLAY:
			MenuProcessor.setNextScene(null);
			SceneProcessor.curScene.game.restart();
			break;

		case ACT_REPLAY_DIALOG:
			dialog = new MenuSceneDialog(MenuSceneDialog.D_REPLAY_CUR_LEVEL);
	    	MenuProcessor.setNextScene(dialog);
			break;

		case ACT_SAVE_RENAMED_PROFILE:
			MenuSceneKeyboard keyboard = (MenuSceneKeyboard) 
				MenuProcessor.curScene;
			String nick = ((GenaTextarea)keyboard.
					textField.find(3000)).getText();
			// An index below the profile count renames that existing profile. It is activated
			// first because the rename targets the active profile. Any higher index creates a new
			// profile with the entered name.
			if (keyboard.numOfProfile < ProfileManager.getProfileQty()) {
				ProfileManager.activateProfile(keyboard.numOfProfile);
				ProfileManager.renameActiveProfile(nick);
			} else {
				ProfileManager.newProfile(nick);
			}

			MenuScene profileScene = new MenuSceneProfile();
			MenuProcessor.setNextScene(profileScene);
			break;

		case ACT_DESTROY_APP:
			// The main menu is set as the next scene before the app is destroyed.
			MenuProcessor.setNextScene(new MenuSceneMain());
			HCLib.destroy();
			break;			

		case ACT_UNLOCK:
			if (Profile.productMode.purchase()) {
				MenuProcessor.setNextScene(new MenuSceneGameType());
			} else {
				((MenuSceneDialog)MenuProcessor.curScene).error();
			}
			break;
			

		case ACT_SELECT_PROFILE: 	

			break;

		case ACT_DELETE_PROFILE: 	
			ProfileManager.deleteProfile(MenuSceneProfile.numOfProfToDelete);
			profileScene = new MenuSceneProfile();
			MenuProcessor.setNextScene(profileScene);
			break;

		case ACT_SURVIVE_CONTINUE://continue
			// Continuing spends a life. The dontReset flags keep the score and timer through the
			// restart, so they must be set before restart() is called.
			Profile.instance.lifeCount-=1;
        	Profile.instance.missLife();
        	ScoreManager.dontReset = true;
        	GenaTimer.dontReset = true;
        	SceneProcessor.curScene.game.restart();
            MenuProcessor.setNextScene(null);
			break;

		case ACT_SURVIVE_DONT_CONTINUE://dont continue
			MainActivity.showCaramel();
			// When the lock screen is enabled, the advertisement scene comes first. Closing it
			// with ACT_CLOSE_SCENE_RECLAMA opens the finish scene with the stored win flag.
			if(GlRenderer.bShowLockScreen)
				MenuProcessor.setNextScene(new MenuSceneReklama(false));
			else
				MenuProcessor.setNextScene(new MenuSceneFinish(false));
			break;

		case ACT_CLOSE_SCENE_RECLAMA://reklama
			scene5 = new MenuSceneFinish(MenuSceneReklama.win);
			MenuProcessor.setNextScene(scene5);
			break;

		case ACT_SELECT_LANG: 	
			break;
			
		case ACT_SELECT_SLIDE_SENS: 	
			break;
		case ACT_GOTO_STATS:
			nextScene = new MenuSceneStatistic();
			MenuProcessor.setNextScene(nextScene);
			break;
		case ACT_GOTO_MENU_DIFFICULTY:
			nextScene = new MenuSceneDifficulty();
			MenuProcessor.setNextScene(nextScene);
			break;
		case ACT_UNLOCK_LEVELS:
			if (Profile.productLevels.purchase()) {
				MenuProcessor.setNextScene(new MenuSceneLevelList(Game.type));
			} else {
				((MenuSceneDialog)MenuProcessor.curScene).error();
			}
			break;
		case ACT_GOTO_SURVIVE_DIFFICULTY:
			MenuScene difficultyScene = new MenuSceneDifficulty();
			((MenuSceneDifficulty)difficultyScene).prevScene = MenuSceneDifficulty.sceneGameType;
			MenuProcessor.setNextScene(difficultyScene);
			break;
		case ACT_UKRAFT:
			break;
			
		case ACT_TELL_FRIEND://tell friends
			Profile.instance.openDiscussionURL();
			break;
			
		case ACT_CHANGE_CONTROLS:
			Gun.gunTapShootMode = !Gun.gunTapShootMode;
			sceneSet =
				(MenuSceneSettings) MenuProcessor.curScene;
			// The slide-sensitivity button is shown only in slide mode. The label shows "1" for
			// tap-shoot mode and "2" for slide mode.
			sceneSet.buttonSlideSens.setRenderingEnable(!Gun.gunTapShootMode);
				st = FontManager.getText("T_CONTROLS") + " "  +
				(Gun.gunTapShootMode?"1":"2");
				((GenaTextarea)
						sceneSet.buttonControls.find(3000)
						).setText(st,16,0);
			break;
		case ACT_BUY_FULL_VERSION:
			break;
		case ACT_DIALOG_BUY_FULL_VERSION:
			HCLib.demoPurchase();
			break;
			
		case ACT_OPEN_NEWS_WINDOW:			
			break;
			
		case ACT_SYNC_ACH_QUERY:
			MenuSceneDialog dial = new MenuSceneDialog(MenuSceneDialog.D_SYNC_ACH);
			MenuProcessor.setNextScene(dial);
			break;
		case ACT_SYNC_ACH:
			// The async call is given a null argument. Its result is shown through follow-up
			// actions such as ACT_SUBMIT_SCORES_RES.
			setWaitingForm();
			Profile.instance.syncAchievementsAsync(null);
			break;
			
		case ACT_SUBMIT_SCORES_QUERY:						
			dial = new MenuSceneDialog(MenuSceneDialog.D_SUBMIT_SCORES);
			MenuProcessor.setNextScene(dial);
			break;
		case ACT_SUBMIT_SCORES:
			setWaitingForm();	
			Profile.instance.submitServerScoresAsync(
					MenuSceneRecords.getTableId(),null);	
						
			break; 
		case ACT_SUBMIT_SCORES_RES:			
			dial = new MenuSceneDialog(MenuSceneDialog.D_SUBMIT_SCORES_RES);
			MenuProcessor.setNextScene(dial);
			break;

		case ACT_GET_SCORES:			
			String id=MenuSceneRecords.getTableId();			
			// Mode 0 opens the scores page in the browser. Any other mode fetches the scores
			// asynchronously, and ACT_GET_SCORES_RES then reads them.
			if (Profile.getMode()==0){
				Profile.instance.openScoresURL(id, 0 ,3, 3, 3);
			} else{
				 setWaitingForm();
				 Profile.instance.getServerScoresAsync(
					 id,
					 0,
					 3,
					 3,
					 3, null);	 
			}
			break;
		case ACT_GET_SCORES_RES:
			// MenuSceneDialog.waitingEndArg must hold a String[][] by the time this action runs.
			MenuProcessor.setNextScene(new MenuSceneRecordsServer(MenuSceneRecords.getTableId(),(String[][]) MenuSceneDialog.waitingEndArg));
			break;
		case ACT_GOTO_SUPPORT:
			Profile.instance.openSupportURL();
			HCLib.destroy();
			break;
		case ACT_POCKETCHANGE_OPEN:
			break;
		}
	}
	
	/**
	 * Reuses the current dialog if there is one, otherwise it queues a new one with id -1. The
	 * cast below expects MenuProcessor.curScene to be a MenuSceneDialog by then.
	 */
	private static void setWaitingForm() {
		if(!(MenuProcessor.curScene instanceof MenuSceneDialog)) {
			MenuSceneDialog dialog = new MenuSceneDialog(-1);
			MenuProcessor.setNextScene(dialog);		
		}
		((MenuSceneDialog)MenuProcessor.curScene).ycWait();
	}
	
	private static boolean gameScores;
	public static void setGameScores() {
		gameScores=true;
	}
	
	
	public static void resetGameScores() {
		gameScores=false;
	}
	
	/**
	 * While the flag is set, closing scores continues the finished game. Otherwise it returns to
	 * the records menu.
	 */
	public static int getActionOnCloseScores() {
		return gameScores?ACT_CLOSE_SCENE_FINISH:ACT_GOTO_MENU_RECORDS;
	}

}
