/*
 * Offers a shared, clock-seeded Random and verbose logging of flat float arrays.
 */
package com.jalrorel.game.util;

import android.util.Log;

import java.util.Random;

public class GenaUtils {
    public static Random rnd = new Random(System.currentTimeMillis());

    /**
     * Logs the array as xyz triples; leftover values that do not fill a triple are skipped.
     */
    public static void printVertexCoordsArray(float[] arr, String tag) {
        Log.v(tag, tag);
        for (int idx = 0; idx < arr.length / 3; idx++) {
            Log.v(tag, idx + " " + arr[idx * 3] + " " + arr[idx * 3 + 1] + " " + arr[idx * 3 + 2]);
        }
    }

    public static void printTextureCoordsArray(float[] arr, String tag) {
        Log.v(tag, tag);
        for (int idx = 0; idx < arr.length / 2; idx++) {
            Log.v(tag, idx + " " + arr[idx * 2] + " " + arr[idx * 2 + 1]);
        }
    }

    /**
     * Returns 0 up to range minus 1; range must be positive, or nextInt throws.
     */
    public static int random(final int range) {
        return rnd.nextInt(range);
    }

    public static float random(final float range) {
        return rnd.nextFloat() * range;
    }
}
