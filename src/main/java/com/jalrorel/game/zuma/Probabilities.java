/*
 * Keeps weights for random choices: slots 0 to 7 are bird colors and slots 8 to 21 are bonuses.
 * processColors rebuilds the color weights from the birds still on the chain, getColor and
 * getBonus make weighted picks, and hasColor tells the gun whether a color is still in play.
 */
package com.jalrorel.game.zuma;

import android.util.Log;

import com.jalrorel.game.common.Bird;

import java.util.Random;

public class Probabilities {
    public static int [] probability = new int [22];
    public static Random r = new Random();

    public static void init() {
        // Only the color slots are set: the first BIRD_COLORS colors get weight 1, and the bonus
        // weights are left as they are.
        for (int i = 0; i < 8; i++) {
            if (i < ZumaGame.BIRD_COLORS) {
                probability[i] = 1;
            } else {
                probability[i] = 0;
            }
        }
    }
    
    public static void reset() {
        for (int i = 0; i < probability.length; i++) {
            probability[i] = 0;
        }
    }

    public static boolean hasColor(int type) {
        if(probability[type] != 0) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the weight of slot num rather than adding to it.
     */
    public static void addBonusProb(int num, int increase) {
        probability[num] = increase;
    }

    /**
     * Uniform over BIRD_COLORS, ignoring the weights.
     */
    public static int getColorToInsert() {
        return r.nextInt(ZumaGame.BIRD_COLORS);
    }

    /**
     * Needs at least one nonzero color weight, since Random.nextInt rejects a bound of 0. Example:
     * weights 1, 0, 1 give all 2; rnd 0 returns 0, and rnd 1 passes color 1, whose weight adds
     * nothing, and returns 2.
     */
    public static int getColor() {
        int all = 0;
        for (int i = 0; i < 8; i++) {
            all += probability[i];
        }
        int rnd = r.nextInt(all);
        int cur = 0;
        for (int i = 0; i < 8; i++) {
            cur += probability[i];
            if(cur > rnd) {
                return i;
            }
        }return 0;
    }

    public static void processColors() {
        Log.v("in", "processColors");
        int  i;
        for (i = 0; i < 8; i++) {
            probability[i] = 0;
        }
        
        // Each color still on the chain, unmarked and not a tail, gets weight 1 however many birds
        // carry it.
        for (Segment seg : ZumaGame.bManagerL.segmenst) {
            if(seg.birdsList == null) {
                continue;
            }
            for(Bird b : seg.birdsList) {
                if (!b.isMarkForDestroy() && b.getColor() != Bird.TAIL_COLOR) {
                    probability[b.getColor()] = 1;
                }
            }
        }
        
        int all = 0;
        for (i = 0; i < 8; i++) {
            all += probability[i];
        }
        // With no colors left, the default color set is restored so that getColor has colors to
        // pick from.
        if(all == 0) {
            Probabilities.init();
            return;
        }
        // A loaded color that has just vanished from the chain is replaced at once.
        if(!Probabilities.hasColor(ZumaGame.gManagerL.gun.getFirstBirdColor())) {
            int color = Probabilities.getColor();
            ZumaGame.gManagerL.gun.setFirstBirdColor(color);
            ZumaGame.gManagerL.gun.setFirstBirdAnimationType(color);
        }
        Log.v("color", all + "");
    }

    /**
     * Weighted pick over the bonus slots. A total weight of 0 always yields 8.
     */
    public static int getBonus() {
        int all = 0;
        for (int i = 8; i < 22; i++) {
            all += probability[i];
        }
        if(all < 1) {
            return 8;
        }
        // Same cumulative scan as getColor, moved to the bonus slots.
        int rnd = r.nextInt(all);
        int cur = 0;
        for (int i = 8; i < 22; i++) {
            cur += probability[i];
            if(cur > rnd) {
                return i;
            }
        }
        return 8;
    }
}
