/*
 * A path bird placed on the gun, with a color, a GUN_* type, a direction as sin/cos, and a grid
 * position. The two constructors differ only in taking the position as a Point2D or as two floats.
 */
package com.jalrorel.game.zuma;

import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.util.Point2D;

public class GunBird extends GridBird {

    /**
     * Any nonzero type makes drawGunBird use a bonus animation instead of the color.
     */
    public static final int GUN_BOMB = 1;
    public static final int GUN_BROTHERS = 2;
    public static final int GUN_KAMIKADZE = 3;
    public static final int GUN_NINJA = 4;
    public static final int GUN_RAINBOW = 5;
    public static final int GUN_NORMAL = 0;

    public GunBird(int color, int type, float sin, float cos, Point2D point) {
        setColor(color);
        this.type = type;
        this.sin = sin;
        this.cos = cos;
        this.grX = point.getX();
        this.grY = point.getY();
    }

    public GunBird(int color, int type, float sin, float cos, float grX, float grY) {
        setColor(color);
        this.type = type;
        this.sin = sin;
        this.cos = cos;
        this.grX = grX;
        this.grY = grY;
    }
}
