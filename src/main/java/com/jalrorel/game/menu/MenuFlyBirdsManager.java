/*
 * Runs a small flock of decorative birds that fly across the menu background. update() creates
 * each of the five birds lazily on its first call, adds its sprite to the game world, then moves
 * it every frame. Once a bird has passed the screen edge plus a margin while still heading
 * outward, the same object is reused and re-randomised at the opposite side. clear() removes the
 * sprites and empties the slots, so the next update() builds a fresh flock.
 */
package com.jalrorel.game.menu;

import com.jalrorel.game.common.AnimationTypeManager;
import com.jalrorel.game.common.FlyBird;
import com.jalrorel.game.common.MenuFlyBird;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.util.GenaUtils;

public class MenuFlyBirdsManager {
	
	private FlyBird[] flyBirds;
	private static final int NUM_OF_FLY_BIRDS = 5;
	private static final float MAX_ANGLE = 40;
	private static final float START_DISTANCE = 20;

	
	public MenuFlyBirdsManager()
	{
		flyBirds = new FlyBird[NUM_OF_FLY_BIRDS];
	}
	
	
	/**
	 * Picks a size, side, tilt, speed, height and colour for the bird and places it just
	 * off-screen on its start side. A direction of 0 means the bird starts at the right edge and
	 * flies left.
	 */
	private void setRandomFlyBird(FlyBird flyBird)
	{
		float scale = 0.5f + GenaUtils.random(0.5f);
		int direction = GenaUtils.random(2);
		
		// Subtracting half of MAX_ANGLE centres the tilt on zero, so birds climb or dive by up to
		// about 20 degrees.
		double angle = GenaUtils.random(MAX_ANGLE) - MAX_ANGLE /2;
		
		// Within ±20 degrees cos is positive, so only the sign flip below turns the bird leftward.
		float cos = (float)Math.cos( Math.toRadians(angle) );
		float sin = (float)Math.sin( Math.toRadians(angle) );

		if (direction == 0) {
			//если cos отрицательный - то летит влево
			cos = -cos;
		}
		
		// Speed is multiplied by scale, so smaller birds also fly slower.
		float speed = (7.5f + GenaUtils.random(7.5f)) * scale;
		
		float startX;
		if (direction == 0)
		{
			//правая сторона
			startX = AlignData.hWidth + START_DISTANCE;
		} else {
			//левая сторона
			startX = -AlignData.hWidth - START_DISTANCE;
		}
				
		float startY = GenaUtils.random(AlignData.hHeight);
		int colorID = GenaUtils.random(8);
		
		// A negative X scale mirrors the sprite so it faces the way it flies.
		float directX;
		if (direction == 0)
		{
			//летит влево
			directX = -scale;
		} else {
			//иначе - в право
			directX = scale;
		}
		flyBird.getBirdSprite().setScale(directX, scale, scale );
		
		flyBird.setColor(colorID);
		flyBird.setBirdAnimation(AnimationTypeManager.getBirdAnimationType(colorID), 3, 0);

		flyBird.setTranslation(startX, startY);

		flyBird.setFlyBirdSpeed(speed);
		flyBird.setMoveVector(cos, sin);
		flyBird.setNeedToRecalculate(false);
	}
	
	public void update()
	{
		for (int i = 0; i < NUM_OF_FLY_BIRDS; i++)
		{
			//первый запуск
			if (flyBirds[i] == null) {
				flyBirds[i] = new MenuFlyBird();
				setRandomFlyBird(flyBirds[i]);

				GlDataManager.gameWorld.addChild(flyBirds[i].getBirdSprite());
				
			}
			float moveVector[] = flyBirds[i].getMoveVector();
			
			//птица улетела за пределы экрана
			if ( (flyBirds[i].grX > AlignData.hWidth + START_DISTANCE && moveVector[0] > 0) ||
					(flyBirds[i].grX < -(AlignData.hWidth + START_DISTANCE) && moveVector[0] < 0)
					|| ( flyBirds[i].grY > AlignData.hHeight + START_DISTANCE  && moveVector[1] > 0 )
					|| (flyBirds[i].grY < -(AlignData.hHeight + START_DISTANCE) && moveVector[1] < 0)
					)
			{
				//генерить новую птицу вместо
				setRandomFlyBird(flyBirds[i]);
			}
			else {
				flyBirds[i].checkAnimation();
				flyBirds[i].update();
			}
			 
		}
	}
	public void clear()
	{
		for (int i = 0; i < NUM_OF_FLY_BIRDS; i++)
		{
			if (flyBirds[i] != null) {	
			    GlDataManager.gameWorld.removeChild(flyBirds[i].getBirdSprite());
				flyBirds[i] = null;
			}
		}
	}
}
