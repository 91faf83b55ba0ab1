/*
 * Places, rotates, scales and animates bird sprites from each bird's sin/cos, grid position and
 * frame counters. drawGunBird handles the bird on the gun; drawBird handles a path bird, its bonus
 * overlay and any bird being inserted beside it. getGunBirdBonusAnimType maps gun and fenix types
 * to animation ids, and BirdBonus uses it too.
 */
package com.jalrorel.game.zuma;

import com.jalrorel.game.common.AnimationTypeManager;
import com.jalrorel.game.common.Bird;
import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.util.GenaTimer;

public class BirdPainter {

    public static long lastDraw = GenaTimer.getGameTime();    

    /**
     * The animation is the bird's color, or the bonus animation when type is nonzero. The frame
     * advances once more than 50 of game time has passed since the last advance.
     */
    public static void drawGunBird(Bird gunBird) {
        float rotSin = gunBird.sin;
        float rotCos = gunBird.cos;
        int animationType = gunBird.getColor();
        if (gunBird.type != 0) {
            animationType = getGunBirdBonusAnimType(gunBird.type);
        }
        if (GenaTimer.getGameTime() - gunBird.lastDraw > 50) {
            gunBird.frame++;
            gunBird.lastDraw = GenaTimer.getGameTime();
        }
        gunBird.getBirdSprite().setRotationBySinCos(-rotSin, rotCos);
        gunBird.getBirdSprite().setTranslation(gunBird.grX, gunBird.grY);
        gunBird.getBirdSprite().setScale(.5f, 2f,1);
        gunBird.setBirdAnimation(animationType, 0, gunBird.frame);
    }

    public static void drawBird(GridBird bird) {
        // sin and cos are used swapped compared with drawGunBird. A negative bird.sin sets the Y
        // scale to -1, which mirrors the sprite.
        float rotSin = bird.cos;
        float rotCos = bird.sin;
        float scale = 1;
        if (rotCos < 0) {
            scale = -1;
        }
        int animationType = bird.getColor();
        if (GenaTimer.getGameTime() - bird.lastDraw > 50) {            
            bird.frame++;
            bird.lastDraw = GenaTimer.getGameTime();
        }
        // Pose 2 is used when |cos| > 0.5; otherwise pose 4 is used when the bird is stopped and
        // pose 1 when it is moving.
        int pose = Math.abs(rotSin) > .5 ? 2 : (bird.speed == 0 ? 4 : 1);
        if (bird.bonus != -1 && bird.getBonusSprite() != null) {
            bird.getBonusSprite().setTranslation(bird.grX, bird.grY);
            bird.setBonusAnimation(AnimationTypeManager.getAnimationTypeOfBonus(bird.bonus), 0, 0);
        }
        bird.getBirdSprite().setRotationBySinCos(rotSin, rotCos);
        bird.getBirdSprite().setTranslation(bird.grX, bird.grY);
        bird.getBirdSprite().setScale(1, scale, 1);
        bird.setBirdAnimation(animationType, pose, bird.frame);
        if (bird.insertBird != null) {
           bird.insertBird.getBirdSprite().setRotationBySinCos(rotSin, rotCos);
           bird.insertBird.getBirdSprite().setTranslation(bird.insertBird.grX, bird.insertBird.grY);
           // The inserting bird stretches along X with its pointDistance; for example, a
           // pointDistance of 18.27 gives a scale of about 0.5.
           bird.insertBird.getBirdSprite().setScale(bird.insertBird.pointDistance/36.545456f, scale, 1);
           bird.insertBird.setBirdAnimation(bird.insertBird.getColor(), 1, 0);
        }
    }

    /**
     * Types with no case, including GUN_NORMAL, return 0.
     */
    public static int getGunBirdBonusAnimType(int type) {
        switch (type) {
            case GunBird.GUN_BOMB:
                return 80;
            case GunBird.GUN_BROTHERS:
                return 84;
            case GunBird.GUN_KAMIKADZE:
                return 83;
            case GunBird.GUN_NINJA:
                return 87;
            case GunBird.GUN_RAINBOW:
                return 81;
            case 16:
                return 88;
            case 17:
                return 89;
            }
            return 0;
    }
}
