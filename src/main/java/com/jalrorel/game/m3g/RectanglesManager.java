package com.jalrorel.game.m3g;

import java.util.ArrayList;

/**
 * Tap zones of the nodes in the world, in registration order.
 */
public class RectanglesManager {
	public static ArrayList<GenaRectangle> rectangles = new ArrayList<GenaRectangle>();

	public static void add(GenaRectangle rectangle) {
		if (!rectangles.contains(rectangle))
			rectangles.add(rectangle);
	}

	public static void remove(GenaRectangle rectangle) {
		rectangles.remove(rectangle);
	}

	public static void clear() {
		rectangles.clear();
	}

	/** The first registered, enabled rectangle holding (x, y), or null. */
	public static GenaRectangle getRectangle(float x, float y) {
		for (GenaRectangle rectangle : rectangles) {
			if (rectangle.isRenderingEnabled() && rectangle.contains(x, y))
				return rectangle;
		}
		return null;
	}
}
