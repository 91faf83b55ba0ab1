/*
 * In-place 2D vector helpers on float arrays, where index 0 is x and index 1 is y.
 */
package com.jalrorel.game.util;

public class OurMath {
    private static float[] temp1F2 = new float[2];

    public static void invert2D(float[] a) {
        a[0] = -a[0];
        a[1] = -a[1];
    }

    /**
     * A zero-length vector becomes NaN in both components.
     */
    public static void normalize2D(float[] a) {
        normalize2D(a, length2D(a));
    }

    public static float length2D(float[] a) {
        return (float) Math.sqrt(a[0] * a[0] + a[1] * a[1]);
    }

    public static void normalize2D(float[] a, float length) {
        a[0] /= length;
        a[1] /= length;
    }

    /**
     * Computes into a shared scratch array before copying, so result may be the same array as to
     * or from.
     */
    public static void findDirec2D(float[] to, float[] from, float[] result) {
        sub2D(to, from, temp1F2);
        normalize2D(temp1F2);
        System.arraycopy(temp1F2, 0, result, 0, 2);
    }

    public static void sub2D(float[] to, float[] from, float[] result) {
        result[0] = to[0] - from[0];
        result[1] = to[1] - from[1];
    }
}
