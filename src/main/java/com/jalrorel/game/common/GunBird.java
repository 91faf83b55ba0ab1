/*
 * A fired bird: per-shot counters (chain, combo, score, counter) with plain accessors, plus
 * straight-line motion that bounces off the left and right borders. update moves standart*80 units
 * per tick through processMovenment, which reflects the path at a border and negates the
 * horizontal factor. getMoveCoordinates traces the same path on Point2D values without moving the
 * bird.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.game.util.Point2D;
import com.jalrorel.game.zuma.Probabilities;

public class GunBird extends Bird
{
	public static int GUN_BOMB;
	/**
	 * Scales the per-tick distance; 1.0 gives 80 units.
	 */
	public static float standart = 1.0F;
	
	// BEGIN shoot rules
	private int chain;
	private int combo;
        private int counter;
        
	private int score;

        public int getCounter()
        {
            return counter;
        }
        public void setCounter(int cnt)
        {
            counter = cnt;
        }

        public GunBird()
	{
		super(6);
	}

	public int getChain()
	{
		return chain;
	}

	public void setChain(int chain)
	{
		this.chain = chain;
	}

	public void addChain(int delta)
	{
		this.chain += delta;
	}

	public int getCombo()
	{
		return combo;
	}

	public void setCombo(int combo)
	{
		this.combo = combo;
	}

	public void addCombo(int delta)
	{
		this.combo += delta;
	}

	public int getScore()
	{
		return score;
	}

	public void setScore(int score)
	{
		this.score = score;
	}

	public void addScore(int delta)
	{
		this.score += delta;
	}
	// END shoot rules
	

	// BEGIN Zoom movenment
	@Override
	public float getMoveCos()
	{
		return getCosOnZ();
	}

	@Override
	public float getMoveSin()
	{
		return getSinOnZ();
	}

	@Override
	public void update()
	{
		float distance = getDistanceToMoveInOneTick();
		processMovenment(distance, true);
	}

	@Override
	public float getDistanceToMoveInOneTick()
	{
		return standart*80.f;
	}

	/**
	 * Moves along (-sin, cos). If the step would cross a border, it goes delta along the path to
	 * the wall and comes back the rest. For example, with rightBorderOnX 100, grX 90, sin -0.5 and
	 * distance 80, x would reach 130, so delta is |10/-0.5| = 20 and the new x is 90 - 0.5*(80 -
	 * 40) = 70.
	 */
	public void processMovenment(float distance, boolean check_and_play_sound)
	{
		float grX_new = grX - getSinOnZ()*distance;
		
		if(grX_new > rightBorderOnX || grX_new < leftBorderOnX)
		{
			float delta = Math.abs((rightBorderOnX - Math.abs(grX))/getSinOnZ());
			setTranslation(grX + getSinOnZ() * (distance-delta-delta), grY + distance * getCosOnZ());
			setSinOnZ(-getSinOnZ()); 
			
			// Plays one of three sounds picked at random, only when the caller asks for it.
			if(check_and_play_sound)
				SoundManager.playSound("stolb_"+ Probabilities.r.nextInt(3)+".ogg");
		}
		else
		{
			move(distance);
		}
	}

	public void move(float distance)
	{
		translate(-distance * getSinOnZ(), distance * getCosOnZ());
	}

	/**
	 * Mutates base and dir in place, so repeated calls step along the path. dir.x multiplies the x
	 * step and flips at a bounce; dir.y multiplies the y step and never changes.
	 */
	@Override
	public void getMoveCoordinates(float distance, Point2D base, Point2D dir)
	{
		float nx = base.getX();
		float ny = base.getY();
		float cos = dir.getX();
		float sin = dir.getY();
			
		float grX_new = nx - distance * cos;
		
		if(grX_new > rightBorderOnX || grX_new < leftBorderOnX)
		{
			float delta = Math.abs((rightBorderOnX - Math.abs(nx))/cos);
			nx += (distance-delta-delta) * cos;
			ny += distance * sin;
			
			dir.setX(-cos); 
		}
		else
		{
			nx += -distance * cos;
			ny += distance * sin;
			// dir does not change
		}
		
		base.setX(nx);
		base.setY(ny);
	}
}
