/*
 * Holds one level's tuning values: colour and gunpoint counts, starting chain length and speed,
 * the score needed to finish, a bonus frequency, one weight per bonus kind, and a coin
 * probability. Setters store raw integers, and getCompleteScores and getInitialSpeed convert them
 * each time they are read. fillWeights copies the fourteen bonus weights into a fixed-order array.
 * It must run after the bonus setters and before getWeightsOfBonuses is used. output writes the
 * raw fields to the Android verbose log.
 */
package com.jalrorel.game.bubbles;

import android.util.Log;

import com.jalrorel.game.common.CommonConstants;
import com.jalrorel.game.profile.Profile;

public class BubblesLevelData {
	/**
	 * Stored scores are in thousands. For example, a stored 5 becomes 5000 before the difficulty
	 * division.
	 */
	private static final int SCORES_CONVERTER_COEEFICIENT = 1000;
	
	/**
	 * Multiplies the raw speed into a float speed. For example, 50 becomes 1.0 and 75 becomes 1.5.
	 */
	private static final float SPEED_CONVERTER_COEFFICIENT = 0.02f;
	/**
	 * Static and public, so every instance shares one value, and an assignment from anywhere
	 * changes what getPlayFieldWidth returns for all levels.
	 */
	public static float playFieldWidth = 576.0f;
	private int availableColors;
	private int availableGunpoints;
	private int completeScores;
	private int initialLength;
	private int initialSpeed;

	private int bonusFrequency;

	private int bonusTraectory;
	private int bonusReverse;
	private int bonusSlow;
	private int bonusStop;
	private int bonusColorDelete;
	private int bonusNinja;
	private int bonusRainbow;
	private int bonusBomb;
	private int bonusFenix;
	private int bonusColorFenix;
	private int bonusKamicadze;
	private int bonusKillAll;
	private int bonusUp;
	private int bonusRocket;

	// chance (probability) to receive a coin
	private int coinProbability = 100;
	public int getCoinProbability() {
		return coinProbability;
	}
	
	public int getBonusColorFenix() {
		return bonusColorFenix;
	}

	public void setBonusColorFenix(int bonusColorFenix) {
		this.bonusColorFenix = bonusColorFenix;
	}

	public int getBonusColorDelete() {
		return bonusColorDelete;
	}

	public void setBonusColorDelete(int bonusColorDelete) {
		this.bonusColorDelete = bonusColorDelete;
	}

	public int getAvailableColors() {
		return availableColors;
	}

	public void setAvailableColors(int availableColors) {
		this.availableColors = availableColors;
	}

	public int getAvailableGunpoints() {
		return availableGunpoints;
	}

	public void setAvailableGunpoints(int availableGunpoints) {
		this.availableGunpoints = availableGunpoints;
	}

	public int getBonusBomb() {
		return bonusBomb;
	}

	public void setBonusBomb(int bonusBomb) {
		this.bonusBomb = bonusBomb;
	}

	public int getBonusFenix() {
		return bonusFenix;
	}

	public void setBonusFenix(int bonusFenix) {
		this.bonusFenix = bonusFenix;
	}

	public int getBonusFrequency() {
		return bonusFrequency;
	}

	public void setBonusFrequency(int bonusFrequency) {
		this.bonusFrequency = bonusFrequency;
	}

	public int getBonusKamicadze() {
		return bonusKamicadze;
	}

	public void setBonusKamicadze(int bonusKamicadze) {
		this.bonusKamicadze = bonusKamicadze;
	}

	public int getBonusKillAll() {
		return bonusKillAll;
	}

	public void setBonusKillAll(int bonusKillAll) {
		this.bonusKillAll = bonusKillAll;
	}

	public int getBonusNinja() {
		return bonusNinja;
	}

	public void setBonusNinja(int bonusNinja) {
		this.bonusNinja = bonusNinja;
	}

	public int getBonusRainbow() {
		return bonusRainbow;
	}

	public void setBonusRainbow(int bonusRainbow) {
		this.bonusRainbow = bonusRainbow;
	}

	public int getBonusReverse() {
		return bonusReverse;
	}

	public void setBonusReverse(int bonusReverse) {
		this.bonusReverse = bonusReverse;
	}

	public int getBonusRocket() {
		return bonusRocket;
	}

	public void setBonusRocket(int bonusRocket) {
		this.bonusRocket = bonusRocket;
	}

	public int getBonusSlow() {
		return bonusSlow;
	}

	public void setBonusSlow(int bonusSlow) {
		this.bonusSlow = bonusSlow;
	}

	public int getBonusStop() {
		return bonusStop;
	}

	public void setBonusStop(int bonusStop) {
		this.bonusStop = bonusStop;
	}

	public int getBonusTraectory() {
		return bonusTraectory;
	}

	public void setBonusTraectory(int bonusTraectory) {
		this.bonusTraectory = bonusTraectory;
	}

	public int getBonusUp() {
		return bonusUp;
	}

	public void setBonusUp(int bonusUp) {
		this.bonusUp = bonusUp;
	}

	public int getCompleteScores() {
		// Multiplies the raw value by 1000, then divides by the DIFF_SCORE_MULTIPLIER entry chosen
		// by Profile.instance.difficulty, so the result follows the current profile on each call.
		// For example, a stored 5 with a multiplier of 2 gives 5000 / 2 = 2500. The difficulty
		// must be a valid index into that array.
		return (int)(completeScores*SCORES_CONVERTER_COEEFICIENT/CommonConstants.DIFF_SCORE_MULTIPLIER[Profile.instance.difficulty]);
	}

	public void setCompleteScores(int completeScores) {
		this.completeScores = completeScores;
	}

	public int getInitialLength() {
		return initialLength;
	}

	public void setInitialLength(int initialLength) {
		this.initialLength = initialLength;
	}

	public float getInitialSpeed() {
		// The int is widened to float before multiplying, so nothing is truncated. Dividing by
		// 1.0f leaves the value unchanged.
		return initialSpeed * SPEED_CONVERTER_COEFFICIENT / 1.0f;
	}

	public void setInitialSpeed(int initialSpeed) {
		this.initialSpeed = initialSpeed;
	}
	
	public float getPlayFieldWidth() {
		return playFieldWidth;
	}
	
	/**
	 * Slot order is set by fillWeights: 0 trajectory, 1 reverse, 2 slow, 3 stop, 4 colour delete,
	 * 5 ninja, 6 rainbow, 7 bomb, 8 fenix, 9 colour fenix, 10 kamicadze, 11 kill all, 12 up, 13
	 * rocket. All slots are zero until fillWeights runs.
	 */
	private int [] weightsOfBonuses = new int[14];
	/**
	 * Fixed at 5, with no setter in this class.
	 */
	private int maxNumOfBonusesToGenerate = 5;
	
	public void fillWeights() {
		// Every slot is overwritten below, so the array ends up holding exactly the current
		// weights.
		for (int loop=0;loop<14;loop++) {
			weightsOfBonuses[loop] = 0;
		}
		
		// Reads through the getters, so later setter calls are not reflected until fillWeights is
		// called again.
		weightsOfBonuses[0] = getBonusTraectory();
		weightsOfBonuses[1] = getBonusReverse();
		weightsOfBonuses[2] = getBonusSlow();
		weightsOfBonuses[3] = getBonusStop();

		weightsOfBonuses[4] = getBonusColorDelete();
		weightsOfBonuses[5] = getBonusNinja();
		weightsOfBonuses[6] = getBonusRainbow();
		weightsOfBonuses[7] = getBonusBomb();
		
		weightsOfBonuses[8] = getBonusFenix();
		weightsOfBonuses[9] = getBonusColorFenix();
		weightsOfBonuses[10] = getBonusKamicadze();
		weightsOfBonuses[11] = getBonusKillAll();
		
		weightsOfBonuses[12] = getBonusUp();
		weightsOfBonuses[13] = getBonusRocket();
	}

	public int[] getWeightsOfBonuses() {
		// Returns the internal array itself, so a caller's writes change this object's weights,
		// and a later fillWeights call overwrites them.
		return weightsOfBonuses;
	}
	public int getMaxNumOfBonusesToGenerate() {
		return maxNumOfBonusesToGenerate;
	}
	
	/**
	 * Logs the stored fields, not the converted ones. For example, completeScores is printed as
	 * set, without the ×1000 and difficulty scaling.
	 */
	public void output() {
		Log.v("4ME", "BubblesLevelDataOutputing");
		Log.v("4ME", "availableColors = " + availableColors);
		Log.v("4ME", "availableGunpoints = " + availableGunpoints);
		Log.v("4ME", "initialLength = " + initialLength);
		Log.v("4ME", "initialSpeed = " + initialSpeed);
		Log.v("4ME", "completeScores = " + completeScores);

		Log.v("4ME", "bonusFrequency = " + bonusFrequency);

		Log.v("4ME", "bonusTraectory = " + bonusTraectory);
		Log.v("4ME", "bonusReverse = " + bonusReverse);
		Log.v("4ME", "bonusSlow = " + bonusSlow);
		Log.v("4ME", "bonusStop = " + bonusStop);
		Log.v("4ME", "bonusColorDelete = " + bonusColorDelete);
		Log.v("4ME", "bonusNinja = " + bonusNinja);
		Log.v("4ME", "bonusRainbow = " + bonusRainbow);
		Log.v("4ME", "bonusBomb = " + bonusBomb);
		Log.v("4ME", "bonusFenix = " + bonusFenix);
		Log.v("4ME", "bonusColorFenix = " + bonusColorFenix);
		Log.v("4ME", "bonusKamicadze = " + bonusKamicadze);
		Log.v("4ME", "bonusKillAll = " + bonusKillAll);
		Log.v("4ME", "bonusUp = " + bonusUp);
		Log.v("4ME", "bonusRocket = " + bonusRocket);
	}
}
