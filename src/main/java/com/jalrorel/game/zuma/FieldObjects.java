/*
 * Shows coins and diamonds on the field using five parallel lists that share one index per object.
 * add appends to all five and clear(index) removes from all five, so the lists stay in step.
 * update animates each object by its elapsed time and flies diamonds along a parabola until they
 * leave the screen. Coins stay in place until cleared, and containsMonet lets BirdBonus keep to
 * one coin at a time.
 */
package com.jalrorel.game.zuma;

import com.jalrorel.game.common.EffectsManager;
import com.jalrorel.game.m3g.GenaSprite2D;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.game.util.Point2D;

import java.util.ArrayList;

public class FieldObjects {

    public static ArrayList<GenaSprite2D> sprites = new ArrayList<GenaSprite2D>();
    public static ArrayList<Point2D> startPos = new ArrayList<Point2D>();
    public static ArrayList<Point2D> curPos = new ArrayList<Point2D>();
    public static ArrayList<Integer> types = new ArrayList<Integer>();
    public static ArrayList<Long> times = new ArrayList<Long>();
    public static final int OBJ_COIN = 0;
    public static final int OBJ_DIAMANT = 1;
    public static void add(Point2D pos, int type) {
        times.add(GenaTimer.getGameTime());
        types.add(type);
        startPos.add(new Point2D(pos));
        curPos.add(new Point2D(pos));
        GenaSprite2D sprite = new GenaSprite2D(3);
        sprite.setVertexColor(6);
        if (type == OBJ_COIN) {
            sprite.setAnimation(110, 0, 0);
        } else {
            // A diamond picks one of four consecutive animations and a random index, and resets
            // the shared diamantCounter.
            sprite.setAnimation(106 + Probabilities.r.nextInt(4), 0, 0);
            sprite.setAnimationIndex(Probabilities.r.nextInt(2));
            diamantCounter = 0;
        }
        sprite.setTranslation(pos.getX(), pos.getY());
        GlDataManager.gameWorld.addChild(sprite);
        sprites.add(sprite);
    }
    public static void update() {
        long time = GenaTimer.getGameTime();
        for (int i = 0; i < startPos.size(); i++) {
            // The animation position advances by one for every 100 of game time since the object
            // was added.
            sprites.get(i).setAnimationPosition((int) ((time - times.get(i)) / 100));
            if (types.get(i) == OBJ_DIAMANT) {
                // diamonds fly sideways and fall along a parabola
                float t = (time - times.get(i)) / 100f;
                // t is elapsed time divided by 100, and the diamond moves toward x = 0. For
                // example, starting at (50, 0), at t = 10 it is at x = 50 - 100 = -50, y = -100.
                int vect = startPos.get(i).getX() > 0 ? -1 : 1;
                float x = startPos.get(i).getX() + vect * t * 10;
                float y = startPos.get(i).getY() - t * t;
                // An explosion fires each time t passes the next multiple of 5. Every diamond
                // shares the one counter.
                if (t > diamantCounter*5) {
                    diamantCounter++;
                    EffectsManager.addExplosion(2,0, x, y, 36.545456f);
                }
                curPos.get(i).setX(x);
                curPos.get(i).setY(y);
                sprites.get(i).setTranslation(x, y);
                if (y > 240 || y < -240) {
                    clear(i);
                    // clear shifts the later entries down, so the index steps back to visit the
                    // entry that moved into this slot.
                    i--;
                }

            }
        }
    }

    public static void clear(int index) {
        GlDataManager.gameWorld.removeChild(sprites.get(index));
        sprites.remove(index);
        startPos.remove(index);
        curPos.remove(index);
        types.remove(index);
        times.remove(index);
    }

    public static void clear() {
        while (startPos.size() > 0) {
            clear(0);
        }
    }
    /**
     * Shared by every diamond; it is reset by add and advanced by update.
     */
    public static int diamantCounter;
    public static boolean containsMonet() {
        for (int t : types) {
            if (t == OBJ_COIN) {
                return true;
            }
        }
        return false;
    }
}
