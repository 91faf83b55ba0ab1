/*
 * Moves a bird each update along a direction derived from an angle. While recalculation is on, the
 * angle drifts by a random step whose sign follows the sprite's x scale. The move vector is then
 * rebuilt from a Z orientation matrix. Drifting stops once the angle leaves the 90–270 range, or
 * after one pass for colour 22. The static standart is shared by all instances; it scales both the
 * drift and the distance moved, and every constructor call resets it to 0.5.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.m3g.GenaOurMath;
import com.jalrorel.game.util.GenaUtils;

public class FlyBird extends Bird {

    /**
     * One value for every FlyBird; changing it alters the turning and speed of all birds at once.
     */
    public static float standart;

    private static final float[] startMoveVector = new float[]{0, 1};

    private float[] birdScale = new float[3];

    public static final float MAX_ROTATE_MOVE_VECTOR_ANGLE = 90f;

    private float[] moveVector = new float[2];
    private float currentMoveAngle = 180f;
    /**
     * Scratch matrix refilled on each recalculation; only elements 0, 1, 4, 5, 12 and 13 are read.
     */
    private float[] renderTransform = new float[16];
    private boolean needToRecalculate = true;

    private float flyBirdSpeed = 15f;

    public FlyBird(){
        super(1);
        // the shared speed factor is reset whenever a bird is created
        standart = 0.5f;
    }

    public void setBirdScale(float x, float y, float z) {
        birdScale[0] = x;
        birdScale[1] = y;
        birdScale[2] = z;
    }

    public float getBirdScale_0() {
        return birdScale[0];
    }

    public void setCurrentMoveAngle(float currentMoveAngle) {
        this.currentMoveAngle = currentMoveAngle;
    }

    public void setNeedToRecalculate(boolean needToRecalculate) {
        this.needToRecalculate = needToRecalculate;
    }

    public void setMoveVector(float x, float y) {
        moveVector[0] = x;
        moveVector[1] = y;
    }

    public float[] getMoveVector() {
        return moveVector;
    }

    public void setFlyBirdSpeed(float flyBirdSpeed) {
        this.flyBirdSpeed = flyBirdSpeed;
    }

    @Override
    public void update() {
        if (needToRecalculate) {
            if (color != 22) {
                // A positive x scale makes the angle fall and any other scale makes it rise, so
                // the sprite's facing decides the turn direction.
                birdSprite.getScale(birdScale);
                if (birdScale[0] > 0)
                    currentMoveAngle -= standart * GenaUtils.random(10.0f);
                else
                    currentMoveAngle += standart * GenaUtils.random(10.0f);
            }
            GenaOurMath.createOrientationMatrixOnZ(currentMoveAngle, renderTransform);
            // The start vector's x is 0, so only elements 4 and 5 plus the 12/13 terms contribute.
            moveVector[0] = startMoveVector[0] * renderTransform[0] + startMoveVector[1] * renderTransform[4] + renderTransform[12];
            moveVector[1] = startMoveVector[0] * renderTransform[1] + startMoveVector[1] * renderTransform[5] + renderTransform[13];
            if (color != 22) {
                // The angle starts at 180, so drifting continues until it passes below 90 or above
                // 270; with standart at 0.5, each step moves it by half of random(10.0f).
                if (currentMoveAngle < 90 || currentMoveAngle > 270) {
                    needToRecalculate = false;
                }
            } else {
                needToRecalculate = false;
            }
        }
        // With the defaults, the step length is 15 × 0.5 = 7.5 times the move vector.
        translate(flyBirdSpeed * moveVector[0] * standart, flyBirdSpeed * moveVector[1] * standart);
    }

}
