/*
 * Simulates a short-lived particle that flies off in a random direction under a constant downward
 * pull while spinning. The constructor randomizes direction, spin and speed, and setTranslation
 * places the particle near a point. Each update call moves it one step. isNeedToRemove compares
 * game time with the lifetime set through setEndOfLifeTime.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.game.util.GenaUtils;
import com.jalrorel.game.util.OurMath;

public class Particle extends Bird {

    /**
     * A global step scale shared by every particle; update multiplies speed, gravity and spin by
     * it.
     */
    public static float standart = 0.5f;
    private float[] runVector = new float[2];
    private float changeAngle;
    private long endOfLifeTime;

    public Particle() {
        super(5);
        // Each component lies in -1..1 before normalize2D turns the pair into a unit direction.
        runVector[0] = GenaUtils.random(2.0f) - 1.0f;
        runVector[1] = GenaUtils.random(2.0f) - 1.0f;
        OurMath.normalize2D(runVector);
        birdSprite.postRotate(GenaUtils.random(360.0f));
        changeAngle = GenaUtils.random(4.0f) - 2.0f;
        speed = GenaUtils.random(2.0f);


    }

    public void setEndOfLifeTime(long endOfLifeTime) {
        this.endOfLifeTime = endOfLifeTime;
    }

    public void setTranslation(float x, float y, float size) {
        // the same random offset is applied to both axes
        float offset = GenaUtils.random(size * 2) - size;
        x += offset;
        y += offset;
        super.setTranslation(x, y);
    }

    @Override
    public void update() {

        float speedNow = speed * standart;

        // Gravity: each update lowers the y velocity by 0.05 times standart. With the default 0.5,
        // a particle that starts moving straight up stops rising after 40 updates.
        runVector[1] += -0.05f * standart;

        translate(
                runVector[0] * speedNow,
                runVector[1] * speedNow);

        birdSprite.postRotate(changeAngle * standart);

    }

    public boolean isNeedToRemove() {
        return GenaTimer.getGameTime() > endOfLifeTime;
    }
}
