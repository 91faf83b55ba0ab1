package com.jalrorel.game.common;

import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.util.GenaUtils;

/**
 * Keeps the bonus configuration that callers set and draws random bonuses from it.
 * getNumberOfBonuses runs maxNumOfBonusesToGenerate separate percent rolls against probability
 * scaled by the difficulty multiplier. getTypeOfBonus makes a weighted pick over the 14 weights,
 * so setWeights must be called first.
 */
public class BonusManager {
	
	private static int[] weightsOfBonuses = new int[14];
	
	private static int sumOfWeights;
	private static int maxNumOfBonusesToGenerate;
	
	private static int probability;
	
	/**
	 * Copies exactly 14 entries, so the given array must hold at least 14.
	 */
	public static void setWeights(int[] weights) {
		System.arraycopy(weights, 0, weightsOfBonuses, 0, weightsOfBonuses.length);
		sumOfWeights = 0;
		for(int i = 0; i < weightsOfBonuses.length; i++) {
			sumOfWeights += weightsOfBonuses[i];
		}
	}
	
	public static void setMaxNumOfBonusesToGenerate(int maxNumOfBonuses) {
		maxNumOfBonusesToGenerate = maxNumOfBonuses;  
	}
	
	public static void setProbability(int probability) {
		BonusManager.probability = probability;
	}

	public static int getNumberOfBonuses() {
		int numberOfBonuses = 0;
		int random;
		
		for(int i = 0; i < maxNumOfBonusesToGenerate; i++) {
			random = GenaUtils.random(100);
			
			if(random < probability * CommonConstants.DIFF_BONUS_MULTIPLIER[Profile.instance.difficulty]) {
				numberOfBonuses++;
			}
		}
		
		return numberOfBonuses;
	}
	
	/**
	 * Walks the running sum until it exceeds the roll: with weights 2 and 3 first and the rest 0,
	 * a roll of 3 passes 2, stops at 5 and returns 9. Returns 0 if no entry is found.
	 */
	public static int getTypeOfBonus() {
		int offset = 0;
		int random = GenaUtils.random(sumOfWeights);
		int integral = 0;
		for(int i = 0; i < weightsOfBonuses.length; i++) {
			integral += weightsOfBonuses[i];
			if( (integral > random)) {
				// bonus types start at 8
				offset = i + 8;
				break;
			}
		}
		return offset;
	}
	
	
}
