/*
 * Measures frame time and game time from the system clock. processTime is called once per frame:
 * it clamps the frame delta, and every ten frames divides the average delta by 80 ms to get a
 * speed factor, which it copies into four other classes. Game time and pause time are tracked
 * separately from gameStartTime. reset sets up a new run before frames are processed.
 */
package com.jalrorel.game.util;

import com.jalrorel.game.bubbles.GridManager;
import com.jalrorel.game.common.FlyBird;
import com.jalrorel.game.common.GunBird;
import com.jalrorel.game.common.Particle;

public class GenaTimer {
    private static long currentTime = 0;
    private static long difTime = 0;
    private static long lastTimeCall;
    private static long averDifTime = 0;
    private static long sumDifTime = 0;
    public static final float ONE_FRAME_TIME_STANDART = 80f;
    public static float standart = 1;
    private static int clock = 0;
    private static long gameStartTime = 0;
    private static long gameTime = 0;
    private static long pauseTimer = 0;
    public static long pauseTime = 0;
    private static long gcTime = 0;
    private static boolean isPause = false;
    public static boolean dontReset = false;

    public static void processTime(boolean pause) {
        currentTime = System.currentTimeMillis();
        difTime = currentTime - lastTimeCall;
        // A long stall counts as at most 200 ms, so one slow frame cannot make objects jump too
        // far.
        if (difTime > 200) difTime = 200;

        // every ten frames, recompute the speed factor from the average frame time
        if (clock == 0) {
            // Example: ten frames of 40 ms sum to 400, giving an average of 40 and a speed factor
            // of 40 / 80 = 0.5.
            averDifTime = sumDifTime / 10;
            sumDifTime = 0;
            GenaTimer.standart = averDifTime / GenaTimer.ONE_FRAME_TIME_STANDART;
            GridManager.standart = standart;
            GunBird.standart = standart;
            FlyBird.standart = standart;
            Particle.standart = standart;
        }

        sumDifTime += difTime;
        lastTimeCall = currentTime;

        clock++;
        clock %= 10;
        if (pause) {
            // While paused, gameTime stays fixed and pauseTime absorbs all elapsed time, so game
            // time resumes where it stopped.
            pauseTime = currentTime - gameStartTime - gameTime;
        } else {
            gameTime = currentTime - gameStartTime - pauseTime;
        }
    }

    public static long getGameTime() {
        return gameTime;
    }

    public static long getPauseTime() {
        return pauseTime;
    }

    public static long getAverDifTime() {
        return averDifTime;
    }

    /**
     * When dontReset is set, one call is skipped and the flag is cleared, so only the next reset
     * is suppressed.
     */
    public static void reset() {
        if (GenaTimer.dontReset) {
            GenaTimer.dontReset = false;
            return;
        }
        gameStartTime = System.currentTimeMillis();
        gameTime = pauseTime = 0;
        clock = 0;
        // Seeded so the first frame's average is 800 / 10 = 80 ms, giving a speed factor of
        // exactly 1.
        sumDifTime = 800;
        standart = 1;
        // Makes the first delta very large, so it is clamped to 200 ms.
        lastTimeCall = -80;
        currentTime = 0;
        isPause = false;
    }

    /**
     * Formats as mm:ss; minutes are not capped, e.g. 125000 ms gives "02:05" and 6000000 ms gives
     * "100:00".
     */
    public static String getTime() {
        StringBuilder time = new StringBuilder(5);
        long minutes = gameTime / 60000;
        if (minutes < 10)
            time.append('0');
        time.append(minutes);
        time.append(":");
        long seconds = (gameTime / 1000) % 60;
        if (seconds < 10)
            time.append('0');
        time.append(seconds);
        return time.toString();
    }

    public static int getGameTimeInSec() {
        return (int) (gameTime / 1000);
    }
}
