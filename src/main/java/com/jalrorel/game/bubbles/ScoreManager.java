package com.jalrorel.game.bubbles;

import com.jalrorel.game.common.Game;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.SceneProcessor;

/**
 * Per-level score and achievement counters, all static. reset() clears them between levels unless
 * dontReset is set.
 */
public class ScoreManager 
{
	public static int currentScore = 0;
	
	public static int scoreLastHit = 0;
	
	/**
	 * When true, the next reset() keeps every counter and only clears this flag, so exactly one
	 * reset is skipped.
	 */
	public static boolean dontReset = false;
	
	/**
	 * The number of destroyed and dropped birds in Classic level.
	 */
	private static int numOfBirdsDestroyed = 0;
	
	/**
	 * The largest number of birds destroyed by a single hit.
	 */
	public static int numOfBirdsLastHitDestroyed = 0;
	
	/**
	 * The number of cut off birds in Survival level.
	 * Needed to enable achievement
	 */
	private static int numOfBirdsCutOff = 0;
	
	private static int numOfCoinsDestroyed = 0;
	
	private static int numOfBruliksDestroyed = 0;
	
	private static int numOfBirdsDestroyedByBonus = 0;
	
	/**
	 * The time in pause state.
	 * Needed to enable achievement
	 */
	private static long timeInPauseState = 0;
	
	private static int shotCount = 0;
	private static int goodShots = 0;
	private static int goodShootCounter = 0;
	
	/**
	 * Do not kill any bird to the end of the level.
	 * Needed to enable achievement
	 */
	private static boolean getAllBirdBack = false;
	
	/**
	 * Needed to enable achievement 
	 */
	private static boolean notAllowToFlyAwayArcade = true;
	
	/**
	 * For the whole level destroy more than 25 birds in one shot.
	 * Needed to enable achievement 
	 */
	private static boolean killOver25bird = false;
	
	public static int getNumOfBruliksDestroyed() {
		return numOfBruliksDestroyed;
	}

	public static boolean isGetAllBirdBack() {
		return getAllBirdBack;
	}

	public static int getGoodShootCounter() {
		return goodShootCounter;
	}

	public static int getGoodShots() {
		return goodShots;
	}

	public static boolean isKillOver25bird() {
		return killOver25bird;
	}

	public static boolean isNotAllowToFlyAwayArcade() {
		return notAllowToFlyAwayArcade;
	}
	
	public static int getNumOfBirdsCutOff() {
		return numOfBirdsCutOff;
	}

	public static void addBirdsCutOff(int numOfBirdsCutOff) {
		ScoreManager.numOfBirdsCutOff += numOfBirdsCutOff;
	}

	public static int getNumOfBirdsDestroyedByBonus() {
		return numOfBirdsDestroyedByBonus;
	}

	public static void addCoins(int numOfCoins) {
		ScoreManager.numOfCoinsDestroyed += numOfCoins;
	}
	
	public static int getNumOfCoinsDestroyed() {
		return numOfCoinsDestroyed;
	}

	public static long getTimeInPauseState() {
		return timeInPauseState;
	}

	public static int getShotCount() {
		return shotCount;
	}
	
	public static void addShot() {
		shotCount++;
	}
	
	public static int getNumOfBirdsDestroyed() {
		return numOfBirdsDestroyed;
	}
	
	public static void setNumOfBirdsDestroyed(int numOfBirdsDestroyed) {
		ScoreManager.numOfBirdsDestroyed = numOfBirdsDestroyed;
	}
	
	public static void incrementNumOfBirdsDestroyedByBonus(int numOfBirdsDestroyedByBonus) {
		ScoreManager.numOfBirdsDestroyedByBonus += numOfBirdsDestroyedByBonus;
	}
	
	public static void incrementTimeInPauseState(long tickTime) {
		timeInPauseState += tickTime;
		// The threshold is in the same units as tickTime. Once it is passed, every later call sets
		// the achievement flag again.
		if( timeInPauseState > 30000) {
			Profile.instance.achievments.setWas30secInPause(true);
		}
	}
	
	public static void setGetAllBirdBack(boolean getAllBirdBack) {
		ScoreManager.getAllBirdBack = getAllBirdBack;
		// The profile is always given true, whatever the argument.
		Profile.instance.achievments.setGetAllBirdBack(true);
	}
	
	public static void setNotAllowToFlyAwayArcade(boolean notAllowToFlyAwayArcade) {
		ScoreManager.notAllowToFlyAwayArcade = notAllowToFlyAwayArcade;
		// The profile is always given false, whatever the argument.
		Profile.instance.achievments.setNotAllowToFlyAwayArcade(false);
	}

	public static void setKillOver25bird(boolean killOver25bird) {
		ScoreManager.killOver25bird = killOver25bird;
		Profile.instance.achievments.setKillOver25bird(true);
	}

	public static void setGoodShots(int goodShots) {
		ScoreManager.goodShots = goodShots;

		// Game.type values other than 0, 1 and 2 update the local record only.
		switch(Game.type) {
		case 0: // action
			Profile.instance.achievments.setGoodShotsAction(goodShots);
			break;
		case 1: // arcade
			Profile.instance.achievments.setGoodShotsArcade(goodShots);
			break;
		case 2: // adventure
			Profile.instance.achievments.setGoodShotsAdventure(goodShots);
			break;
		}
	}

	/**
	 * Tracks the current streak of good shots. goodShots keeps the best streak and is raised only
	 * when the streak passes it. A miss zeroes the streak but keeps the record.
	 */
	public static void changeGoodShootCounter(boolean increase) {
		if (increase) {
			goodShootCounter++;
			if (goodShots < goodShootCounter) {
				setGoodShots(goodShootCounter);
			}
		} else {
			goodShootCounter = 0;
		}
	}
	
	public static void birdDestroyed(int numOfBirds, int type) {
		// This runs before the switch, so coins and bruliks also count toward the largest single
		// hit.
		if (numOfBirds > numOfBirdsLastHitDestroyed) {
			numOfBirdsLastHitDestroyed = numOfBirds;
		}
		switch(type)
		{
		case 0: // simple bird
			numOfBirdsDestroyed += numOfBirds;
			// Example: 5 birds with goodShootCounter 2 gives 500 + 100 + 200 = 800. With
			// goodShootCounter 0, the streak term is -100, so one bird scores 0.
			scoreLastHit = numOfBirds * 100 + (goodShootCounter - 1) * 100 + (numOfBirds > 3 ? (numOfBirds - 3) * 100: 0);
			currentScore += scoreLastHit;
			break;
		case 1: // cut off bird
			numOfBirdsCutOff += numOfBirds;
			scoreLastHit = numOfBirds * 100;
			currentScore += scoreLastHit;
			// This is checked after adding, so it holds as soon as any cut-off bird is counted in
			// the level.
			if (numOfBirdsCutOff > 0) {
				setNotAllowToFlyAwayArcade(false);
			}
			break;
		case 4: // brulik
			scoreLastHit = 1000;
			numOfBruliksDestroyed++;
			Profile.instance.brulicDestroyed();
			currentScore += scoreLastHit;
			break;
		case 3: // coin
			scoreLastHit = numOfBirds * 100;
			currentScore += scoreLastHit;
			// Survival modes keep only a profile total and have no per-level slot.
			switch ( Game.type )
			{
			case 0: // action
				Profile.instance.achievments.addMonetsAction(numOfBirds);
				// The slot is stage*10 + level, for example stage 2 level 3 gives 23. Levels 10 or
				// higher would land in the next stage's slots.
				Profile.instance.levelMonetsAction[SceneProcessor.numOfStage*10 + 
				                 				SceneProcessor.numOfLevel] += numOfBirds;
				break;
			case 1: // arcade
				Profile.instance.achievments.addMonetsArcade(numOfBirds);
				Profile.instance.levelMonetsArcade[SceneProcessor.numOfStage*10 + 
				                 				SceneProcessor.numOfLevel] += numOfBirds;
				break;
			case 2: // adventure
				Profile.instance.achievments.addMonetsAdventure(numOfBirds);
				Profile.instance.levelMonetsAdventure[SceneProcessor.numOfStage*10 + 
				                 				SceneProcessor.numOfLevel] += numOfBirds;
				break;
			case 3: // action survival
				Profile.instance.monetActionSurvive += numOfBirds;
				break;
			case 4: // arcade survival
				Profile.instance.monetArcadeSurvive += numOfBirds;
				break;
			default:
				break;
			}
			numOfCoinsDestroyed += numOfBirds;
			break;
		}	
	}

	public static int getCurrentScore() {
		return currentScore;
	}
	
	/**
	 * scoreLastHit is not cleared here and keeps its last value.
	 */
	public static void reset() 
	{
		if(dontReset) {
			dontReset = false;
		}
		else
		{
			currentScore = 0;
			
			/**
			 * The number of destroyed and dropped birds in Classic level.
			 */
			numOfBirdsDestroyed = 0;
			numOfBirdsCutOff = 0;
			
			numOfCoinsDestroyed = 0;
			
			goodShootCounter = 0;			
			
			numOfBirdsDestroyedByBonus = 0;
			
			/**
			 * The time in pause state.
			 * Needed to enable achievement
			 */
			timeInPauseState = 0;
			
			/**
			 * Do not kill any bird to the end of the level.
			 * Needed to enable achievement
			 */
			getAllBirdBack = false;
			
			/**
			 * Needed to enable achievement
			 */
			notAllowToFlyAwayArcade = true;
			
			/**
			 * For the whole level destroy more than 25 birds in one shot.
			 * Needed to enable achievement
			 */
			killOver25bird = false;
			
			goodShots = 0;
			
			shotCount = 0;
			
			numOfBruliksDestroyed = 0;
			
			numOfBirdsLastHitDestroyed = 0;
		}
	}
	
}
