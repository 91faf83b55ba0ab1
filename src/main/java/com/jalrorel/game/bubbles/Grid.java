/*
 * Holds a 16 by 14 hexagonal field of bird cells as flat arrays indexed row * 16 + column, with
 * row 0 at the top, and applies each shot to it. insertElement and destroyElements mark cells in
 * toDestroy by flood fills, then checkGridForDestroy removes them through gridManager, after which
 * checkGridForHanging marks each filled cell no longer linked to row 0 and a second destroy pass
 * drops them. Bonuses met during a direct hit are collected into gridMoveBonus and birdBonus and
 * applied at the end of the same call. Rows enter at the top via addNewRow and leave via
 * removeFirstRow, shifting the cell arrays and rowFilledFromLeft together. setGridManager and
 * setBubblesGame must be called before any shot, since both references are used directly.
 */
package com.jalrorel.game.bubbles;

import com.jalrorel.game.common.AnimationTypeManager;
import com.jalrorel.game.common.BonusManager;
import com.jalrorel.game.common.CommonConstants;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.Gun;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.game.util.GenaUtils;
import com.jalrorel.game.zuma.Probabilities;

public class Grid {
	private BubblesGame bubblesGame;
	private BubblesLevelData levelData;
	private Gun gun;
	public GridManager gridManager;
	
	public static final int GRID_WIDTH = 16;
	public static final int GRID_HEIGHT = 14;
	public static final int GRID_LENGTH = GRID_WIDTH * GRID_HEIGHT;
	private int numOfCoinsProduced;
	
	/**
	 * Per-cell state, GRID_LENGTH long and indexed row * GRID_WIDTH + column; types holds a colour
	 * or special type (14 matches any colour, 15 is a bomb shot, 22 is placed when a coin is
	 * produced), and bonuses holds a bonus code or -1.
	 */
	protected int[] types;
	protected int[] bonuses;
	protected boolean[] activeAnimations;
	protected boolean[] filled;
	/**
	 * Scratch flags: checked marks cells visited by the current flood fill and must be cleared
	 * before each fill; toDestroy marks cells for the next checkGridForDestroy, which clears each
	 * flag it consumes.
	 */
	private boolean[] checked;
	private boolean[] toDestroy;
	private int[] newRowTypes;
	private int[] newRowBonuses;
	private boolean[] newRowActiveAnimations;
	
	/**
	 * Pending bonus effects collected by checkGridForDestroy during a direct hit, -1 when none;
	 * they are applied and reset at the end of destroyElements, insertElement or destroyColor.
	 */
	public int gridMoveBonus;
	public int birdBonus;
	/**
	 * Per row, whether the row is laid out from the left; rows alternate, and fillNeighbours and
	 * getDistnaceTo use this to pick diagonal neighbours. It shifts with the rows so each row
	 * keeps its layout.
	 */
	protected boolean[] rowFilledFromLeft;
	
	/**
	 * Totals for the last shot, reset at the start of destroyElements and insertElement: score
	 * summed from ScoreManager.scoreLastHit, combo from the good-shot counter, chain the number of
	 * dropped hanging birds.
	 */
	public static int score;
	public static int combo;
	public static int chain;
	
	public Grid(BubblesLevelData levelData, Gun gun) {
		this.levelData = levelData;
		this.gun = gun;
		
		types = new int[GRID_LENGTH];
		bonuses = new int[GRID_LENGTH];
		activeAnimations = new boolean[GRID_LENGTH];
		filled = new boolean[GRID_LENGTH];
		checked = new boolean[GRID_LENGTH];
		toDestroy = new boolean[GRID_LENGTH];
		newRowTypes = new int[GRID_WIDTH];
		newRowBonuses = new int[GRID_WIDTH];
		newRowActiveAnimations = new boolean[GRID_WIDTH];
		gridMoveBonus = -1;
		birdBonus = -1;
		
		// Row 0 starts as from-left, so even rows are from-left and odd rows are not.
		rowFilledFromLeft = new boolean[GRID_HEIGHT];
		rowFilledFromLeft[0] = true;
		for (int i = 1; i < GRID_HEIGHT; i++) {
			rowFilledFromLeft[i] = !rowFilledFromLeft[i-1];			
		}
	}
	
	public void setGridManager(GridManager gridManager) {
		this.gridManager = gridManager;
	}	
	
	public void setBubblesGame(BubblesGame bubblesGame) {
		this.bubblesGame = bubblesGame;
	}

	/**
	 * Only when row 1 holds a bird: destroys row 0 with destroy type 2, so no bonus fires, then
	 * shifts every row up one and empties the bottom row. When row 1 is already empty it returns
	 * false and sets the ScoreManager flag instead.
	 */
	public boolean removeFirstRow() {
		if (!isSecondRowEmpty()) {
			for (int i = 0; i < GRID_WIDTH; i++) {
				if (filled[i]) toDestroy[i] = true;
			}
			
			checkGridForDestroy(2);
			System.arraycopy(types, GRID_WIDTH, types, 0, GRID_LENGTH - GRID_WIDTH);            
			System.arraycopy(bonuses, GRID_WIDTH, bonuses, 0, GRID_LENGTH - GRID_WIDTH);            
			System.arraycopy(activeAnimations, GRID_WIDTH, activeAnimations, 0, GRID_LENGTH - GRID_WIDTH);       
			System.arraycopy(filled, GRID_WIDTH, filled, 0, GRID_LENGTH - GRID_WIDTH);            
			// The upward copy leaves the old bottom row's values in place, so its cells are
			// emptied here.
			for (int i = GRID_LENGTH - GRID_WIDTH; i < GRID_LENGTH; i++) { 
				filled[i] = false;
			}
			System.arraycopy(rowFilledFromLeft, 1, rowFilledFromLeft, 0, GRID_HEIGHT-1);
			// The new bottom row takes the opposite layout to the row above it to keep rows
			// alternating.
			rowFilledFromLeft[GRID_HEIGHT-1] = !rowFilledFromLeft[GRID_HEIGHT-2];
			return true;
		} else {
			ScoreManager.setGetAllBirdBack(true);
			return false;
		}
	}
	
	public void removeAll() {
		for (int i = 0; i < GRID_LENGTH; i++) {
			if (filled[i]) toDestroy[i] = true;
		}
		checkGridForDestroy(2);
	}
	
	/**
	 * Inserts a generated row at the top only if the bottom row is empty; returns false when it
	 * did so and true when nothing was inserted.
	 */
	public boolean addNewRow() {
		boolean result = true;
		if (isLastRowEmpty()) {
			generateNewRow();
			insertNewRow();
			result = false;
		}
		return result;
	}
	
	 private void generateNewRow() {
		 for (int i = 0; i < GRID_WIDTH; i++) {
			 // Each cell first gets a random available colour with no animation.
			 newRowTypes[i] = GenaUtils.random(levelData.getAvailableColors());
			 newRowActiveAnimations[i] = false;
		}
		 
    	int freeCelles = 0;
    	
        // coins already collected on the current level of the current game type
        int collectedCoins, cur = SceneProcessor.numOfStage * 10 + SceneProcessor.numOfLevel;
        // Game.type 0, 1 and 2 choose which profile table is read at index stage * 10 + level; any
        // other type counts as zero.
        switch(Game.type){
            case 0:
                collectedCoins = Profile.instance.levelMonetsAction[cur];
                break;
            case 1:
    			collectedCoins = Profile.instance.levelMonetsArcade[cur];
                break;
            case 2:
    			collectedCoins = Profile.instance.levelMonetsAdventure[cur];
                break;
            default:
                collectedCoins = 0;
        }    	
    	
    	// Outside survival a coin is due while score * coinProbability / completeScores exceeds
    	// the coins produced so far and fewer than 10 coins are collected on this level; in
    	// survival the score must exceed (produced + 1) * pointsPerCoinSurvive for the difficulty
    	// and also the stored arcade_survival score. At most one coin goes into a row, on a random
    	// cell.
    	if ((bubblesGame.getCurrentScore() * levelData.getCoinProbability() / levelData.getCompleteScores() > numOfCoinsProduced && collectedCoins < 10 && !Game.survive) ||
    			(Game.survive && ScoreManager.getCurrentScore() > (numOfCoinsProduced + 1) * CommonConstants.pointsPerCoinSurvive[Profile.instance.difficulty] && ScoreManager.getCurrentScore() > Profile.instance.getScore("arcade_survival"))) {
    		 int rand = GenaUtils.random(GRID_WIDTH);
    		 newRowTypes[rand] = 22;
    		 newRowActiveAnimations[rand] = true;
    		 numOfCoinsProduced++;
    		 freeCelles++;
    	}
    	
		int bonusBonuses = BonusManager.getNumberOfBonuses();	


		for (int i = 0; i < GRID_WIDTH; i++) {
			newRowBonuses[i] = -1;
		}
		
		// Cells left for bonuses: every column except a coin cell.
		int cellesForBonuses = GRID_WIDTH - freeCelles;
		int rand;
		
		// Places up to BonusManager.getNumberOfBonuses() bonuses, one per cell, stopping early
		// once no free cell is left.
		for (int i = 0; i < bonusBonuses && cellesForBonuses > 0; i++) {
			// rand is a position among free cells only; each occupied cell met before it pushes
			// the target one column right. Example: coin at column 3 and rand 5 becomes rand 6 at
			// column 3, so the bonus lands in column 6, the sixth free cell.
			rand = GenaUtils.random(cellesForBonuses);
			
			for (int j = 0; j < GRID_WIDTH; j++) {
				if (newRowBonuses[j] != -1 || newRowTypes[j] == 22) {
					rand++;
					continue;
				}

				if (j == rand) {
					cellesForBonuses--;
					newRowBonuses[j] = BonusManager.getTypeOfBonus();
					break;
				}
			}
		}		
	 }
	
	private void insertNewRow() {
		// Shifts every row down one, dropping the bottom row, then writes the generated row into
		// row 0; addNewRow calls this only when the bottom row is empty, so no bird is lost.
		System.arraycopy(types, 0, types, GRID_WIDTH, GRID_LENGTH - GRID_WIDTH);            
		System.arraycopy(newRowTypes, 0, types, 0, GRID_WIDTH);
		System.arraycopy(bonuses, 0, bonuses, GRID_WIDTH, GRID_LENGTH - GRID_WIDTH);            
		System.arraycopy(newRowBonuses, 0, bonuses, 0, GRID_WIDTH);
		System.arraycopy(activeAnimations, 0, activeAnimations, GRID_WIDTH, GRID_LENGTH - GRID_WIDTH);       
		System.arraycopy(newRowActiveAnimations, 0, activeAnimations, 0, GRID_WIDTH);
		System.arraycopy(filled, 0, filled, GRID_WIDTH, GRID_LENGTH - GRID_WIDTH);            
		for (int i = 0; i < GRID_WIDTH; i++) {
			filled[i] = true;
		}
		System.arraycopy(rowFilledFromLeft, 0, rowFilledFromLeft, 1, GRID_HEIGHT-1);
		// The new top row takes the opposite layout to the old top row.
		rowFilledFromLeft[0] = !rowFilledFromLeft[1];
	}
	
	private boolean isLastRowEmpty() {
		boolean result = true;
		int cur;
		for (int i = 0; i < GRID_WIDTH; i++) {
			cur = GRID_LENGTH - 1 - i;
			if (filled[cur]) {
				result = false;
				break;
			}
		}
		return result;
	}
	
	private boolean isSecondRowEmpty() {
		boolean result = true;
		int cur;
		for (int i = 0; i < GRID_WIDTH; i++) {
			cur = i + GRID_WIDTH;
			if (filled[cur]) {
				result = false;
				break;
			}
		}
		return result;
	}	

	/**
	 * Destroys the cells listed in ring (the first count entries, skipping -1 and empty cells) as
	 * a direct hit, then drops hanging birds, scores both passes and applies any bonuses the hit
	 * released. bonus is the shot's own type and only selects extra scoring or a sound.
	 */
	public void destroyElements(int[] ring, int count, int bonus) {
		for (int i = 0; i < GRID_LENGTH; i++) {
			checked[i] = false;
		}
		for (int i = 0; i < count; i++) {
			int cellNo = ring[i];
			if (cellNo == -1) continue;
			if (filled[cellNo]) toDestroy[cellNo] = true;
		}
		
		score = 0;
		combo = 0;
		chain = 0;
		
		// The direct pass must run before checkGridForHanging, since the hanging check reads
		// filled after the hit cells are cleared.
		int numOfDestroyedBirds = checkGridForDestroy(0);
		if (numOfDestroyedBirds > 0) {
			ScoreManager.birdDestroyed(numOfDestroyedBirds, 0);
			score += ScoreManager.scoreLastHit;
			combo = ScoreManager.getGoodShootCounter();
		}

		checkGridForHanging();

		int numOfHangingBirds = checkGridForDestroy(1);
		if (numOfHangingBirds > 0) {
			ScoreManager.birdDestroyed(numOfHangingBirds, 1);
			score += ScoreManager.scoreLastHit;
			chain += numOfHangingBirds;
		}
		
		if (bonus == 22) {
			ScoreManager.birdDestroyed(1, 3);						
			score += ScoreManager.scoreLastHit;					
		} else if (bonus == 18 || bonus == 21) {
			ScoreManager.incrementNumOfBirdsDestroyedByBonus(numOfDestroyedBirds);
			if (bonus == 18) SoundManager.playSound("dbomb_tr.ogg");
		}
		
		if (numOfDestroyedBirds + numOfHangingBirds > 25) ScoreManager.setKillOver25bird(true);
		
		// Grid-move bonuses are applied only after both destroy passes, then reset; birdBonus
		// becomes the colour and animation of the gun's first bird.
		if (gridMoveBonus != -1) {
			gridManager.processGridMoveBonus(gridMoveBonus);
			gridMoveBonus = -1;
		}		
		if (birdBonus != -1) {
			switch (birdBonus) {
				case 14:
					SoundManager.playSound("rain_tr.ogg");
				break;
				
				case 15:
					SoundManager.playSound("bomb_tr.ogg");
				break;
				
				case 18:
					SoundManager.playSound("dbomb_tr.ogg");
				break;
			}
			
			gun.setFirstBirdColor(birdBonus);
			gun.setFirstBirdAnimationType(AnimationTypeManager.getBirdAnimationType(birdBonus));
			birdBonus = -1;
		}
		
	}
	
	/**
	 * Places a shot of the given type at cellNo: colours and 14 go through match detection, 15
	 * blasts nearby cells, and other types at or above the colour count mark nothing. It then runs
	 * the same destroy, hanging and bonus sequence as destroyElements, and shows a score popup at
	 * the cell unless the shot was type 15.
	 */
	public void insertElement(int cellNo, int type) {
		for (int j = 0; j < GRID_LENGTH; j++) {
			checked[j] = false;
		}
		
		if (type < levelData.getAvailableColors()) {
			elementInseted(cellNo, type);
		} else {
			switch (type) {
				case 14:
					elementInseted(cellNo, type);
					SoundManager.playSound("rainbow.ogg");
				break;
				
				case 15:
					// A bomb is never stored in the grid; it flood-fills from its own cell.
					bombInserted(cellNo, cellNo);
					SoundManager.playSound("bomb.ogg");					
				break;
			}
		}
		
		score = 0;
		combo = 0;
		chain = 0;
		
		int numOfDestroyedBirds = checkGridForDestroy(0);
		if (type == 15) {
			Profile.instance.achievments.addKilledByBomb(numOfDestroyedBirds);
			ScoreManager.incrementNumOfBirdsDestroyedByBonus(numOfDestroyedBirds);
		}
		
		if (numOfDestroyedBirds > 0) {
			ScoreManager.birdDestroyed(numOfDestroyedBirds, 0);
			score += ScoreManager.scoreLastHit;
			combo = ScoreManager.getGoodShootCounter();
		}

		checkGridForHanging();

		int numOfHangingBirds = checkGridForDestroy(1);
		if (numOfHangingBirds > 0) {
			ScoreManager.birdDestroyed(numOfHangingBirds, 1);
			score += ScoreManager.scoreLastHit;
			chain += numOfHangingBirds;
		}
		
		if ((score > 0 || combo > 1 || chain > 0) && type != 15) bubblesGame.addPopup(score, combo, chain, gridManager.calculateX(cellNo), gridManager.calculateY(cellNo));
		if (numOfDestroyedBirds + numOfHangingBirds > 25) ScoreManager.setKillOver25bird(true);
		
		if (gridMoveBonus != -1) {
			gridManager.processGridMoveBonus(gridMoveBonus);
			gridMoveBonus = -1;
		}
		
		if (birdBonus != -1) {
			switch (birdBonus) {
				case 14:
					SoundManager.playSound("rain_tr.ogg");
				break;
				
				case 15:
					SoundManager.playSound("bomb_tr.ogg");
				break;
				
				case 18:
					SoundManager.playSound("dbomb_tr.ogg");
				break;
			}			
			gun.setFirstBirdColor(birdBonus);
			gun.setFirstBirdAnimationType(AnimationTypeManager.getBirdAnimationType(birdBonus));
			birdBonus = -1;
		}
	}
	
	/**
	 * Marks every filled cell reached from the centre (distance) through filled cells, spreading
	 * only from cells closer than 2, so cells at distance 1 and 2 are marked but the centre is
	 * not. checked must be cleared beforehand.
	 */
	private void bombInserted(int cellNo, int distance) {
		checked[cellNo] = true;
		int currentDistance = getDistnaceTo(cellNo, distance);

		if (currentDistance != 0) toDestroy[cellNo] = true;
		
		if (currentDistance < 2) {
			int[] neighbours = new int[6];
			fillNeighbours(cellNo, neighbours);
			for (int i = 0; i < 6; i++) {
				if (isNeighbour(cellNo, neighbours[i]) && filled[neighbours[i]] && !checked[neighbours[i]]) {
					int neighbourNo = neighbours[i];
					bombInserted(neighbourNo, distance);
				}
			}
		}
	}

	/**
	 * Flags animation type 5 on filled cells, passing each cell's distance from distance to
	 * setBirdAnimation, spreading through filled cells only from cells closer than 3 and never
	 * onward from a type 22 cell. The start cell, at distance 0, gets no animation.
	 */
	protected void setInsertBirdBirdsAnimations(int cellNo, int distance) {
		checked[cellNo] = true;
		
		int currentDistance = getDistnaceTo(cellNo, distance);
		if (currentDistance != 0) {
			gridManager.setBirdAnimation(cellNo, currentDistance, 5);
			activeAnimations[cellNo] = true;
		}
		
		if (currentDistance < 3) {
			int[] neighbours = new int[6];
			boolean[] proceed = new boolean[6];
			
			fillNeighbours(cellNo, neighbours);
			for (int i = 0; i < 6; i++) {
				if (isNeighbour(cellNo, neighbours[i]) && filled[neighbours[i]] && !checked[neighbours[i]] && types[cellNo] != 22) {
					proceed[i] = true;
					checked[cellNo] = true;
				}
			}
			
			for (int i = 0; i < 6; i++) {
				if (proceed[i]) {
					int neighbourNo = neighbours[i];
					setInsertBirdBirdsAnimations(neighbourNo, distance);
				}
			}
		}
	}
	
	/**
	 * Hex distance: row difference plus the horizontal offset left after each row step covers half
	 * a column, with x = column + 0.5 on from-left rows and column + 1 otherwise. Example: from 20
	 * (row 1, x 5) to 3 (row 0, x 3.5) gives 1 + (1.5 - 0.5) = 2.
	 */
	private int getDistnaceTo(int from, int to) {
		int result;
		if (from != to) {
			int fromRow = from / GRID_WIDTH;
			int fromCol = from % GRID_WIDTH;
			boolean fromRowFromLeft = rowFilledFromLeft[fromRow];
			int toRow = to / GRID_WIDTH;
			int toCol = to % GRID_WIDTH;
			boolean toRowFromLeft = rowFilledFromLeft[toRow];
			
			int distX = Math.abs(fromRow - toRow);  
			float distY = Math.abs(fromCol * 1f + (fromRowFromLeft ? 0.5f: 1f)  - (toCol * 1f + (toRowFromLeft ? 0.5f: 1f))) - distX * 0.5f;
			if (distY >= 0) {
				// The cast truncates; a negative leftover means the row steps alone already cover
				// the horizontal offset.
				result = (int) distY;
			} else {
				result = 0;				
			}
			result += distX;
		} else {
			result = 0;
		}
		
		return result;
	}
	
	/**
	 * Stores the shot and runs match detection. If the new cell is not marked it is shown and, for
	 * colours below 8, reported with changeGoodShootCounter(false); otherwise filled is cleared at
	 * once and it is reported as good, while its toDestroy flag still lets checkGridForDestroy
	 * count and remove it.
	 */
	private void elementInseted(int cellNo, int type) {
		types[cellNo] = type;
		filled[cellNo] = true;
		bonuses[cellNo] = -1;
		activeAnimations[cellNo] = false;

		analizeNeighboursForSimilar(cellNo, type);	
		
		if (!toDestroy[cellNo]) {
			gridManager.populateCell(cellNo, type, -1);
            gridManager.positionBird(cellNo);
            if (type < 8) ScoreManager.changeGoodShootCounter(false);

            SoundManager.playSound("sl0_" + Probabilities.r.nextInt(3) + ".ogg");
		} 
		else {
			filled[cellNo] = false;
			if (type < 8 || type == 14) ScoreManager.changeGoodShootCounter(true);
		}
	}
	
	/**
	 * Flood fills through cells of the same type, with type 14 matching any type, and marks a cell
	 * plus its same-type neighbours once it has at least two matching neighbours, so the middle of
	 * a run of three marks all three. A type 14 cell gets shift 2 and so always marks itself and
	 * every filled neighbour.
	 */
	private void analizeNeighboursForSimilar(int cellNo, int type) {
		checked[cellNo] = true;
		int[] neighbours = new int[6];
		fillNeighbours(cellNo, neighbours);
		int count = 0;
		
		int shift;
		if (type == 14) shift = 2;
		else shift = 0;
		
		for (int i = 0; i < 6; i++) {
			if (isNeighbour(cellNo, neighbours[i]) && filled[neighbours[i]]) {
				int neighbourNo = neighbours[i];
				int neighbourType = types[neighbourNo];
				if (type == neighbourType || neighbourType == 14 || type == 14) {
					count++;
					if (!checked[neighbourNo]) {
						analizeNeighboursForSimilar(neighbourNo, neighbourType);
					}
				}
			}
		}
		
		if (count + shift > 1) {
			toDestroy[cellNo] = true;
			for (int i = 0; i < 6; i++) {
				if (isNeighbour(cellNo, neighbours[i]) && filled[neighbours[i]] && (type == types[neighbours[i]] || type == 14)) {
					toDestroy[neighbours[i]] = true;
				}
			}
		}
	}

	/**
	 * Removes each marked cell through gridManager, clears its filled and toDestroy flags and
	 * returns the count. destroyType 0 is a direct hit and the only one that reads bonuses; 1 is
	 * used for hanging birds and 2 for whole-row clears. Among grid-move bonuses 20 outranks 11,
	 * which outranks 10; a later bird bonus replaces an earlier one.
	 */
	private int checkGridForDestroy(int destroyType) {
		int result = 0;
		for (int i = 0; i < GRID_LENGTH; i++) {
			if (toDestroy[i]) {
				result++;
				gridManager.destroyBird(i, destroyType);
				filled[i] = false;
				toDestroy[i] = false;
				
				if (destroyType == 0) {
					switch (bonuses[i]) {
						case 8:
							bubblesGame.initTraectory();
						break;

						case 10:
							if (gridMoveBonus != 20 && gridMoveBonus != 11) gridMoveBonus = 10;
						break;

						case 11:
							if (gridMoveBonus != 20) gridMoveBonus = 11;
						break;

						case 20:
							gridMoveBonus = 20;
						break;
							
						case 14:
						case 15:
						case 18:
						case 21:
							birdBonus = bonuses[i];
						break;
						
						case 12:
							// A colour bomb runs a nested destroy, hanging and bonus pass for the
							// whole colour before this scan continues.
							destroyColor(types[i]);
							SoundManager.playSound("cbomb_tr.ogg");						
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Marks every filled cell of one colour, then repeats the direct, hanging and bonus steps,
	 * adding to the current shot's score and chain rather than resetting them.
	 */
	private void destroyColor(int type) {
		for (int i = 0; i < GRID_LENGTH; i++) {
			checked[i] = false;
			if (filled[i] && types[i] == type) {
				toDestroy[i] = true;
			}
		}
		
		int numOfDestroyedBirds = checkGridForDestroy(0);
		if (numOfDestroyedBirds > 0) {
			ScoreManager.birdDestroyed(numOfDestroyedBirds, 0);
			score += ScoreManager.scoreLastHit;
		}

		checkGridForHanging();

		int numOfHangingBirds = checkGridForDestroy(1);
		if (numOfHangingBirds > 0) {
			ScoreManager.birdDestroyed(numOfHangingBirds, 1);
			score += ScoreManager.scoreLastHit;
			chain += numOfHangingBirds;
		}
		
		if (numOfDestroyedBirds + numOfHangingBirds > 25) ScoreManager.setKillOver25bird(true);
		
		if (gridMoveBonus != -1) {
			gridManager.processGridMoveBonus(gridMoveBonus);
			gridMoveBonus = -1;
		}		
		if (birdBonus != -1) {
			switch (birdBonus) {
				case 14:
					SoundManager.playSound("rain_tr.ogg");
				break;
				
				case 15:
					SoundManager.playSound("bomb_tr.ogg");
				break;
				
				case 18:
					SoundManager.playSound("dbomb_tr.ogg");
				break;
			}			
			gun.setFirstBirdColor(birdBonus);
			gun.setFirstBirdAnimationType(AnimationTypeManager.getBirdAnimationType(birdBonus));
			birdBonus = -1;
		}
	}
	
	/**
	 * Flood fills from each filled cell of row 0; any filled cell left unvisited has no path to
	 * the top and is marked to fall.
	 */
	private void checkGridForHanging() {
		for (int i = 0; i < GRID_LENGTH; i++) {
			checked[i] = false;
		}
		for (int i = 0; i < GRID_WIDTH; i++) {
			if (filled[i]) {
				analizeNeighboursForHanging(i);
			}
		}
		for (int i = 0; i < GRID_LENGTH; i++) {
			if (filled[i] && !checked[i]) {
				toDestroy[i] = true;
			}
		}
	}
	
	private void analizeNeighboursForHanging(int cellNo) {
		checked[cellNo] = true;
		int[] neighbours = new int[6];
		fillNeighbours(cellNo, neighbours);
		for (int i = 0; i < 6; i++) {
			if (isNeighbour(cellNo, neighbours[i]) && filled[neighbours[i]] && !checked[neighbours[i]]) {
				int neighbourNo = neighbours[i];
				analizeNeighboursForHanging(neighbourNo);
			}
		}
	}
	
	/**
	 * Writes the six hex neighbours: upper two, left, right, lower two. On from-left rows the
	 * diagonals lean left (-17, -16, +15, +16), otherwise right (-16, -15, +16, +17). Results may
	 * fall off the grid or wrap a row edge, so callers filter them with isNeighbour.
	 */
	protected void fillNeighbours(int cellNo, int[] neighbours) {
		int currentRow = cellNo / GRID_WIDTH;
		boolean rowFromLeft = rowFilledFromLeft[currentRow];
		neighbours[0] = cellNo - (rowFromLeft ? GRID_WIDTH+1 : GRID_WIDTH);
		neighbours[1] = cellNo - (rowFromLeft ? GRID_WIDTH : GRID_WIDTH-1);
		neighbours[2] = cellNo - 1;
		neighbours[3] = cellNo + 1;
		neighbours[4] = cellNo + (rowFromLeft ? GRID_WIDTH-1 : GRID_WIDTH);
		neighbours[5] = cellNo + (rowFromLeft ? GRID_WIDTH : GRID_WIDTH+1);
	}
	
	/**
	 * Rejects ids outside the grid and the wrap between column 0 and column 15; for example cell
	 * 16's left neighbour 15 sits at the end of row 0 and is refused.
	 */
	protected boolean isNeighbour(int originalID, int id) {
		boolean result = isValid(id);

		if (result) {
			int x = originalID % GRID_WIDTH;
			if (x == 0) {
				if (id % GRID_WIDTH == GRID_WIDTH-1) result = false;
			} else {
				if (x == GRID_WIDTH-1) {
					if (id % GRID_WIDTH == 0) result = false;
				} 
			}
		}

		return result;
	}
	
	/**
	 * Clears the coin count and destroys all birds with destroy type 2, so no bonus fires.
	 */
	public void reset() {
		numOfCoinsProduced = 0;
		removeAll();
	}
	
	protected boolean isValid(int id) {
		return (id >= 0 && id < GRID_LENGTH);
	}
}
