/*
 * Turns a screen size into nine anchor points centered on the origin, with y growing upward. On
 * screens wider than 1.75:1 it also widens the shared play field constants. setAlignCoordinates
 * must run before getAlign or setNodeTranslation, because both read the stored anchors.
 */
package com.jalrorel.game.importers;

import com.jalrorel.game.bubbles.BubblesLevelData;
import com.jalrorel.game.common.CommonConstants;
import com.jalrorel.game.m3g.GenaNode;

public class AlignData {

    /**
     * The codes form a 3x3 grid: the low two bits pick left, center or right, and the next two
     * bits pick top, center or bottom. Codes 3 and 7 are never assigned, so their slots stay (0,
     * 0).
     */
    public static final int LT = 0;
    public static final int CT = 1;
    public static final int RT = 2;
    public static final int LC = 4;
    public static final int CC = 5;
    public static final int RC = 6;
    public static final int LB = 8;
    public static final int CB = 9;
    public static final int RB = 10;
    public static final int NO_ALIGN = -1;
    public static float width;
    public static float height;
    public static float hWidth;
    public static float hHeight;
    /**
     * Indexed by align code, each entry holds an x and a y. For an 800x400 screen, LT is (-400,
     * 200) and RB is (400, -200).
     */
    private static float[][] alignCoordinates = new float[11][2];
    public static float widthScale = 1.0f;

    public static void setAlignCoordinates(float Width, float Height) {
        width = Width;
        height = Height;

        // Screens wider than 1.75 stretch the field widths. For example, 800x400 has aspect 2.0,
        // so widthScale is about 1.143. Every call multiplies the widths again.
        float aspect = width / height;

        float baseAspect = 1.75f;
        if (aspect > baseAspect) {
            widthScale = aspect / baseAspect;
            // Ratios up to 1.01 still update widthScale but leave the field sizes as they are.
            if (widthScale > 1.01f) {
                BubblesLevelData.playFieldWidth *= widthScale;
                CommonConstants.FIELD_SIZE *= widthScale;
            }
        }

        hWidth = width / 2f;
        hHeight = height / 2f;

        alignCoordinates[LT][0] = -hWidth;
        alignCoordinates[LT][1] = +hHeight;

        alignCoordinates[CT][0] = 0.0f;
        alignCoordinates[CT][1] = +hHeight;

        alignCoordinates[RT][0] = +hWidth;
        alignCoordinates[RT][1] = +hHeight;


        alignCoordinates[RC][0] = +hWidth;
        alignCoordinates[RC][1] = 0.0f;

        alignCoordinates[RB][0] = +hWidth;
        alignCoordinates[RB][1] = -hHeight;

        alignCoordinates[CB][0] = 0.0f;
        alignCoordinates[CB][1] = -hHeight;

        alignCoordinates[LB][0] = -hWidth;
        alignCoordinates[LB][1] = -hHeight;

        alignCoordinates[LC][0] = -hWidth;
        alignCoordinates[LC][1] = 0.0f;

        alignCoordinates[CC][0] = 0.0f;
        alignCoordinates[CC][1] = 0.0f;
    }

    /**
     * Copies the anchor's x and y into dest, which needs at least two elements. Passing NO_ALIGN
     * (-1) throws ArrayIndexOutOfBoundsException.
     */
    public static void getAlign(int align, float[] dest) {
        System.arraycopy(alignCoordinates[align], 0, dest, 0, 2);
    }

    /**
     * Does the same lookup as getAlign and applies the result directly as the node's translation.
     */
    public static void setNodeTranslation(int align, GenaNode node) {
        node.setTranslation(alignCoordinates[align][0], alignCoordinates[align][1]);
    }
}
