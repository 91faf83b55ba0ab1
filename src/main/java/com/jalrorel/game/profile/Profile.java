/*
 * Keeps one player's persistent game state: settings, per-level progress, best scores and times,
 * coin balances and counters that feed achievements. It also reacts to store and server callbacks
 * from YourCraftProfile. Gameplay calls the completion, life and score methods, which update
 * arrays, push score deltas to named boards through getScore/setScore, rerun
 * achievments.recalcAchievments and often save. Purchases arrive in onPurchaseStateChanged, which
 * credits coins or opens levels and records each unlock as a global property that isPurchased
 * reads back. onSave and onLoad must handle fields in exactly the same order, and the static
 * instance set in onActivate backs the static helpers.
 */
package com.jalrorel.game.profile;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.MainActivity;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.Gun;
import com.jalrorel.game.common.HintManager;
import com.jalrorel.game.menu.MenuActions;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuSceneDialog;
import com.jalrorel.game.menu.MenuSceneLevelList;
import com.jalrorel.game.menu.MenuSceneMarket;
import com.jalrorel.sdk.DataInputStreamEx;
import com.jalrorel.sdk.DataOutputStreamEx;
import com.jalrorel.sdk.HCLib;
import com.jalrorel.sdk.ProfileManager;
import com.jalrorel.sdk.YourCraftException;
import com.jalrorel.sdk.YourCraftProfile;

import java.io.IOException;
import java.util.Hashtable;

public class Profile extends YourCraftProfile {
	
	/**
	 * Prefix for the global purchase flags; the product id is appended, so product 10 is stored
	 * under "purchased10".
	 */
	final private static String GLOBAL_PURCHASED = "purchased";
	
	public static final int PRODUCT_ADVENTURE_COINS = 0;
	public static final int PRODUCT_ARCADE_COINS = 1;
	public static final int PRODUCT_ACTION_COINS = 2;
	public static final int PRODUCT_ARCADE_SURVIVE_COINS = 3;
	public static final int PRODUCT_ACTION_SURVIVE_COINS = 4;
	
	public static final int PRODUCT_ARCADE_MODE = 5;
	public static final int PRODUCT_ACTION_MODE = 6;
	public static final int PRODUCT_ARCADE_SURVIVE_MODE = 7;
	public static final int PRODUCT_ACTION_SURVIVE_MODE = 8;
	
	public static final int PRODUCT_ADVENTURE_LEVELS = 9;
	public static final int PRODUCT_ARCADE_LEVELS = 10;
	public static final int PRODUCT_ACTION_LEVELS = 11;
	
	public static final int PRODUCT_COINS_INC = 100;
	
	/**
	 * Each row pairs a game type with a coin-pack product id; the override supplies the current
	 * Game.type as the key state.
	 */
	public static Product productCoins = new Product(new int[][] {
		{Game.GAME_TYPE_ADVENTURE, PRODUCT_ADVENTURE_COINS},
		{Game.GAME_TYPE_ARCADE, PRODUCT_ARCADE_COINS},
		{Game.GAME_TYPE_ACTION, PRODUCT_ACTION_COINS},
		{Game.GAME_TYPE_ARCADE_SURVIVE, PRODUCT_ARCADE_SURVIVE_COINS},
		{Game.GAME_TYPE_ACTION_SURVIVE, PRODUCT_ACTION_SURVIVE_COINS},
	}) {
		@Override
		protected int getKeyState() {
			return Game.type;
		}
	};
	
	public static Product productLevels = new Product(new int[][] {
		{Game.GAME_TYPE_ADVENTURE, PRODUCT_ADVENTURE_LEVELS},
		{Game.GAME_TYPE_ARCADE, PRODUCT_ARCADE_LEVELS},
		{Game.GAME_TYPE_ACTION, PRODUCT_ACTION_LEVELS},
	}) {
		@Override
		protected int getKeyState() {
			return Game.type;
		}
	};
	
	/**
	 * Unlike the coin and level products, this one takes its key state from Game.nextType instead
	 * of Game.type.
	 */
	public static Product productMode = new Product(new int[][] {
		{Game.GAME_TYPE_ARCADE, PRODUCT_ARCADE_MODE},
		{Game.GAME_TYPE_ACTION, PRODUCT_ACTION_MODE},
		{Game.GAME_TYPE_ARCADE_SURVIVE, PRODUCT_ARCADE_SURVIVE_MODE},
		{Game.GAME_TYPE_ACTION_SURVIVE, PRODUCT_ACTION_SURVIVE_MODE},
	}) {
		@Override
		protected int getKeyState() {
			return Game.nextType;
		}
	};
	
	/**
	 * Assigned in onActivate; addScore and getStrDef check it for null first.
	 */
	static public Profile instance;

	public boolean isSoundOn = true;
	public boolean isMusicOn = true;
	public boolean isVibraOn = false;
	public boolean isHintsOn = true;
	/**
	 * Stored and persisted as an int, not a boolean.
	 */
	public int isCheatAviable = 0;
	public boolean isSaleAviable = false;
	/**
	 * Completion records store difficulty+1, so difficulty 1 is saved as 2.
	 */
	public int  difficulty = 1;
	public int monetAdventure;
	public int monetArcade;
	public int monetAction;
	public int monetActionSurvive;	
	public int monetArcadeSurvive;
	public Achievments achievments;
	
	/**
	 * Per-level arrays hold 50 entries indexed by stage*10+level, as refreshLevelScoreAndTime
	 * computes.
	 */
	public int[] levelMonetsAdventure = new int[50];
	public int[] levelMonetsArcade = new int[50];
	public int[] levelMonetsAction = new int[50];
	
	public int[] levelScoresAction = new int[50];
	public int[] levelScoresAdventure = new int[50];
	public int[] levelScoresArcade = new int[50];
	
	public int[] levelTimesAction = new int[50];
	public int[] levelTimesAdventure = new int[50];
	public int[] levelTimesArcade = new int[50];
	
	/**
	 * A value of -1 marks a level not yet opened, which openLevels and mode purchases turn into 0;
	 * completing a level stores difficulty+1 and keeps the highest.
	 */
	public int[] completedAction = new int[50];
	public int[] completedArcade = new int[50];
	public int[] completedAdventure = new int[50];
	
	public int lastStage = 0;
	public int lastLevel = 0;
	public int lastMode = Game.GAME_TYPE_ADVENTURE;
	
	public int lifeCount;
	
	public int killedByBombAdventure;
	public int killedByBombArcade;
	public int killedByBombAction;
	public int lifeLostAdventure;
	public int lifeLostArcade;
	public int lifeLostAction;
	public int stonesAdventure;
	public int bonusesPurchased;
	
	public final static String SCORES_TOTAL = "total";
	public final static String SCORES_ARCADE_SURVIVAL = "arcade_survival";
	public final static String SCORES_ACTION_SURVIVAL = "action_survival";
	public final static String SCORES_ARCADE = "arcade";
	public final static String SCORES_ADVENTURE = "adventure";
	public final static String SCORES_ACTION = "action";
	
	
	public Profile() {
		defaultData();
	}

	/**
	 * Resets progress, coins and counters, leaving three lives and only the first adventure level
	 * open.
	 */
	public void defaultData() {
		// A fresh Achievments object replaces any earlier one, so its counters restart too.
		achievments = new Achievments();
		
		int i=0;
		while( i<50 ) {
			this.levelScoresAction[i] = 0;
			this.levelScoresAdventure[i] = 0;
			this.levelScoresArcade[i] = 0;
			this.completedAction[i] = -1;
			this.completedAdventure[i] = -1;
			this.completedArcade[i] = -1;
			this.levelMonetsAdventure[i] = 0;
			this.levelMonetsArcade[i] = 0;
			this.levelMonetsAction[i] = 0;
			i++;
		}
		// Arcade and action start with every level at -1 until a mode or level pack purchase opens
		// them.
		this.completedAdventure[0] = 0;
		this.monetAdventure = 0;
		this.monetArcade = 0;
		this.monetAction = 0;
		this.monetArcadeSurvive = 0;
		this.monetActionSurvive = 0;
		this.lastStage = 0;
		this.lastLevel = 0;
		this.lifeCount = 3;
		this.lastMode = Game.GAME_TYPE_ADVENTURE;
		this.bonusesPurchased = 0;
		// Purchase flags live in global properties rather than in this profile's data, so bought
		// level packs are reopened even after a reset.
		checkPurchasedLevels();
	}
	
	//{ =================================== GAME CALLBACK'S
	//{ ===== MISSION COMPLETE
	public void completeAction(int level) {
		// Math.max keeps the best result: a level done at difficulty 2 stores 3, and a later run
		// at difficulty 0 leaves it at 3, while an unopened -1 becomes difficulty+1.
		completedAction[level] = Math.max(difficulty+1, completedAction[level]);
		achievments.recalcAchievments();
		save();
	}
	public void completeArcade(int level) {
		completedArcade[level] = Math.max(difficulty+1, completedArcade[level]);
		achievments.recalcAchievments();
		save();
	}
	public void completeAdventure(int level) {
		completedAdventure[level] = Math.max(difficulty+1, completedAdventure[level]);
		achievments.recalcAchievments();
		save();
	}
	//}
		
	//{ ===== BRULIK AKTION
	public void brulicDestroyed() {
		// Only adventure games count destroyed stones; other types are ignored.
		switch( Game.type ) {
				case Game.GAME_TYPE_ADVENTURE:
					stonesAdventure++;
					achievments.recalcAchievments();
					break;
		}
	}
	//}
	
	//{ ===== MISS LIFE
	public void missLife() {
		// There is no adventure case, so adventure lives are counted only when missLifeAdventure
		// is called directly.
		switch( Game.type ) {
				case Game.GAME_TYPE_ACTION:
				case Game.GAME_TYPE_ACTION_SURVIVE:
					missLifeAction();
					break;
				
				case Game.GAME_TYPE_ARCADE:
				case Game.GAME_TYPE_ARCADE_SURVIVE:
					missLifeArcade();
					break;
		}
	}
	
	public void missLifeArcade() {
		lifeLostArcade++;
		achievments.recalcAchievments();
	}
	
	public void missLifeAction() {
		lifeLostAction++;
		achievments.recalcAchievments();
	}
	
	public void missLifeAdventure() {
		lifeLostAdventure++;
		achievments.recalcAchievments();
	}
	//}
	
	//{ ===== ADD SCORE FOR EVERY MODE
	public void addScoresAction( int score ) {
		// Each gain goes to both the mode board and the total board; addScore works on the static
		// instance, not on this.
		addScore(SCORES_ACTION, score);
		addScore(SCORES_TOTAL, score);
		achievments.recalcAchievments();
	}

	public void addScoresArcade( int score ) {
		addScore(SCORES_ARCADE, score);
		addScore(SCORES_TOTAL, score);
		achievments.recalcAchievments();
	}

	public void addScoresAdventure( int score ) {
		addScore(SCORES_ADVENTURE, score);
		addScore(SCORES_TOTAL, score);
		achievments.recalcAchievments();
	}
	//}
	
	//{ ===== REFRESH LEVEL SCORE AND TIME (only if the score is higher)
	public void refreshLevelScoreAndTime( int mode, int curStage, int curLevel, int Score, int Time ) {
		// For example, stage 2 level 3 gives index 23; with 50 entries per array, stage must stay
		// at most 4.
		int mlev = curStage*10+curLevel;
		if ( !Game.survive ) {
			switch( mode ) {
					case Game.GAME_TYPE_ACTION:
						// Only an improvement counts, and just the difference is added, so a mode
						// board stays the sum of best level scores: a best of 400 raised to 550
						// adds 150 to the action and total boards.
						if ( Score > levelScoresAction[mlev] ) {
							addScoresAction(Score-levelScoresAction[mlev]);
							levelScoresAction[mlev] = Score;
							levelTimesAction[mlev] = Time;
						}
						break;
					case Game.GAME_TYPE_ARCADE:
						if ( Score > levelScoresArcade[mlev] ) {
							addScoresArcade(Score-levelScoresArcade[mlev]);
							levelScoresArcade[mlev] = Score;
							levelTimesArcade[mlev] = Time;
						}
						break;
			
					case Game.GAME_TYPE_ADVENTURE:
						if ( Score > levelScoresAdventure[mlev] ) {
							addScoresAdventure(Score-levelScoresAdventure[mlev]);
							levelScoresAdventure[mlev] = Score;
							levelTimesAdventure[mlev] = Time;
						}
						break;
					case Game.GAME_TYPE_ACTION_SURVIVE:
						// Survival boards hold one best weighted score, Score*(difficulty+1): 300
						// points at difficulty 1 gives 600, and if the board held 500 the total
						// grows by 100 and the board becomes 600.
						int sum = getScore(SCORES_ACTION_SURVIVAL);
						if( Score*(instance.difficulty+1) > sum) {
							addScore( SCORES_TOTAL, Score*(difficulty+1)-sum );
							setScore(SCORES_ACTION_SURVIVAL, Score*(instance.difficulty+1) );
						}
						break;
					case Game.GAME_TYPE_ARCADE_SURVIVE:
							sum = getScore(SCORES_ARCADE_SURVIVAL);
							if( Score*(instance.difficulty+1) > sum ) {
								addScore( SCORES_TOTAL, Score*(difficulty+1)-sum );
								setScore(SCORES_ARCADE_SURVIVAL, Score*(difficulty+1) );								
							}
							break;
			}
		} else {			
			// In survive games, plain action and arcade map onto the survival boards too,
			// adventure is ignored, and the per-level arrays are left untouched.
			switch( mode ) {
			case Game.GAME_TYPE_ACTION:
			case Game.GAME_TYPE_ACTION_SURVIVE:
				int sum = getScore(SCORES_ACTION_SURVIVAL);
				if( Score*(instance.difficulty+1) > sum) {
					addScore( SCORES_TOTAL, Score*(difficulty+1)-sum );
					setScore(SCORES_ACTION_SURVIVAL, Score*(instance.difficulty+1) );
				}
				break;
			case Game.GAME_TYPE_ARCADE:	
			case Game.GAME_TYPE_ARCADE_SURVIVE:
				sum = getScore(SCORES_ARCADE_SURVIVAL);

				if( Score*(instance.difficulty+1) > sum ) {
					addScore( SCORES_TOTAL, Score*(difficulty+1)-sum );
					setScore(SCORES_ARCADE_SURVIVAL, Score*(instance.difficulty+1) );								
				}
				break;
			}
		}
		// Saves after every call, even when no score improved.
		save();
	}
	//}
	//}
	
	//{ =================================== YOURCRAFT CALLBACK'S
	@Override
	protected void onDemoDialog(String msg1, String msg2, String title, String buttonOk, String buttonCancel) {
		// Only stores the texts and a flag in static GlRenderer fields; no dialog is built here.
		GlRenderer.def = 1;
		GlRenderer.defParams = new String [] { msg1, msg2, title, buttonOk, buttonCancel };
	}

	@Override
	protected boolean canApplyProduct(int productId) {
		// Coin packs can always be bought again; modes and level packs only while their purchase
		// flag is unset; unknown ids are refused.
		switch( productId ) {
			case PRODUCT_ADVENTURE_COINS:
			case PRODUCT_ARCADE_COINS:
			case PRODUCT_ACTION_COINS:
			case PRODUCT_ARCADE_SURVIVE_COINS:
			case PRODUCT_ACTION_SURVIVE_COINS:
				return true;
				
			case PRODUCT_ARCADE_MODE:
			case PRODUCT_ACTION_MODE:
			case PRODUCT_ARCADE_SURVIVE_MODE:
			case PRODUCT_ACTION_SURVIVE_MODE:
			case PRODUCT_ADVENTURE_LEVELS:
			case PRODUCT_ARCADE_LEVELS:
			case PRODUCT_ACTION_LEVELS:
				return ! isPurchased(productId);
		}
		return false;
	}
	
	@Override
	public void onPurchaseStateChangedMy(String productId, int state) {
	}

	@Override
	protected void onPurchaseStateChanged( int productId, int price, int state, int bought_before ) {
		System.out.println("!!! POKUP <" + productId + ">");
		boolean success = false;
		// Only states 0 and 6 are handled, and the inner checks credit coins only on state 0,
		// while unlock products apply on either.
		if (state == 0 || state == 6) {
			MainActivity.vServOff();
			if(GlRenderer.bShowGoogleAdMob) {
					GlRenderer.bShowGoogleAdMob = false;
					// Sets the "ANY_PROD" global flag that isAnyPurchased falls back on.
					HCLib.setGlobalProperty("ANY_PROD", true);
					HCLib.saveGlobalProperties();
			}
			switch (productId) {
				case PRODUCT_ADVENTURE_COINS:
					if ( state == 0 ) {
						// Each coin pack adds 100 coins to the balance of its own mode and saves
						// at once.
						monetAdventure += 100;
						save();
					}
					break;
				case PRODUCT_ARCADE_COINS:
					if ( state == 0 ) {
						monetArcade += 100;
						save();
					}
					break;
				case PRODUCT_ACTION_COINS:
					if ( state == 0 ) {
						monetAction += 100;
						save();
					}
					break;
				case PRODUCT_ARCADE_SURVIVE_COINS:
					if ( state == 0 ) {
						monetArcadeSurvive += 100;
						save();
					}
					break;
				case PRODUCT_ACTION_SURVIVE_COINS:
					if ( state == 0 ) {
						monetActionSurvive += 100;
						save();
					}
					break;
				case PRODUCT_ARCADE_MODE:
					success = true;
					// The index is 0, so this opens the first arcade level without touching
					// progress already made there.
					if (completedArcade[ Game.STAGE_QUANTITY*0] == -1) completedArcade[ Game.STAGE_QUANTITY*0] = 0;				
					save(); 
					break;
				case PRODUCT_ACTION_MODE:
					success = true;
					if (completedAction[ Game.STAGE_QUANTITY*0] == -1) completedAction[ Game.STAGE_QUANTITY*0] = 0;		
					save(); 
					break;
				case PRODUCT_ARCADE_SURVIVE_MODE:
				case PRODUCT_ACTION_SURVIVE_MODE:
					// Survival modes change no profile data; buying them only sets the global flag
					// below.
					success = true;
					break;
				case PRODUCT_ADVENTURE_LEVELS:
					success = true;
					openLevels(Game.GAME_TYPE_ADVENTURE);
					save();
					break;
				case PRODUCT_ARCADE_LEVELS:
					success = true;
					openLevels(Game.GAME_TYPE_ARCADE);
					save();
					break;
				case PRODUCT_ACTION_LEVELS:
					success = true;
					openLevels(Game.GAME_TYPE_ACTION);
					save();
					break;			
			}
			
			// Only unlock products set success, and their global flag makes canApplyProduct refuse
			// them afterwards; coin packs instead refresh the market scene.
			if( success ) {
				HCLib.setGlobalProperty(GLOBAL_PURCHASED + productId, true);
				HCLib.saveGlobalProperties();
			} else {
				MenuSceneMarket.refresh();
			}
			
			// отрефрешим меню
			if ( productId == PRODUCT_ARCADE_LEVELS 
					|| productId == PRODUCT_ADVENTURE_LEVELS 
					|| productId == PRODUCT_ACTION_LEVELS
					) {
				// When the level list is on screen, it goes back to stage 0 and reopens its stages
				// so newly opened levels appear at once.
				if( MenuProcessor.curScene instanceof MenuSceneLevelList ) {
					MenuSceneLevelList levelList = (MenuSceneLevelList) MenuProcessor.curScene;
					levelList.stage = 0;
					levelList.openStages();
				}
			}
		} 			
	}
	
	/**
	 * Turns every -1 into 0 for the given mode and keeps completion values; repeating it changes
	 * nothing, and an unknown mode is ignored.
	 */
	private void openLevels( int mode ) {
		if( mode == Game.GAME_TYPE_ACTION ) {
			for( int i=0; i<completedAction.length; ++i ) {
				if( completedAction[i] == -1 ) {
					completedAction[i] = 0;
				}
			}
		} else if( mode == Game.GAME_TYPE_ARCADE ) {			
			for( int i=0; i<completedArcade.length; ++i ) {
				if( completedArcade[i] == -1 ) {
					completedArcade[i] = 0;
				}
			}
		} else if( mode == Game.GAME_TYPE_ADVENTURE ) {			
			for( int i=0; i<completedAdventure.length; ++i ) {
				if( completedAdventure[i] == -1 ) {
					completedAdventure[i] = 0;
				}
			}
		}
	}

	@Override
	protected void onSyncAchievementsResult(byte [] aFailedAchievements, Object context, YourCraftException ex) {
		// Sets the dialog wait fields whether or not the sync failed; the failed list and
		// exception go unused.
		MenuSceneDialog.waitingEndAction = 8;
		MenuSceneDialog.waitingEnd = true;
	}

	@Override
	protected void onSubmitServerScoresResult(int[] rewards, Object context, YourCraftException ex) {
		// On success the rewards are copied and achievements are marked submitted and
		// recalculated; on error the dialog gets the close-scores action instead. waitingEnd is
		// set last in both cases, after the argument and action are in place.
		if (ex == null) {
			MenuSceneDialog.waitingEndArg = rewards.clone();
			MenuSceneDialog.waitingEndAction = 93;
			if( Profile.instance != null && Profile.instance.achievments != null ) {
				Profile.instance.achievments.submit = true;
				Profile.instance.achievments.recalcAchievments();
			}
		} else {
			MenuSceneDialog.waitingEndAction = MenuActions.getActionOnCloseScores();
		}
		MenuSceneDialog.waitingEnd = true;
	}

	@Override
	protected void onGetServerScoresResult(String res[][], Object context, YourCraftException ex) {
		if (ex == null) {
			// Cloning a two-dimensional array copies only the outer array; the inner rows stay
			// shared.
			MenuSceneDialog.waitingEndArg = res.clone();
			MenuSceneDialog.waitingEndAction = 97;
		} else {
			MenuSceneDialog.waitingEndAction = MenuActions.getActionOnCloseScores();
		}
		MenuSceneDialog.waitingEnd = true;
	}

	@Override
	protected void onReceiveBonuses(Hashtable bonuses) {
	}

	@Override
	protected void onEarnStateChanged(int req, int status, int done, int total) {
	}

	@Override
	protected void onProfileSynchronization(YourCraftProfile remote) {
		
	}

	//}
	
	@Override
	protected void onActivate() {
		// The static instance is set here rather than in the constructor, so it is null until the
		// profile is activated.
		instance = this;
	}

	@Override
	protected void onLoad(DataInputStreamEx dis, int version) throws IOException {
		// Read order must match onSave exactly: sound, vibra, hints, cheat, sale, music, then the
		// achievements block.
		isSoundOn = dis.readBoolean(); 
		isVibraOn = dis.readBoolean();
		
		this.isHintsOn = dis.readBoolean();
		this.isCheatAviable = dis.readInt();
		this.isSaleAviable = dis.readBoolean();
		
		this.isMusicOn = dis.readBoolean();
		// Achievments reads its own block between the settings and the completion arrays.
		this.achievments.load(dis);
		
		int i = 0;
		while( i < this.completedAction.length ) { 
			this.completedAction[i] = dis.readInt(); 
			i++;
		}
		i = 0;
		while( i < this.completedAdventure.length ) { 
			this.completedAdventure[i] = dis.readInt(); 
			i++;
		}
		i = 0;
		while( i < this.completedArcade.length ) { 
			this.completedArcade[i] = dis.readInt(); 
			i++;
		}
		
		
		this.lifeCount = dis.readInt();
		
		this.monetAdventure = dis.readInt();
		this.monetArcade = dis.readInt();
		this.monetAction = dis.readInt();
		this.monetArcadeSurvive = dis.readInt();
		this.monetActionSurvive = dis.readInt();
		
		
		// Coins are interleaved per level (adventure, arcade, action for each of the 50 levels),
		// unlike the arrays around them, which are stored one whole array after another.
		for( i = 0; i<50; ++i ) {
			levelMonetsAdventure[i] = dis.readInt();
			levelMonetsArcade[i] = dis.readInt();
			levelMonetsAction[i] = dis.readInt();
		}
		
		i = 0;
		while( i < this.levelScoresAction.length ) { 
			this.levelScoresAction[i] = dis.readInt(); 
			i++;
		}
		i = 0;
		while( i < this.levelScoresAdventure.length ) { 
			this.levelScoresAdventure[i] = dis.readInt(); 
			i++;
		}
		i = 0;
		while( i < this.levelScoresArcade.length ) { 
			this.levelScoresArcade[i] = dis.readInt(); 
			i++;
		}
		
		i = 0;
		while( i < this.levelTimesAction.length ) { 
			this.levelTimesAction[i] = dis.readInt(); 
			i++;
		}
		i = 0;
		while( i < this.levelTimesAdventure.length ) { 
			this.levelTimesAdventure[i] = dis.readInt(); 
			i++;
		}
		i = 0;
		while( i < this.levelTimesArcade.length ) { 
			this.levelTimesArcade[i] = dis.readInt(); 
			i++;
		}
		
		// lastLevel comes before lastStage in the stream.
		this.lastLevel = dis.readInt();
		this.lastStage = dis.readInt();
		this.lastMode = dis.readInt();
		this.bonusesPurchased = dis.readInt();
		
		// Loading also overwrites static state in HintManager and Gun, so these settings follow
		// whichever profile was loaded last.
		for( i=0; i<HintManager.waitingHints.length; ++i ) HintManager.waitingHints[i] = dis.readBoolean(); 
		Gun.gunTapShootMode = dis.readBoolean();
		Gun.gunSlideSens = dis.readInt();
		
		// Reapplied after loading so stored arrays cannot hide level packs already bought.
		checkPurchasedLevels();
		
	}

	@Override
	protected void onSave(DataOutputStreamEx dos) throws IOException {
		

		// Mirrors onLoad field for field; any new field must go in at the same position in both
		// methods.
		dos.writeBoolean(this.isSoundOn);
		dos.writeBoolean(this.isVibraOn);
		dos.writeBoolean(this.isHintsOn);
		
		dos.writeInt(this.isCheatAviable);
		dos.writeBoolean(this.isSaleAviable);
		dos.writeBoolean(this.isMusicOn);
		
		this.achievments.save(dos);
		
		int i = 0;
		while( i < this.completedAction.length ) { dos.writeInt(this.completedAction[i]); i++; }
		i = 0;
		while( i < this.completedAdventure.length ) { dos.writeInt(this.completedAdventure[i]); i++; }
		i = 0;
		while( i < this.completedArcade.length ) { dos.writeInt(this.completedArcade[i]); i++; }
		dos.writeInt(this.lifeCount);
		
		
		dos.writeInt(this.monetAdventure);
		dos.writeInt(this.monetArcade);
		dos.writeInt(this.monetAction);
		dos.writeInt(this.monetArcadeSurvive);
		dos.writeInt(this.monetActionSurvive);
		
		// Same interleaved per-level layout that onLoad expects.
		for( i=0; i<50; ++i ) {
			dos.writeInt(levelMonetsAdventure[i]);
			dos.writeInt(levelMonetsArcade[i]);
			dos.writeInt(levelMonetsAction[i]);
		}
		i = 0;
		while( i < this.levelScoresAction.length ) { dos.writeInt(this.levelScoresAction[i]); i++; }
		i = 0;
		while( i < this.levelScoresAdventure.length ) { dos.writeInt(this.levelScoresAdventure[i]); i++; }
		i = 0;
		while( i < this.levelScoresArcade.length ) { dos.writeInt(this.levelScoresArcade[i]); i++; }
		
		i = 0;
		while( i < this.levelTimesAction.length ) { dos.writeInt(this.levelTimesAction[i]); i++; }
		i = 0;
		while( i < this.levelTimesAdventure.length ) { dos.writeInt(this.levelTimesAdventure[i]); i++; }
		i = 0;
		while( i < this.levelTimesArcade.length ) { dos.writeInt(this.levelTimesArcade[i]); i++; }
		
		dos.writeInt(this.lastLevel);
		dos.writeInt(this.lastStage);
		dos.writeInt(this.lastMode);
		dos.writeInt(this.bonusesPurchased);
		
		// Static hint and gun settings are written from their classes, not from this profile.
		for( i = 0; i < HintManager.waitingHints.length; ++i ) dos.writeBoolean(HintManager.waitingHints[i]);
		dos.writeBoolean(Gun.gunTapShootMode);
		dos.writeInt(Gun.gunSlideSens);
	}
	
	public static String getActiveProfileName() {
		// Name of the profile currently active in ProfileManager.
		int index = ProfileManager.getActiveProfileIndex();
		String name = ProfileManager.getNameByIndex(index);
		return name;
	}

	private static void addScore( String boardName, int amount ) {
		// Read-modify-write on the board of the static instance; it does nothing before
		// activation.
		if( instance == null ) return;
		final int score = instance.getScore(boardName);
		instance.setScore(boardName, score + amount);
	}
	
	private void checkPurchasedLevels() {
		// The three checks are independent, so their order does not matter.
		if( isPurchased(PRODUCT_ARCADE_LEVELS) ) openLevels(Game.GAME_TYPE_ARCADE);
		if( isPurchased(PRODUCT_ACTION_LEVELS) ) openLevels(Game.GAME_TYPE_ACTION);
		if( isPurchased(PRODUCT_ADVENTURE_LEVELS) ) openLevels(Game.GAME_TYPE_ADVENTURE);
	}
	
	public static boolean isPurchased(int id) {
		// A flag that was never set reads as false.
		return HCLib.getGlobalProperty(GLOBAL_PURCHASED + id, false);		
	}

	public static String getStrDef() {
		
		// Returns an empty string rather than null when there is no instance or getDefString
		// yields null.
		String strDef = "";
		
		if( instance != null ) {
			String strNewDef = instance.getDefString();
			if(null != strNewDef)
				strDef = strNewDef;			
		}
		
		return strDef;
	}
	
	public static boolean isAnyPurchased() {
		// Checks ids 5 through 11, the modes and level packs, skipping coin packs, then falls back
		// to the "ANY_PROD" flag.
		for( int i=5; i<=PRODUCT_ACTION_LEVELS; ++i ) {
			if( HCLib.getGlobalProperty(GLOBAL_PURCHASED + i, false) ) {
				return true;
			}
		}
		return HCLib.getGlobalProperty("ANY_PROD", false);
	}
}
