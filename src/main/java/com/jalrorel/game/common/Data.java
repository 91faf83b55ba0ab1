/*
 * Turns Android touch events into world coordinates and stores the latest down, move and up
 * points, each with a "new" flag. The consumer reads the flags and then calls clearEvents. Also
 * holds the screen size, the scale and the cheat flags.
 */
package com.jalrorel.game.common;

import android.view.MotionEvent;

import com.jalrorel.game.util.Point2D;

public class Data {

	public static int screenPixelsWidth = 0;
	public static int screenPixelsHeight = 0;
	
	public static int halfScreenPixelsWidth = 0;
	public static int halfScreenPixelsHeight = 0;
	
	public static boolean cheatMode = false;
	public static boolean cheatLevel = false;
	public static boolean cheatStage = false;
	
	private static float relativeScreenX = 0;
	private static float relativeScreenY = 0;
	private static float absoluteWorldX = 0;
	private static float absoluteWorldY = 0;
	
	public static float scale = 0;
	
	public static Point2D pressedEvent = new Point2D();
	public static Point2D releasedEvent = new Point2D();
	public static Point2D motionEvent = new Point2D();
	
	public static boolean newPressedEvent = false;
	public static boolean newReleasedEvent = false;
	public static boolean newMotionEvent = false;
	
	/**
	 * The origin is the screen centre and y points up: with a half width of 240 and a half height
	 * of 400, a touch at (300,100) gives (60,300) before it is multiplied by scale.
	 */
	public static void setEvent(MotionEvent event) {
		relativeScreenX = event.getX() - halfScreenPixelsWidth;
		relativeScreenY = halfScreenPixelsHeight - event.getY();
		
		absoluteWorldX = relativeScreenX * scale; 
		absoluteWorldY = relativeScreenY * scale;
		
		// For other actions the coordinates are computed but no point or flag is stored.
		if(event.getAction() == MotionEvent.ACTION_MOVE) {
			motionEvent.setX(absoluteWorldX);
			motionEvent.setY(absoluteWorldY);			
			newMotionEvent = true;
		} else if(event.getAction() == MotionEvent.ACTION_DOWN) {
			pressedEvent.setX(absoluteWorldX);
			pressedEvent.setY(absoluteWorldY);
			newPressedEvent = true;
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			releasedEvent.setX(absoluteWorldX);
			releasedEvent.setY(absoluteWorldY);
			newReleasedEvent = true;
		}
	}
	
	public static void clearEvents() {
		newPressedEvent = false;
		newReleasedEvent = false;
		newMotionEvent = false;
	}
	
	
}
