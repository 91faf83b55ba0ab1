/*
 * Drives the launcher, which has a gun sprite with an arrow, the loaded bird (first) and the
 * waiting bird (second) at the selected gun point. Each of the nine points keeps its own position,
 * colour, sprite and zoom type in parallel arrays indexed by currentPoint. Aiming either follows
 * the touch point (tap mode) or turns by horizontal drag, clamped to plus or minus 70. The loaded
 * bird is kept 34 units ahead along the gun's direction. getGunBird reuses up to four pooled
 * GunBird objects before making new ones. setGame, setBaseMesh, gunPointMesh, the positions and
 * the point sprites must be set before setCurrentPoint or setVisible, which dereference them.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaSprite2D;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.util.Point2D;
import com.jalrorel.game.zuma.BirdPainter;

import java.util.ArrayList;
import java.util.List;

public class Gun
{
	/**
	 * Read only by setVisible, to know how many gun points to show.
	 */
	private Game game;
	
	public GenaNode gunPointMesh;
	
	// Gun rotation
	public static float gunRotateDelta = 210.0f;
	/**
	 * Drag sensitivity: the turn factor in processMotion is 0.5 + gunSlideSens/10, so the default
	 * of 5 gives 1.0.
	 */
	public static int gunSlideSens = 5;
	/**
	 * When true, pressing or moving aims straight at the touch point; when false, horizontal drags
	 * turn the gun.
	 */
	public static boolean gunTapShootMode = true;
	
	/**
	 * Pool cap: addGunBirdToStore destroys any bird offered once four are already stored.
	 */
	private static final int MAX_NUM_OF_GUNBIRDS_TO_STORE = 4;
	/**
	 * Accumulated drag-mode angle, clamped to [-70, 70] in processMotion.
	 */
	private float gunAngle = 0;
	
	private List<GunBird> storeList = new ArrayList<GunBird>(MAX_NUM_OF_GUNBIRDS_TO_STORE);
	
	// Bird in the gun
	private GenaSprite2D firstBirdSprite = new GenaSprite2D(6);
	private int firstBirdColor;
	private int firstBirdZoomGunType;
	
	// Gun
	
	private GenaSprite2D gunSprite = new GenaSprite2D(3);
	private GenaSprite2D gunSpriteArrow = new GenaSprite2D(3);
	
	// Bird on bottom
	
	public GenaSprite2D secondBirdSprite;
	public int secondBirdColor;
	private int secondBirdZoomGunType;
	
	/**
	 * Index 0..8 into the per-point arrays; it starts at 0.
	 */
	private int currentPoint;
	
	// animation
	private int firstBirdAnimationType;
	private int firstBirdAnimationIndex;
	private int firstBirdAnimationPosition;
	
	private int secondBirdAnimationType;
	private int secondBirdAnimationIndex;
	private int secondBirdAnimationPosition;
	
	/**
	 * Last x seen in drag mode, so each motion event turns the gun only by the change since the
	 * previous event.
	 */
	private float pressedX;
	
	// Gun position
	private Point2D gunPosition;
	private Point2D[] gunPositions;
	
	// bottom birds 
	public int[] bottomBirdColors;
	/**
	 * Entries stay null until setBottomBirdSprite. setCurrentPoint reads its entry without a
	 * check; setVisible skips nulls.
	 */
	public GenaSprite2D[] bottomBirdSprites;
	public int[] bottomBirdZoomGunTypes;
	
	private GenaNode baseMesh;
	
	/**
	 * The -1 caches force the first animation set on either bird to reach its sprite.
	 */
	public Gun()
	{
		//gun
		gunSprite.setAnimation(90,0,0);
		gunSpriteArrow.setAnimation(113,0,0);
		
		gunSprite.setVertexColor(6);
		gunSpriteArrow.setVertexColor(6);
		
		// in gun
		firstBirdAnimationType = -1;
		firstBirdAnimationIndex = -1;
		firstBirdAnimationPosition = -1;
		
		// bottom bird
		secondBirdAnimationType = -1;
		secondBirdAnimationIndex = -1;
		secondBirdAnimationPosition = -1;
		
		gunPosition = new Point2D();
		
		gunPositions = new Point2D[9];
		
		bottomBirdColors = new int[9];
		bottomBirdSprites = new GenaSprite2D[9];
		bottomBirdZoomGunTypes = new int[9];
		
		for (int i = 0; i < 9; i++)
		{
			bottomBirdZoomGunTypes[i] = 0;
		}
	}

	public void setGame(Game game)
	{
		this.game = game;	
	}

	/**
	 * Picking the point already in use swaps the two birds; any other point loads that point's
	 * stored bird and moves the gun there. Because currentPoint starts at 0, a first call with 0
	 * swaps instead of loading.
	 */
	public void setCurrentPoint(int currentPoint)
	{
		if (this.currentPoint == currentPoint)
		{
			switchBirds();
		}
		else
		{
			this.currentPoint = currentPoint;

			secondBirdSprite = bottomBirdSprites[currentPoint];
			
			secondBirdColor = bottomBirdColors[currentPoint];
			// The caches are copied from the sprite itself, so later setSecondBird* calls compare
			// against what the sprite actually shows.
			secondBirdAnimationType = secondBirdSprite.getAnimationType();
			secondBirdAnimationIndex = secondBirdSprite.getAnimationIndex();
			secondBirdAnimationPosition = secondBirdSprite.getAnimationPosition();
			secondBirdZoomGunType = bottomBirdZoomGunTypes[this.currentPoint];

			// setGunPosition also moves baseMesh, so setBaseMesh must have been called.
			setGunPosition(gunPositions[currentPoint]);
		}
	}

	public void setBottomBirdColor(int pointNum, int color)
	{
		bottomBirdColors[pointNum] = color;
	}

	public void setBottomBirdSprite(int pointNum, GenaSprite2D sprite)
	{
		bottomBirdSprites[pointNum] = sprite;
	}

	public void setGunPositions(int i, Point2D p)
	{
		gunPositions[i] = p;
	}

	public GenaSprite2D getFirstBirdSprite()
	{
		return firstBirdSprite;
	}

	public int getFirstBirdColor()
	{
		return firstBirdColor;
	}

	public void setFirstBirdColor(int firstBirdColor)
	{
		this.firstBirdColor = firstBirdColor;
	}

	public void setFirstBirdAnimationIndex(int animIdx)
	{
		if (firstBirdAnimationIndex != animIdx)
		{
			firstBirdAnimationIndex = animIdx;
			firstBirdSprite.setAnimationIndex(firstBirdAnimationIndex);
		}
	}

	public void setFirstBirdAnimationType(int animType)
	{
		if (firstBirdAnimationType != animType)
		{
			firstBirdAnimationType = animType;
			firstBirdSprite.setAnimationType(firstBirdAnimationType);
		}
	}
	
	public void setFirstBirdAnimationPosition(int animPos)
	{
		if (firstBirdAnimationPosition != animPos)
		{
			firstBirdAnimationPosition = animPos;
			firstBirdSprite.setAnimationPosition(firstBirdAnimationPosition);
		}
	}

	/**
	 * Skips the sprite call when all three values match the cache.
	 */
	public void setFirstBirdAnimation(int animType, int animIdx, int animPos)
	{
		if (firstBirdAnimationType != animType || firstBirdAnimationIndex != animIdx || firstBirdAnimationPosition != animPos)
		{
			firstBirdAnimationType = animType;
			firstBirdAnimationIndex = animIdx;
			firstBirdAnimationPosition = animPos;

			firstBirdSprite.setAnimation(animType, animIdx, animPos);
		}
	}

	public int getFirstBirdZoomGunType()
	{
		return firstBirdZoomGunType;
	}

	/**
	 * Zero means a plain bird; a non-zero type switches the loaded bird to its bonus animation.
	 * Setting zero leaves the current animation unchanged.
	 */
	public void setFirstBirdZoomGunType(int firstBirdZoomGunType)
	{
		this.firstBirdZoomGunType = firstBirdZoomGunType;

		if (this.firstBirdZoomGunType != 0)
		{
			setFirstBirdAnimation(BirdPainter.getGunBirdBonusAnimType(this.firstBirdZoomGunType), 0, 0);
		}
	}

	public int getSecondBirdZoomGunType()
	{
		return secondBirdZoomGunType;
	}

	public void setSecondBirdZoomGunType(int secondBirdZoomGunType)
	{
		this.secondBirdZoomGunType = secondBirdZoomGunType;
	}

	public GenaSprite2D getSecondBirdSprite()
	{
		return secondBirdSprite;
	}

	
	/**
	 * Also written into the point's slot, so the colour survives moving to another point and back.
	 */
	public void setSecondBirdColor(int secondBirdColor)
	{		
		this.secondBirdColor = secondBirdColor;
		this.bottomBirdColors[currentPoint] = secondBirdColor;
	}

	public void setSecondBirdAnimationIndex(int animIdx)
	{
		if (secondBirdAnimationIndex != animIdx)
		{
			secondBirdAnimationIndex = animIdx;
			secondBirdSprite.setAnimationIndex(secondBirdAnimationIndex);
		}
	}

	
	public void setSecondBirdAnimationPosition(int animPos)
	{
		if (secondBirdAnimationPosition != animPos)
		{
			secondBirdAnimationPosition = animPos;
			secondBirdSprite.setAnimationPosition(secondBirdAnimationPosition);
		}
	}


	public void setSecondBirdAnimationType(int animType)
	{
		if (secondBirdAnimationType != animType)
		{
			secondBirdAnimationType = animType;
			secondBirdSprite.setAnimationType(secondBirdAnimationType);
		}
	}

	public void setSecondBirdAnimation(int animType, int animIdx, int animPos)
	{
		if (secondBirdAnimationType != animType || secondBirdAnimationIndex != animIdx || secondBirdAnimationPosition != animPos)
		{
			secondBirdAnimationType = animType;
			secondBirdAnimationIndex = animIdx;
			secondBirdAnimationPosition = animPos;

			secondBirdSprite.setAnimation(animType, animIdx, animPos);
		}
	}

	public void setBaseMesh(GenaNode baseMesh)
	{
		this.baseMesh = baseMesh;
	}

	public float getCosOnZ()
	{
		return gunSprite.getCosOnZ();
	}

	public float getSinOnZ()
	{
		return gunSprite.getSinOnZ();
	}

	public GenaSprite2D getGunSprite()
	{
		return gunSprite;
	}

	public GenaSprite2D getGunArrowSprite()
	{
		return gunSpriteArrow;
	}

	/**
	 * Copies the coordinates rather than keeping the passed Point2D. The loaded bird goes 34 units
	 * along the gun direction: x - sin*34, y + cos*34. For example, with sin 0 and cos 1 it sits
	 * 34 above in y. baseMesh keeps the point's x but a fixed y of -hHeight.
	 */
	private void setGunPosition(Point2D gunPos)
	{
		float pointx = gunPos.getX();
		float pointy = gunPos.getY();

		gunPosition.setX(pointx);
		gunPosition.setY(pointy);
		gunSprite.setTranslation(pointx, pointy);
		gunSpriteArrow.setTranslation(pointx, pointy);
		float r = 34f;
		firstBirdSprite.setTranslation(pointx - getSinOnZ()*r, pointy + getCosOnZ()*r);
		
		baseMesh.setTranslation(pointx, -AlignData.hHeight);
	}

	public Point2D getGunPosition()
	{
		return gunPosition;
	}

	/**
	 * Rotates the gun toward (x, y) first, so the sin and cos read next, and the bird's offset,
	 * follow the new aim.
	 */
	public void update(float x, float y)
	{
		setRotateTo(x, y);
		
		firstBirdSprite.setRotationBySinCos(getSinOnZ(), getCosOnZ());
		firstBirdSprite.setTranslation(gunPosition.getX(), gunPosition.getY());
		float r = 34f;
		firstBirdSprite.translate(getSinOnZ()*-r, getCosOnZ()*r);
	}
	
	/**
	 * In drag mode a press only records the starting x; the gun does not turn.
	 */
	public void processPressed(float screenX, float screenY)
	{
		if (gunTapShootMode)
		{
			update(screenX, screenY);
		}
		else
		{
			pressedX = screenX;
		}
	}

	public void processMotion(float screenX, float screenY)
	{
		if (gunTapShootMode)
		{
			update(screenX, screenY);
		}
		else
		{
			float dragX = pressedX - screenX;
			pressedX = screenX;
			// Because dragX = pressedX - screenX, moving left turns positive. For example, a
			// 100-unit drag with width 1000, delta 210 and sens 5 gives 100*210/1000*1.0 = 21.
			gunAngle = (float) (gunAngle + (dragX * gunRotateDelta / AlignData.width * (0.5 + (gunSlideSens / 10.0))));

			if(gunAngle > 70.0f)
				gunAngle = 70.0f;
			else if(gunAngle < -70.0f)
				gunAngle = -70.0f;
			
			gunSprite.setOrientation(gunAngle);
			gunSpriteArrow.setOrientation(gunAngle);
			// Sin and cos are read back from gunSprite after setOrientation, so the bird follows
			// the clamped angle.
			firstBirdSprite.setRotationBySinCos(getSinOnZ(), getCosOnZ());
			firstBirdSprite.setTranslation(gunPosition.getX(), gunPosition.getY());
			float r = 34f;
			firstBirdSprite.translate(getSinOnZ()*-r, getCosOnZ()*r);
		}
	}

	private void setRotateTo(float x, float y)
	{
		gunSprite.setRotationToPoint(x, y);
		gunSpriteArrow.setRotationToPoint(x, y);
	}

	/**
	 * Pooled birds stay in the world hidden rather than being removed, which is why getGunBird
	 * adds only newly made sprites.
	 */
	public void addGunBirdToStore(GunBird b)
	{
		if (storeList.size() >= MAX_NUM_OF_GUNBIRDS_TO_STORE)
		{
			b.destroy();
		}
		else
		{
			// Clears the destroy mark so the stored bird is not treated as dead while it waits in
			// the pool.
			b.setMarkForDestroy(false);

			b.birdSprite.setRenderingEnable(false);
			storeList.add(b);
		}
	}

	/**
	 * Takes the most recently stored bird (last in, first out) or makes a new one. It then applies
	 * the loaded bird's colour, animation type and the gun's rotation, and starts it 34 units
	 * ahead, where the loaded bird sprite sits.
	 */
	public GunBird getGunBird()
	{
		int size = storeList.size();
		
		GunBird b;
		
		if (size > 0)
		{
			b = storeList.get(size - 1);
			b.birdSprite.setRenderingEnable(true);
			storeList.remove(size - 1);
		}
		else
		{
			b = new GunBird();
			GlDataManager.gameWorld.addChild(b.getBirdSprite());
		}
		
		b.getBirdSprite().setScale(0.5f, 2.0f, 1);

		b.setColor(firstBirdColor);
		b.setBirdAnimation(firstBirdAnimationType, 0, 0);

		b.getBirdSprite().setRotationBySinCos(getSinOnZ(),getCosOnZ());
		b.setTranslation(gunPosition.getX(), gunPosition.getY());
		
		// GunBird.move translates by (-r*sin, r*cos), matching the offset used for
		// firstBirdSprite.
		float r = 34f;
		b.move(r);

		return b;
	}
	
	/**
	 * Copies only the colour; the zoom type and the second bird's own fields stay as they were.
	 */
	public void moveSecondToFirst()
	{
		firstBirdColor = this.secondBirdColor;

		setFirstBirdAnimation(AnimationTypeManager.getBirdAnimationType(this.firstBirdColor), 0, 0);	
	}

	/**
	 * Swaps colour and zoom type between the two birds and writes the new second values into the
	 * current point's slots. Each bird shows its bonus animation when its zoom type is non-zero,
	 * otherwise the animation for its colour.
	 */
	public void switchBirds()
	{
		int tmpColor = firstBirdColor;
		int tmpZoomType = firstBirdZoomGunType;

		firstBirdColor = secondBirdColor;
		secondBirdColor = tmpColor;
		bottomBirdColors[currentPoint] = tmpColor;

		firstBirdZoomGunType = secondBirdZoomGunType;
		secondBirdZoomGunType = tmpZoomType;
		bottomBirdZoomGunTypes[currentPoint] = tmpZoomType;
		
		if (firstBirdZoomGunType != 0)
		{
			setFirstBirdAnimation(BirdPainter.getGunBirdBonusAnimType(firstBirdZoomGunType), 0, 0);
		}
		else
		{
			setFirstBirdAnimation( AnimationTypeManager.getBirdAnimationType( firstBirdColor ), 0, 0);
		}
		
		if(secondBirdZoomGunType != 0)
		{
			setSecondBirdAnimation(BirdPainter.getGunBirdBonusAnimType(secondBirdZoomGunType), 0, 0);
		}
		else
		{
			setSecondBirdAnimation( AnimationTypeManager.getBirdAnimationType(secondBirdColor), 0, 0);
		}
	}
	
	public void setVisible(boolean visible)
	{
		firstBirdSprite.setRenderingEnable(visible);
		secondBirdSprite.setRenderingEnable(visible);		

                // Shows points centred on index 4, getAvailableGunpoints()/2 on each side. For
                // example, 5 gives 5/2 = 2 and indices 2..6, and 3 gives 3..5. Counts above 9
                // would index outside the arrays.
                for(int i=4-game.levelData.getAvailableGunpoints()/2; i <= 4+game.levelData.getAvailableGunpoints()/2; ++i)
                {
                    if (bottomBirdSprites[i] != null)
                    {
                            bottomBirdSprites[i].setRenderingEnable(visible);
                    }
                }

                gunSpriteArrow.setRenderingEnable(visible);
                gunSprite.setRenderingEnable(visible);

		gunPointMesh.setRenderingEnable(visible);
		baseMesh.setRenderingEnable(visible);
	}
}
