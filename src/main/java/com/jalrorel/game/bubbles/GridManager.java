/*
 * Lays out, scrolls and animates the bird grid. It keeps one GridBird per cell in a 14-row by
 * 16-column array, indexed row*16+col, that mirrors the Grid's filled, types and bonuses arrays,
 * and it converts between cell indices and screen coordinates. Each update() call moves rowOffset
 * according to the active move bonus. When the offset crosses a cell height it adds or removes a
 * row, then refreshes animations, positions and falling birds. A per-color counter tracks which
 * plain colors remain so the gun is fed colors still on the grid. checkMovingBirdCollision decides
 * when a shot bird stops and reports coin hits through coinTaken and coinGridPosition.
 */
package com.jalrorel.game.bubbles;

import com.jalrorel.game.common.AnimationTypeManager;
import com.jalrorel.game.common.CommonConstants;
import com.jalrorel.game.common.EffectsManager;
import com.jalrorel.game.common.FlyBird;
import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.GenaSprite2D;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.game.util.GenaUtils;
import com.jalrorel.game.util.Point2D;

import java.util.ArrayList;
import java.util.List;

public class GridManager {

	// declares begin--------------
	public static float standart = 1.0f;
	/**
	 * Set when a plain color's counter goes from 0 to 1 or from 1 to 0; nothing here clears it, so
	 * the reader must reset it.
	 */
	public boolean numOfColorsOnGridChanged;
	private Grid grid;
	public long gridMoveBonusEndTime;
	/**
	 * -1 when no move bonus is active, otherwise 10, 11 or 20 as set by processGridMoveBonus.
	 */
	public int currentGridMoveBonus;
	public boolean coinTaken;
	/**
	 * Meaningful only while coinTaken is true after checkMovingBirdCollision.
	 */
	public int coinGridPosition;
	private float playFieldWidth;
	/**
	 * Lowest y of any filled cell, recomputed by updateBirdsPositions; it drives the scroll speed
	 * and the upward bonus distance.
	 */
	public float lastCellYPosition;
	private float downCoefficient;
	public float difficultyCoefficient;
	/**
	 * How far the grid has scrolled down inside the current row; reaching cellHeight triggers a
	 * new row and wraps the offset back.
	 */
	private float rowOffset;
	private float startRowPosition;
	private float cellHeight;
	private float cellWidth;
	private float hCellHeight;
	private float hCellWidth;
	/**
	 * Parallel to grid.filled: a slot is expected to hold a bird only while its cell is filled,
	 * and destroyBird nulls it.
	 */
	private GridBird[] birds;
	/**
	 * Birds on the grid per plain color type, sized to the level's available colors.
	 */
	private int[] colorsCounter;
	/**
	 * Collects finished fly birds so they are removed after the loop rather than while iterating
	 * flyBirds.
	 */
	private List<FlyBird> toRemove;
	private List<FlyBird> flyBirds;
	public float upSpeed;
	public float yToStop;
	// declares end--------------

	BubblesLevelData levelData;
	BubblesGame bubblesGame;

	public void setBubblesGame(BubblesGame bubblesGame) {
		this.bubblesGame = bubblesGame;
	}

	public float getCellHeight() {
		return cellHeight;
	}

	public float getCellWidth() {
		return cellWidth;
	}

	public GridManager(Grid grid, BubblesLevelData levelData) {
		this.levelData = levelData;
		this.grid = grid;
		playFieldWidth = levelData.getPlayFieldWidth();
		downCoefficient = this.levelData.getInitialSpeed();
		difficultyCoefficient = CommonConstants.DIFF_SPEED_MULTIPLIER[Profile.instance.difficulty];
		// 14 rows of 16 cells
		birds = new GridBird[224];
		// A half-cell shift of alternate rows needs 16.5 cells to fit the field, so cellWidth =
		// width*2/33; a 330-wide field gives 20-wide cells, 320 for 16 cells plus 10 for the
		// shift.
		cellWidth = (playFieldWidth * 2.0f) / 33.0f;
		hCellWidth = cellWidth / 2.0f;
		// The screen height less 85 is split evenly into the 14 rows.
		cellHeight = (AlignData.height - 85.0f) / 14.0f;
		hCellHeight = cellHeight / 2f;
		rowOffset = cellHeight;
		// Left margin that centres the play field horizontally on the screen.
		startRowPosition = (AlignData.width - playFieldWidth) / 2f;
		// Starts at the y where row 0 sits when rowOffset equals one cell height, which is also
		// the reset value used by updateBirdsPositions.
		lastCellYPosition = AlignData.hHeight - hCellHeight;
		currentGridMoveBonus = -1;
		colorsCounter = new int[this.levelData.getAvailableColors()];
		flyBirds = new ArrayList<FlyBird>();
		toRemove = new ArrayList<FlyBird>();
	}

	/**
	 * Returns the result of grid.addNewRow when a row boundary is crossed; when that is true the
	 * bird array is not shifted and animation, position and fly-bird updates are skipped for this
	 * call.
	 */
	public boolean update() {
		boolean rowAdded = false;
		calculateRowOffset();
		if (currentGridMoveBonus == 20) {
			if (rowOffset < 0f) {
				// Removing the top row shifts every bird one index up, and adding cellHeight back
				// to rowOffset keeps each remaining bird at the same screen y.
				if (removeFirstRow()) {
					rowOffset += cellHeight;
				} else
					currentGridMoveBonus = -1;
			}
			// Ends the upward move once the lowest bird has risen above the target computed in
			// processGridMoveBonus.
			if (yToStop < lastCellYPosition)
				currentGridMoveBonus = -1;
		} else {
			if (rowOffset >= cellHeight) {
				rowOffset -= cellHeight;
				rowAdded = addNewRow();
			}
		}
		if (!rowAdded) {
			checkBirdsAnimation();
			updateBirdsPositions();
			updateFlyingBirds();
		}
		return rowAdded;
	}

	/**
	 * Clears a cell's active-animation flag once its bird reports that the animation has finished.
	 */
	private void checkBirdsAnimation() {
		for (int i = 0; i < 224; i++) {
			if (grid.filled[i]) {
				if (grid.activeAnimations[i]) {
					if (birds[i].checkAnimation())
						grid.activeAnimations[i] = false;
				}
			}
		}
	}

	/**
	 * The pause bonus leaves rowOffset untouched, the up bonus subtracts upSpeed, and every other
	 * state adds a step that shrinks as the lowest bird moves down.
	 */
	private void calculateRowOffset() {
		long curTime = GenaTimer.getGameTime();
		if (currentGridMoveBonus == 20) {
			// grid moves up
			if (curTime > gridMoveBonusEndTime)
				currentGridMoveBonus = -1;
			rowOffset -= upSpeed;
		} else if (currentGridMoveBonus == 11) {
			// grid paused
			if (curTime > gridMoveBonusEndTime) {
				// Expiry of the pause adds 500 to the score manager's pause-time total before
				// normal scrolling resumes.
				ScoreManager.incrementTimeInPauseState(500L);
				currentGridMoveBonus = -1;
			}
		} else if (currentGridMoveBonus == 10) {
			// grid slowed down
			if (curTime > gridMoveBonusEndTime)
				currentGridMoveBonus = -1;
			// delta is the distance from the unscrolled row-0 centre down to the lowest bird. With
			// cellHeight 50, total 700 and delta 350, deltaTime is 351/700 ≈ 0.50; with both
			// coefficients at 1 the step is (0.50+0.025)*0.25 ≈ 0.13.
			float delta = cellHeight + AlignData.hHeight - hCellHeight - lastCellYPosition;
			float total = (float) (14 * cellHeight);

			float deltaTime = (total - delta + 1f) / total;
			float multiple = deltaTime * downCoefficient * difficultyCoefficient;
			rowOffset += (multiple + 0.025f) * standart * 0.25f;
		} else {
			float delta = cellHeight + AlignData.hHeight - hCellHeight - lastCellYPosition;
			float total = (float) (14 * cellHeight);

			float deltaTime = (total - delta + 1f) / total;
			float multiple = deltaTime * downCoefficient * difficultyCoefficient;
			// With the numbers above the normal step is about 0.53. The 0.025 floor keeps the grid
			// moving even when deltaTime nears zero.
			rowOffset += (multiple + 0.025f) * standart;
		}
	}

	/**
	 * Room left below the lowest bird before the 14-row height is used up, the same quantity that
	 * scales the scroll speed.
	 */
	public float getDistanceToBottomLine() {
		float delta = cellHeight + AlignData.hHeight - hCellHeight - lastCellYPosition;
		float gridHeight = 14 * cellHeight;
		return gridHeight - delta;
	}

	private boolean removeFirstRow() {
		if (grid.removeFirstRow()) {
			// Discards row 0's birds and moves rows 1 to 13 up one index, matching the Grid's own
			// row removal.
			System.arraycopy(birds, 16, birds, 0, 208);
			return true;
		}
		return false;
	}

	/**
	 * Only when grid.addNewRow returns false are the birds shifted and a fresh row 0 built from
	 * the grid's types and bonuses.
	 */
	private boolean addNewRow() {
		if (grid.addNewRow())
			return true;
		else
			insertNewRow();
		return false;
	}

	private void insertNewRow() {
		// Moves rows 0 to 12 down one index, dropping row 13, before populating the freed row 0.
		System.arraycopy(birds, 0, birds, 16, 208);
		for (int i = 0; i < 16; i++) {
			populateCell(i, grid.types[i], grid.bonuses[i]);
		}
	}

	/**
	 * A bonus of -1 means no bonus sprite. Any bird already held at this position is replaced
	 * without being destroyed here.
	 */
	public void populateCell(int position, int birdType, int bonus) {
		birds[position] = new GridBird();
		birds[position].setColor(birdType);
		birds[position].setBirdAnimation(AnimationTypeManager.getBirdAnimationType(birdType),
				5, 0);
		GlDataManager.gameWorld.addChild(birds[position].getBirdSprite());
		if (bonus != -1) {
			GenaSprite2D bonusSprite = new GenaSprite2D(3);
			switch (bonus) {
			// these bonuses get a fixed sprite color instead of the bird's one
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 21:
				bonusSprite.setVertexColor(6);
				break;
			default:
				bonusSprite.setVertexColor(birdType);
				break;
			}
			birds[position].setBonusSprite(bonusSprite);
			birds[position].setTypeOfBonus(bonus);
			birds[position].setBonusAnimation(
					AnimationTypeManager.getAnimationTypeOfBonus(bonus),
					0, 0);
			GlDataManager.gameWorld.addChild(bonusSprite);
		}
		// types below 8 are plain colors
		if (birdType < 8 && ++colorsCounter[birdType] == 1) {
			numOfColorsOnGridChanged = true;
		}
	}

	private void updateBirdsPositions() {
		// Resets the running minimum to the topmost row's y, so an empty grid leaves
		// lastCellYPosition at that value.
		lastCellYPosition = AlignData.hHeight - hCellHeight;
		for (int i = 0; i < 224; i++) {
			if (grid.filled[i]) {
				birds[i].setTranslation(calculateX(i), calculateY(i));
				if (lastCellYPosition > birds[i].grY) {
					lastCellYPosition = birds[i].grY;
				}
			}
		}
	}

	private void updateFlyingBirds() {
		for (FlyBird bird : flyBirds) {
			bird.checkAnimation();
			bird.update();
			// A fly bird is destroyed once it passes either horizontal screen edge, since x is
			// measured from the screen centre.
			if (Math.abs(bird.grX) > AlignData.hWidth) {
				bird.destroy();
				toRemove.add(bird);
			}
		}
		flyBirds.removeAll(toRemove);
		toRemove.clear();
	}

	public void positionBird(int gridPosition) {
		if (grid.filled[gridPosition]) {
			birds[gridPosition].setTranslation(calculateX(gridPosition),
					calculateY(gridPosition));
		}
		// Asks the grid to start the insert animations around the placed cell.
		grid.setInsertBirdBirdsAnimations(gridPosition, gridPosition);
	}

	protected void setBirdAnimation(int position, int duration, int animIndex) {
		if (grid.filled[position]) {
			birds[position].setBirdAnimationIndex(animIndex);
		}
		// For index 5 the end time is 150 game-time units per duration step after the first;
		// duration 3 gives now + 300.
		if(animIndex==5){
			birds[position].setBirdAnimationPositionEndTime(GenaTimer.getGameTime()+150*(duration-1));
		}
	}

	/**
	 * Does nothing for an empty cell. Otherwise it updates the color counter, destroys the bird,
	 * optionally spawns a fly bird or an explosion, and nulls the slot.
	 */
	public void destroyBird(int position, int destructionAnimation) {
		if (grid.filled[position]) {
			int birdType = birds[position].getColor();
			if (birdType < 8 && --colorsCounter[birdType] == 0)
				numOfColorsOnGridChanged = true;
			birds[position].destroy();
			// 1: falls from the grid, 0: explodes; type 22 is the coin
			if (destructionAnimation == 1) {
				if (birdType < 8 || birdType == 22) {
					FlyBird flyBird = new FlyBird();
					flyBird.setColor(birdType);
					float x = birds[position].grX;
					float y = birds[position].grY;
					flyBird.setTranslation(x, y);
					// Birds on the left half are mirrored horizontally.
					if (x < 0)
						flyBird.getBirdSprite().setScale(-1, 1, 1);
					if (birdType != 22)
						flyBird.setBirdAnimation(AnimationTypeManager.getBirdAnimationType(birds[position].getColor()),
								3, 0);
					else
						flyBird.setBirdAnimation(AnimationTypeManager.getBirdAnimationType(birds[position].getColor()),
								0, 0);
					flyBirds.add(flyBird);
					GlDataManager.gameWorld.addChild(flyBird.getBirdSprite());
				}
			}
			// Other destruction modes, and bird types other than plain colors or the coin, only
			// remove the bird.
			if (destructionAnimation == 0) {
				if (birdType < 8) {
					EffectsManager.addExplosion(1, birds[position].getColor(), birds[position].grX, birds[position].grY,
							hCellWidth);
				} else if(birdType == 22) {
					EffectsManager.addExplosion(2, 3, birds[position].grX, birds[position].grY,
							hCellWidth);
					SoundManager.playSound("brulik.ogg");
				}
			}
			birds[position] = null;
		}
	}

	/**
	 * x is relative to the screen centre. With a screen width of 480, a field of 330 and cells 20
	 * wide, column 0 is at 75+10-240 = -155, or -145 in a shifted row, and column 15 is at 145 or
	 * 155.
	 */
	public float calculateX(int position) {
		int row = position / 16;
		int col = position % 16;
		float x = startRowPosition + ((float) col) * cellWidth + hCellWidth - AlignData.hWidth;
		if (!grid.rowFilledFromLeft[row])
			x += hCellWidth;
		return x;
	}

	public float calculateY(int position) {
		int row = position / 16;
		// Row 0 is the highest row, and a growing rowOffset moves every row down together.
		return cellHeight + AlignData.hHeight - (float) row * cellHeight - hCellHeight - rowOffset;
	}

	/**
	 * Inverse of calculateX and calculateY, returning -1 outside the 14 rows or 16 columns. The
	 * int cast truncates toward zero; with hHeight 400, cellHeight 50, rowOffset 0 and y 420 the
	 * quotient is 0.6, giving row 0.
	 */
	protected int getGridPosition(float x, float y) {
		int row = (int) ((AlignData.hHeight + cellHeight - rowOffset - y) / cellHeight);
		int position = -1;
		int col;
		if (row >= 0 && row < 14) {
			float rowStartX = startRowPosition;
			if (!grid.rowFilledFromLeft[row])
				rowStartX += hCellWidth;
			col = (int) ((AlignData.hWidth - rowStartX + x) / cellWidth);

			if (col >= 0 && col < 16)
				position = row * 16 + col;
		}

		return position;
	}

	protected int getNumOfExistingColorsOnGrid() {
		int count = 0;
		for (int i = 0; i < levelData.getAvailableColors(); i++) {
			if (colorsCounter[i] > 0)
				count++;
		}
		return count;
	}

	protected boolean isColorAvailable(int type) {
		return colorsCounter[type] > 0;
	}

	/**
	 * When the grid is empty or holds every level color, it picks uniformly among all colors;
	 * otherwise it picks only among colors present. With counters [2,0,1,0,3] and a random index
	 * of 1, color 0 is skipped and color 2 is returned.
	 */
	protected int getRandomColorForGun() {
		int numOfColorsInLevel = levelData.getAvailableColors();
		int numOfColorsOnGrid = getNumOfExistingColorsOnGrid();
		if ((numOfColorsOnGrid == 0) || (numOfColorsOnGrid == numOfColorsInLevel)) {
			return GenaUtils.random(numOfColorsInLevel);
		} else {
			int positionInTakenColors = GenaUtils.random(numOfColorsOnGrid);
			for (int i = 0; i < numOfColorsInLevel; i++) {
				if (colorsCounter[i] > 0) {
					if (positionInTakenColors == 0)
						return i;
					positionInTakenColors--;
				}
			}
		}
		return 0;
	}

	/**
	 * Like getGridPosition but clamps the column to 0..15, and returns the cell only if it is
	 * empty, otherwise -1.
	 */
	protected int isFreeCell(Point2D point) {
		int row = (int) ((AlignData.hHeight + cellHeight - rowOffset - point.getY()) / cellHeight);
		int attachedTo = -1;
		if (row >= 0 && row < 14) {
			float rowStartX = startRowPosition;
			if (!grid.rowFilledFromLeft[row])
				rowStartX += hCellWidth;
			int col = (int) ((AlignData.hWidth - rowStartX + point.getX()) / cellWidth);
			if (col < 0)
				col = 0;
			else if (col >= 16)
				col = 15;
			attachedTo = row * 16 + col;
		}

		if (attachedTo != -1 && (!grid.filled[attachedTo]))
			return attachedTo;

		return -1;
	}

	protected int getNumOfRow(float y) {
		return (int) ((AlignData.hHeight + cellHeight - rowOffset - y) / cellHeight);
	}

	/**
	 * coinTaken is reset on every call. isUp and isRight say on which side of the point the cell
	 * centre lies, with y growing upward.
	 */
	public boolean checkMovingBirdCollision(float x, float y, float hWidth) {
		boolean isCollision = false;
		coinTaken = false;
		int position = getGridPosition(x, y);
		if (position != -1) {
			float cellX = calculateX(position);
			float cellY = calculateY(position);
			boolean isUp = (cellY - y) > 0;
			boolean isRight = (cellX - x) > 0;
			boolean isFilled = grid.filled[position];
			int[] neighbours = new int[6];
			grid.fillNeighbours(position, neighbours);

			// type 22 is the coin
			if (isFilled && grid.types[position] == 22) {
				isCollision = true;
				coinTaken = true;
				coinGridPosition = position;
			} else {
				isCollision = false;
			}

			// a filled cell stops the bird unless both neighbours on that side are free
			if (!isCollision && isUp && !isRight && isFilled
					&& !(grid.isNeighbour(position, neighbours[3])
							&& !grid.filled[neighbours[3]]
							&& grid.isNeighbour(position, neighbours[5])
							&& !grid.filled[neighbours[5]])) {
				if (grid.isNeighbour(position, neighbours[3])
						&& grid.filled[neighbours[3]]
						&& grid.types[neighbours[3]] == 22
						&& inCellCollision(neighbours[3], x, y, hWidth)) {
					coinTaken = true;
					coinGridPosition = neighbours[3];
				}
				if (grid.isNeighbour(position, neighbours[5])
						&& grid.filled[neighbours[5]]
						&& grid.types[neighbours[5]] == 22
						&& inCellCollision(neighbours[5], x, y, hWidth)) {
					coinTaken = true;
					coinGridPosition = neighbours[5];
				}
				isCollision = true;
			}
			// Same rule for the other quadrants, each using the two neighbour slots on the side
			// the point lies toward.
			if (!isCollision && isUp && isRight && isFilled
					&& !(grid.isNeighbour(position, neighbours[2])
							&& !grid.filled[neighbours[2]]
							&& grid.isNeighbour(position, neighbours[4])
							&& !grid.filled[neighbours[4]])) {
				if (grid.isNeighbour(position, neighbours[2])
						&& grid.filled[neighbours[2]]
						&& grid.types[neighbours[2]] == 22
						&& inCellCollision(neighbours[2], x, y, hWidth)) {
					coinTaken = true;
					coinGridPosition = neighbours[2];
				}
				if (grid.isNeighbour(position, neighbours[4])
						&& grid.filled[neighbours[4]]
						&& grid.types[neighbours[4]] == 22
						&& inCellCollision(neighbours[4], x, y, hWidth)) {
					coinTaken = true;
					coinGridPosition = neighbours[4];
				}
				isCollision = true;
			}
			if (!isCollision && !isUp && !isRight && isFilled
					&& !(grid.isNeighbour(position, neighbours[3])
							&& !grid.filled[neighbours[3]]
							&& grid.isNeighbour(position, neighbours[1])
							&& !grid.filled[neighbours[1]])) {
				if (grid.isNeighbour(position, neighbours[3])
						&& grid.filled[neighbours[3]]
						&& grid.types[neighbours[3]] == 22
						&& inCellCollision(neighbours[3], x, y, hWidth)) {
					coinTaken = true;
					coinGridPosition = neighbours[3];
				}
				if (grid.isNeighbour(position, neighbours[1])
						&& grid.filled[neighbours[1]]
						&& grid.types[neighbours[1]] == 22
						&& inCellCollision(neighbours[1], x, y, hWidth)) {
					coinTaken = true;
					coinGridPosition = neighbours[1];
				}
				isCollision = true;
			}
			if (!isCollision && !isUp && isRight && isFilled
					&& !(grid.isNeighbour(position, neighbours[2])
							&& !grid.filled[neighbours[2]]
							&& grid.isNeighbour(position, neighbours[0])
							&& !grid.filled[neighbours[0]])) {
				if (grid.isNeighbour(position, neighbours[2])
						&& grid.filled[neighbours[2]]
						&& grid.types[neighbours[2]] == 22
						&& inCellCollision(neighbours[2], x, y, hWidth)) {
					coinTaken = true;
					coinGridPosition = neighbours[2];
				}
				if (grid.isNeighbour(position, neighbours[0])
						&& grid.filled[neighbours[0]]
						&& grid.types[neighbours[0]] == 22
						&& inCellCollision(neighbours[0], x, y, hWidth)) {
					coinTaken = true;
					coinGridPosition = neighbours[0];
				}
				isCollision = true;
			}
			// common collision, moving bird got trapped into aim
			if (!isCollision && isFilled)
				isCollision = inCellCollision(position, x, y, hWidth);
			// into-collision
			if (!isCollision && isUp && !isRight && !isFilled) {
				boolean leftCollision = false;
				boolean rightCollision = false;
				if (grid.isNeighbour(position, neighbours[3])
						&& grid.filled[neighbours[3]]
						&& inCellCollision(neighbours[3], x, y, hWidth))
					leftCollision = true;
				if (grid.isNeighbour(position, neighbours[5])
						&& grid.filled[neighbours[5]]
						&& inCellCollision(neighbours[5], x, y, hWidth))
					rightCollision = true;
				isCollision = leftCollision || rightCollision;
				if (leftCollision
						&& grid.types[neighbours[3]] == 22) {
					coinTaken = true;
					coinGridPosition = neighbours[3];
				}
				if (rightCollision
						&& grid.types[neighbours[5]] == 22) {
					coinTaken = true;
					coinGridPosition = neighbours[5];
				}
			}
			if (!isCollision && isUp && isRight && !isFilled) {
				boolean leftCollision = false;
				boolean rightCollision = false;
				if (grid.isNeighbour(position, neighbours[2])
						&& grid.filled[neighbours[2]]
						&& inCellCollision(neighbours[2], x, y, hWidth))
					leftCollision = true;
				if (grid.isNeighbour(position, neighbours[4])
						&& grid.filled[neighbours[4]]
						&& inCellCollision(neighbours[4], x, y, hWidth))
					rightCollision = true;
				isCollision = leftCollision || rightCollision;
				if (leftCollision
						&& grid.types[neighbours[2]] == 22) {
					coinTaken = true;
					coinGridPosition = neighbours[2];
				}
				if (rightCollision
						&& grid.types[neighbours[4]] == 22) {
					coinTaken = true;
					coinGridPosition = neighbours[4];
				}
			}
			if (!isCollision && !isUp && !isRight && !isFilled) {
				boolean leftCollision = false;
				boolean rightCollision = false;
				if (grid.isNeighbour(position, neighbours[1])
						&& grid.filled[neighbours[1]]
						&& inCellCollision(neighbours[1], x, y, hWidth))
					leftCollision = true;
				if (grid.isNeighbour(position, neighbours[3])
						&& grid.filled[neighbours[3]]
						&& inCellCollision(neighbours[3], x, y, hWidth))
					rightCollision = true;
				isCollision = leftCollision || rightCollision;
				if (leftCollision
						&& grid.types[neighbours[1]] == 22) {
					coinTaken = true;
					coinGridPosition = neighbours[1];
				}
				if (rightCollision
						&& grid.types[neighbours[3]] == 22) {
					coinTaken = true;
					coinGridPosition = neighbours[3];
				}
			}
			if (!isCollision && !isUp && isRight && !isFilled) {
				boolean leftCollision = false;
				boolean rightCollision = false;
				if (grid.isNeighbour(position, neighbours[0])
						&& grid.filled[neighbours[0]]
						&& inCellCollision(neighbours[0], x, y, hWidth))
					leftCollision = true;
				if (grid.isNeighbour(position, neighbours[2])
						&& grid.filled[neighbours[2]]
						&& inCellCollision(neighbours[2], x, y, hWidth))
					rightCollision = true;
				isCollision = leftCollision || rightCollision;
				if (leftCollision
						&& grid.types[neighbours[0]] == 22) {
					coinTaken = true;
					coinGridPosition = neighbours[0];
				}
				if (rightCollision
						&& grid.types[neighbours[2]] == 22) {
					coinTaken = true;
					coinGridPosition = neighbours[2];
				}
			}
		} else { // check collision with map sides
			// The point lies outside the columns, so only the edge cell of that row is tested: col
			// < 0 maps to column 0 and col == 16 to column 15; any other column leaves -1.
			int row = (int) ((AlignData.hHeight + cellHeight - rowOffset - y) / cellHeight);
			if (row >= 0 && row < 14) {
				float rowStartX = startRowPosition;
				if (!grid.rowFilledFromLeft[row])
					rowStartX += hCellWidth;

				int col = (int) ((AlignData.hWidth - rowStartX + x) / cellWidth);
				int colPositionIntoGrid = -1;
				if (col < 0)
					colPositionIntoGrid = row * 16;
				if (col == 16)
					colPositionIntoGrid = row * 16 + 15;
				if (grid.isValid(colPositionIntoGrid)) {
					if (grid.filled[colPositionIntoGrid]) {
						isCollision = true;
						if (grid.types[colPositionIntoGrid] == 22) {
							coinTaken = true;
							coinGridPosition = colPositionIntoGrid;
						}
					}
				}
			}
		}

		return isCollision;
	}

	/**
	 * Slots 0 to 5 receive overlapping filled neighbours in fillNeighbours order, and slot 6 the
	 * cell itself. The array needs at least 7 entries, and slots not hit keep whatever the caller
	 * put there.
	 */
	protected void findCellsInCollision(float x, float y, float hWidth,
			int[] cellsInCollision) {
		int position = getGridPosition(x, y);
		int[] neighbours = new int[6];
		grid.fillNeighbours(position, neighbours);
		for (int i = 0; i < neighbours.length; i++) {
			if (grid.isNeighbour(position, neighbours[i])) {
				if (grid.filled[neighbours[i]]) {
					if (inCellCollision(neighbours[i], x, y, hWidth))
						cellsInCollision[i] = neighbours[i];
				}
			}
		}
		// the last slot holds the cell itself
		if (grid.isValid(position)) {
			if (grid.filled[position]) {
				if (inCellCollision(position, x, y, hWidth))
					cellsInCollision[6] = position;
			}
		}
	}

	/**
	 * Treats both as circles: with hCellWidth 10 and hWidth 10, a centre distance of 19 collides
	 * and 20 does not.
	 */
	protected boolean inCellCollision(int position, float x, float y, float hWidth) {
		float distanceToCenter = distanceToCenter(position, x, y);
		return hCellWidth + hWidth > distanceToCenter;
	}

	private float distanceToCenter(int position, float x, float y) {
		float cellX = calculateX(position);
		float cellY = calculateY(position);
		float deltaX = cellX - x, deltaY = cellY - y;
		return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
	}

	/**
	 * The top bound is row 0's upper edge, which moves down with rowOffset; the other bounds are
	 * the screen bottom and the play field's side edges, all exclusive.
	 */
	protected boolean isOnGameField(float x, float y) {
		boolean onField = true;
		if (y >= (AlignData.hHeight + cellHeight - rowOffset)
				|| y <= (-AlignData.hHeight)
				|| x <= (startRowPosition - AlignData.hWidth)
				|| x >= (AlignData.hWidth - startRowPosition))
			onField = false;
		return onField;
	}

	protected void processGridMoveBonus(int bonusType) {
		switch (bonusType) {
		case 10:
			currentGridMoveBonus = 10;
			gridMoveBonusEndTime = GenaTimer.getGameTime() + 2500;
			SoundManager.playSound("slow_tr.ogg");
			break;
		case 11:
			currentGridMoveBonus = 11;
			gridMoveBonusEndTime = GenaTimer.getGameTime() + 2000;
			SoundManager.playSound("pause_tr.ogg");
			break;
		case 20:
			currentGridMoveBonus = 20;
			gridMoveBonusEndTime = GenaTimer.getGameTime() + 500;
			// Rises by half the gap between the top row line and the lowest bird. With a gap of
			// 200 and an average frame time of 20, upWay is 100, spread over 500/20 = 25 steps of
			// 4, and yToStop is 100 above the old lowest y.
			float upWay = (AlignData.hHeight - lastCellYPosition)/2;
			upSpeed = upWay/(500L/GenaTimer.getAverDifTime());
			yToStop = lastCellYPosition+upWay;
			SoundManager.playSound("back_tr.ogg");
			break;
		// These bonuses only play their sound here.
		case 15:
			SoundManager.playSound("bomb_tr.ogg");
			break;
		case 14:
			SoundManager.playSound("rain_tr.ogg");
			break;
		case 18:
			SoundManager.playSound("dbomb_tr.ogg");
			break;
		}
	}

	protected void insertRowsOnStart() {
		// The initial length is a percentage of the 14 rows; 50 gives 7 rows, and fractions are
		// truncated.
		int numOfRows = (int) ((levelData.getInitialLength() / 100f) * 14f);
		for (int i = 0; i < numOfRows; i++) {
			addNewRow();
		}
		updateBirdsPositions();
	}

	/**
	 * Clears falling birds and any move bonus; grid birds and color counters are left unchanged.
	 */
	protected void reset() {
		for (FlyBird bird : flyBirds) {
			bird.destroy();
		}
		flyBirds.clear();
		currentGridMoveBonus = -1;
	}
}
