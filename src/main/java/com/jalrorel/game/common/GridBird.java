/*
 * Extends Bird with an optional bonus sprite that travels with the bird. generateBonus rolls for a
 * bonus and, if it succeeds, creates that sprite and adds it to the game world; setBonusSprite can
 * supply one from outside instead. Once bonusAvailable is set, the rotation and translation
 * overrides copy each change onto the sprite. markForDestroyAndRemoveFromWorld and destroy take
 * the sprite out of the world again. changeColor and setBonusAnimation keep the sprite's colour
 * and animation in step with the bird.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.m3g.GenaSprite2D;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.zuma.Probabilities;
import com.jalrorel.game.zuma.ZumaGame;

public class GridBird extends Bird
{
	/**
	 * Stays null until generateBonus succeeds or setBonusSprite is called. changeColor and
	 * markForDestroyAndRemoveFromWorld test for null, but the movement overrides,
	 * setBonusAnimation and destroy only test bonusAvailable or nothing.
	 */
	protected GenaSprite2D bonusSprite; // may be NULL

	/**
	 * Once true it is never reset here, so every later movement call goes to bonusSprite.
	 */
	private boolean bonusAvailable = false;

	private int typeOfBonus = -1;

	/**
	 * A value of -1 means nothing has been applied yet, so the first setBonusAnimation call with
	 * real values always reaches the sprite.
	 */
	private int bonusAnimationType = -1;
	private int bonusAnimationIndex = -1;
	private int bonusAnimationPosition = -1;
	
	
	public GridBird()
	{
		super(2);
	}

	//-------------------

	public GenaSprite2D getBonusSprite()
	{
		return bonusSprite;
	}	

	public void setBonusSprite(GenaSprite2D bonusSprite)
	{
		bonusAvailable = true;
		this.bonusSprite = bonusSprite;
	}

	public int getTypeOfBonus()
	{
		return typeOfBonus;
	}

	public void setTypeOfBonus(int typeOfBonus)
	{
		this.typeOfBonus = typeOfBonus;
	}
	
	/**
	 * A sprite whose vertex colour is 6, which generateBonus gives to the bonus kinds in its
	 * switch, keeps that colour. Any other bonus sprite takes the bird's new colour.
	 */
	public void changeColor(int color)
	{
		setColor(color);
		
		if (bonusSprite != null)
		{
			if (bonusSprite.getVertexColor() != 6)
			{
				bonusSprite.setVertexColor(color);
			}
		}
	}

	/**
	 * The cache avoids a redundant sprite call. For example, calling (5,0,0) twice in a row calls
	 * setAnimation once.
	 */
	public void setBonusAnimation(int animType, int animIndex, int animPos)
	{
		if (bonusAnimationType != animType || bonusAnimationIndex != animIndex || bonusAnimationPosition != animPos)
		{
			bonusAnimationType = animType;
			bonusAnimationIndex = animIndex;
			bonusAnimationPosition= animPos;

			bonusSprite.setAnimation(animType, animIndex, animPos);
		}
	}

	public void generateBonus()
	{
		// nextInt(100) yields 0..99 and the test uses <=. For example, a product of 10 lets 0
		// through 10 pass, which is 11 of the 100 outcomes. The difficulty value indexes the
		// multiplier array.
		int bonusChance = Probabilities.r.nextInt(100);

		// bonus chance is scaled by the difficulty multiplier
		if (bonusChance <= ZumaGame.BOMUS_PROBABIL * CommonConstants.DIFF_BONUS_MULTIPLIER[Profile.instance.difficulty])
		{
			bonusAvailable = true;
			bonus = Probabilities.getBonus();

			// Only the type is cached here; the index and position caches keep their earlier
			// values.
			bonusAnimationType = AnimationTypeManager.getAnimationTypeOfBonus(bonus);

			// Fires the hint on every successful roll while on level 2, stage 0.
			if (ZumaGame.instance.numOfLevel == 2 && ZumaGame.instance.numOfStage == 0)
			{
				HintManager.hintTriggeredHC(6);
			}

			bonusSprite = new GenaSprite2D(3);

			// these bonuses keep their own colour
			switch (bonus)
			{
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
				bonusSprite.setVertexColor(color);
				break;
			}
			
			// The world now holds this sprite until one of the removal overrides below runs.
			GlDataManager.gameWorld.addChild(bonusSprite);
		}
	}

	//------ Movenment-------

	@Override
	public void setCosOnZ(float cosOnZ)
	{
		super.setCosOnZ(cosOnZ);
		
		if (bonusAvailable)
		{
			bonusSprite.setCosOnZ(cosOnZ);
		}
	}

	@Override
	public void setSinOnZ(float sinOnZ)
	{
		super.setSinOnZ(sinOnZ);
		
		if (bonusAvailable)
		{
			bonusSprite.setSinOnZ(sinOnZ);
		}
	}

	@Override
	public void setTranslation(float x, float y)
	{
		super.setTranslation(x, y);
		
		if (bonusAvailable)
		{
			// Copies grX and grY, read after the superclass call, instead of the arguments. In
			// translate this turns the relative offset into the bird's absolute position.
			bonusSprite.setTranslation(grX, grY);
		}
	}

	@Override
	public void translate( float x, float y)
	{
		super.translate(x, y);
		
		if (bonusAvailable)
		{
			bonusSprite.setTranslation(grX, grY);
		}
	}
	
	//-----

	@Override
	public void markForDestroyAndRemoveFromWorld()
	{
		super.markForDestroyAndRemoveFromWorld();
		
		// Both references are checked, so this call is harmless when no bonus was made or the
		// world is already gone.
		if (GlDataManager.gameWorld != null && bonusSprite != null)
		{
			GlDataManager.gameWorld.removeChild(bonusSprite);
		}
	}
	
	@Override
	public void destroy()
	{
		super.destroy();
		
		if (bonusAvailable)
		{
			GlDataManager.gameWorld.removeChild(bonusSprite);
		}	
	}

}
