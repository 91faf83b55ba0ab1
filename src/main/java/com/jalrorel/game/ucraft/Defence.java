/*
 * Holds a single package-private static flag, false until something sets it.
 */
package com.jalrorel.game.ucraft;

public class Defence {
    static boolean DEFENCE;
}
