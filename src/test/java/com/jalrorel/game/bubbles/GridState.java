package com.jalrorel.game.bubbles;

/** Sets a bubbles game's own grid before a decisive shot, where a result would otherwise need luck. */
public final class GridState {

	/** Clears the grid, fills its first count cells with one colour and stops its descent (the stop bonus). */
	public static void fill(BubblesGame game, int count, int colour) {
		Grid grid = game.getGrid();
		GridManager manager = game.getGridManager();
		grid.removeAll();
		for (int i = 0; i < count; i++) {
			grid.types[i] = colour;
			grid.bonuses[i] = -1;
			grid.filled[i] = true;
			manager.populateCell(i, colour, -1);
		}
		manager.currentGridMoveBonus = 11;
		manager.gridMoveBonusEndTime = Long.MAX_VALUE;
	}

	/** How many cells are filled. */
	public static int filled(BubblesGame game) {
		int n = 0;
		for (boolean f : game.getGrid().filled) if (f) n++;
		return n;
	}

	private GridState() {
	}
}
