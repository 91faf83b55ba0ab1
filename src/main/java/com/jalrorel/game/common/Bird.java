/*
 * Holds one bird's position, radius, color and animation state, and pushes each change onto its
 * GenaSprite2D so the drawn sprite follows the fields. checkAnimation steps the animation frame
 * every 100 ms of game time, using Drawer for the frame count. Destruction marks the bird, raises
 * the shared needDestroy flag and removes the sprite from GlDataManager.gameWorld, cascading to
 * any attached insertBird. In this class, movement hooks such as getDistanceToMoveInOneTick,
 * getMoveCoordinates and update return 0 or do nothing.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.GenaSprite2D;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.game.util.Point2D;

public class Bird 
{
	public int type;
	
	public static int TAIL_COLOR = 8;
	/**
	 * Static, so it is shared by every bird; setMarkForDestroy sets it to true even when called
	 * with false, and nothing in this class clears it.
	 */
	public static boolean needDestroy = false;
	public boolean isEmiter = false;
	
	public int bonus = -1;
	
	public float grX;
	public float grY;
	protected int color;
	protected GenaSprite2D birdSprite;
	protected float movenmentWidth;
	protected float leftBorderOnX = 0;
	/**
	 * Until setMovenmentWidth is called the borders span 0 to AlignData.width; after it they are
	 * centred on zero.
	 */
	protected float rightBorderOnX = AlignData.width;
	
	/**
	 * The -1 starting values make the first setter call always differ, so the first real value is
	 * always pushed to the sprite.
	 */
	private int birdAnimationType = -1;
	private int birdAnimationIndex = -1;
	private int birdAnimationPosition = -1;
	private float radius = 0;
	public float cos;
	public float sin;
	public long birdAnimationPositionEndTime;
	
	public Bird(int spriteID) {
		birdSprite = new GenaSprite2D(spriteID);
		// The first frame step in checkAnimation happens once game time reaches 100.
		birdAnimationPositionEndTime = 100;
	}
	
	public int getBirdAnimationIndex() {
		return birdAnimationIndex;
	}
	
	public int getBirdAnimationPosition() {
		return birdAnimationPosition;
	}
	
	public int getBirdAnimationType() {
		return birdAnimationType;
	}
	
	public void setBirdAnimationPositionEndTime(long birdAnimationPositionEndTime) {
		this.birdAnimationPositionEndTime = birdAnimationPositionEndTime;
	}
	
	public int getColor() {
		return color;
	}
	
	public void setColor(int color) {
		this.color = color;
	}
	
	/**
	 * Each animation setter writes to the sprite only when the value actually changes, so repeated
	 * calls per tick cost nothing.
	 */
	public void setBirdAnimationIndex(int index) {
		if(birdAnimationIndex != index) {
			birdAnimationIndex = index;
			birdSprite.setAnimationIndex(birdAnimationIndex);
		}
	}
	public void setBirdAnimationPosition(int position) {
		if(birdAnimationPosition != position) {
			birdAnimationPosition = position;
			birdSprite.setAnimationPosition(birdAnimationPosition);
		}
	}
	
	public void setBirdAnimationType(int type) {
		if(birdAnimationType != type) {
			birdAnimationType = type;
			birdSprite.setAnimationType(birdAnimationType);
		}
	}
	
	public void setBirdAnimation(int type, int index, int position) {		
		if(birdAnimationType != type || 
		   birdAnimationIndex != index ||
		   birdAnimationPosition != position) {
			birdAnimationType = type;
			birdAnimationIndex = index;
			birdAnimationPosition = position;
			birdSprite.setAnimation(birdAnimationType, birdAnimationIndex, birdAnimationPosition);
		}
	}
	
	/**
	 * Returns true when a non-looping animation wraps back to frame 0; for example, with 4 frames
	 * at position 3 the next position is 4, which equals the count, so the position resets to 0
	 * and true is returned. In the looping case the position is taken modulo the count and the end
	 * is never reported.
	 */
	public boolean checkAnimation() {
		long gameTime = GenaTimer.getGameTime();
		boolean isEndAnimation = false;
		if (gameTime >= birdAnimationPositionEndTime) { 
			int frameCount = Drawer.getAnimationFrameCount(birdAnimationType, birdAnimationIndex); 
			int newAnimationPosition; 
			newAnimationPosition = birdAnimationPosition + 1;
			// color 22 and animation index 3 loop without reporting an end
			if (color != 22 && birdAnimationIndex != 3)
			{
				if (newAnimationPosition == frameCount)
				{
					setBirdAnimationPosition(0);
					isEndAnimation = true;
				}
				else
				{
					setBirdAnimationPosition(newAnimationPosition);
				}
			}
			else
			{
				setBirdAnimationPosition(newAnimationPosition % frameCount);
			}
			// The next deadline counts from the current time, not the old deadline, so a late tick
			// advances just one frame instead of catching up.
			birdAnimationPositionEndTime = gameTime + 100;
		}
		return isEndAnimation;
	}
	
	/**
	 * Centres the borders on zero: a width of 200 gives -100 to 100.
	 */
	public void setMovenmentWidth(float movenmentWidth) {
		this.movenmentWidth = movenmentWidth;
		leftBorderOnX = -movenmentWidth/2;
		rightBorderOnX = movenmentWidth/2;
	}

	public float getDistanceToMoveInOneTick(){
		return 0;
	}
	
	public float getMoveCos() {
		return getCosOnZ();
	}
	
	public float getMoveSin() {
		return getSinOnZ();
	}
	
	public void setCosOnZ(float cos) {
		birdSprite.setCosOnZ(cos);
	}

	
	public float getCosOnZ() {
		return birdSprite.getCosOnZ();
	}
	
	public void setSinOnZ(float sin) {
		birdSprite.setSinOnZ(sin);
	}
	
	public float getSinOnZ() {
		return birdSprite.getSinOnZ();
	}
	

	public void setRadius(float radius) {
		this.radius = radius;
	}
	
	public float getRadius() {
		return radius;
	}
	
	
	/**
	 * Both translation methods keep grX/grY and the sprite position in step.
	 */
	public void setTranslation(float x, float y) {
		grX = x;
		grY = y;
		birdSprite.setTranslation(grX, grY);
	}
	
	public void translate(float x, float y) {
		grX += x;
		grY += y;
		birdSprite.setTranslation(grX, grY);
	}
	
	public void getMoveCoordinates(float time, Point2D current, Point2D destination) {
		
	}
	
	public void update() {
		
	}
	
	public GenaSprite2D getBirdSprite() {
		return 	birdSprite;
	}

	
	public boolean isMarkForDestroy() {
		return markForDestroy;
	}

	
	public void setMarkForDestroy(boolean markForDestroy) {
		this.markForDestroy = markForDestroy;
		needDestroy  = true;
	}
	
	/**
	 * The bird is marked even when gameWorld is null; the attached insertBird is cleared after its
	 * own removal so it is not handled again.
	 */
	public void markForDestroyAndRemoveFromWorld()
	{
		setMarkForDestroy(true);
		if(GlDataManager.gameWorld != null)
		{
			if(birdSprite != null){		
				GlDataManager.gameWorld.removeChild(birdSprite);
			}
			if(insertBird != null)
			{
				insertBird.markForDestroyAndRemoveFromWorld();
				insertBird = null;
			}
		}
	}
	
	private boolean markForDestroy = false;
	public float pointDistance = 0;
	public int point = 0;
	public GridBird insertBird = null;
	public int animation = 0;
	public int animationState = 0;


	public int frame = 0;
	public float speed = 0;
	
	public boolean doNotDraw = false;
	public long lastDraw = 0;
	
	/**
	 * Removes the sprite without marking the bird or touching insertBird.
	 */
	public void destroy() {
		GlDataManager.gameWorld.removeChild(birdSprite);
	}
	
	/**
	 * Euclidean distance between positions: (0,0) and (3,4) give 5.
	 */
	public float dist(Bird bird) {
		float dx = grX - bird.grX;
		float dy = grY - bird.grY;
		return (float)Math.sqrt(dx * dx + dy * dy);
	}
	
	public boolean insertAfter;
}
