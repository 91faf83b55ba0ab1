/*
 * Steps a menu bird's animation on a fixed 100 ms clock measured in pause time, loops frames only
 * for animation index 3, and always returns false.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.util.GenaTimer;

public class MenuFlyBird extends FlyBird {

    @Override
    public boolean checkAnimation() {
        long nowTime = GenaTimer.getPauseTime();

        if (nowTime >= birdAnimationPositionEndTime) {
            int kind = getBirdAnimationType();
            int index = getBirdAnimationIndex();
            int pos = getBirdAnimationPosition();
            int size = Drawer.getAnimationFrameCount(kind, index);
            ++pos;

            // only animation index 3 loops its frames
            if (index == 3) {
                // For other indexes the incremented pos is discarded, so those animations stay on
                // their current frame. With size 4, index 3 runs frames 0, 1, 2, 3, 0.
                setBirdAnimationPosition(pos % size);
            }

            birdAnimationPositionEndTime = nowTime + 100;
        }
        return false;
    }
}
