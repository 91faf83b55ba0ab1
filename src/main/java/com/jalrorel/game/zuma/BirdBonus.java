/*
 * Runs the effects that bonus birds trigger, with all state held in static fields. setBonus starts
 * a timer, switches the gun's next bird to a special type, destroys every bird of one color, or
 * spawns a single fenix bird. update is meant to run each frame: it spawns coins, moves the fenix
 * along the path, applies its hits, and returns the chain speed multiplier from getSpeedMod.
 * Timers hold -1 while idle and are cleared lazily, the first time they are read after they
 * expire. reset puts everything back between runs.
 */
package com.jalrorel.game.zuma;

import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.Bird;
import com.jalrorel.game.common.CommonConstants;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.common.HintManager;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.game.util.GenaTimer;

public class BirdBonus {

    /**
     * Each start time is a GenaTimer game-time value, or -1 while idle; getSpeedMod and
     * isGunTraectory compare these against fixed windows.
     */
    public static long slowStartTime = -1;
    public static long pauseStartTime = -1;
    public static long reverseStartTime = -1;
    public static long traectoryStartTime = -1;
    /**
     * Non-null only while a fenix is flying, so at most one exists at a time. fenixCounter counts
     * the birds it has hit, and isColorFenix chooses recoloring over destroying.
     */
    public static Bird fenix;
    public static int fenixCounter;
    public static boolean isColorFenix;

    /**
     * Clears only the three speed timers; the trajectory timer, the coin counter and the fenix are
     * cleared by reset.
     */
    public static void init() {
        slowStartTime = -1;
        pauseStartTime = -1;
        reverseStartTime = -1;
    }

    /**
     * Dispatches on the bonus type, and types not listed do nothing. Timed types store the current
     * game time, gun types replace the type of the gun's next bird, and type 12 acts at once.
     */
    public static void setBonus(int type, int color) {
        switch (type) {
            case 10: // slow down
                slowStartTime = GenaTimer.getGameTime();
                SoundManager.playSound("slow_tr.ogg");
                break;
            case 12: // destroy all birds of the given color
                SoundManager.playSound("cbomb_tr.ogg");
                // Visits every segment, skipping those whose bird list is null, and destroys each
                // bird whose color matches. Each one is counted separately in the bonus-destroy
                // statistic.
                for (int i = 0; i < ZumaGame.bManagerL.segmenst.size(); i++) {
                    Segment s = ZumaGame.bManagerL.segmenst.elementAt(i);
                    if (s.birdsList != null) {
                        for (int g = 0; g < s.birdsList.size(); g++) {
                            Bird b = s.birdsList.elementAt(g);
                            if (b.getColor() == color) {
                                b.markForDestroyAndRemoveFromWorld();
                                ScoreManager.incrementNumOfBirdsDestroyedByBonus(1);
                            }
                        }
                    }
                }
                break;
            case 13:
                SoundManager.playSound("ninja_tr.ogg");
                ZumaGame.gManagerL.gun.setFirstBirdZoomGunType(GunBird.GUN_NINJA);
                break;
            case 14:
                SoundManager.playSound("rain_tr.ogg");
                ZumaGame.gManagerL.gun.setFirstBirdZoomGunType(GunBird.GUN_RAINBOW);
                break;
            case 15:
                SoundManager.playSound("bomb_tr.ogg");
                ZumaGame.gManagerL.gun.setFirstBirdZoomGunType(GunBird.GUN_BOMB);
                break;
            case 19:
                SoundManager.playSound("tr_rock_tr.ogg");
                ZumaGame.gManagerL.gun.setFirstBirdZoomGunType(GunBird.GUN_BROTHERS);
                break;
            case 18:
                SoundManager.playSound("dbomb_tr.ogg");
                ZumaGame.gManagerL.gun.setFirstBirdZoomGunType(GunBird.GUN_KAMIKADZE);
                break;
            case 9: // reverse
                reverseStartTime = GenaTimer.getGameTime();
                SoundManager.playSound("back_tr.ogg");
                break;
            case 11: // pause
                pauseStartTime = GenaTimer.getGameTime();
                break;
            case 16:
            case 17: // fenix flying back along the path
                SoundManager.playSound("fenix_tr.ogg");
                // If a second 16 or 17 arrives while a fenix is flying, the sound still plays but
                // no new fenix spawns.
                if (fenix == null) {
                    isColorFenix = (type == 17);
                    fenix = new Bird(2);
                    fenix.setColor(Probabilities.getColor());
                    GlDataManager.gameWorld.addChild(fenix.getBirdSprite());
                    fenixCounter = 0;
                    // The fenix starts at the second-to-last path point, with pointDistance set to
                    // that point's length. update then moves it with a negative speed.
                    fenix.point = ZumaGame.pManagerL.points.size() - 2;
                    fenix.pointDistance = ZumaGame.pManagerL.points.elementAt(ZumaGame.pManagerL.points.size() - 2).length;
                    int animationType = isColorFenix ? BirdPainter.getGunBirdBonusAnimType(17) : BirdPainter.getGunBirdBonusAnimType(16);
                    fenix.setBirdAnimation(animationType, 0, 0);
                }
                break;
            case 8: // gun trajectory
                // The trajectory mesh is added only when the trajectory is idle. A repeat trigger
                // inside the window just restarts the timer, so the mesh is never added twice.
                if(traectoryStartTime == -1){
                    GlDataManager.traectoryManager.addObject3DToMeshList();
                }                
                traectoryStartTime = GenaTimer.getGameTime();
                break;
        }

    }

    /**
     * Reads the bonus type and color from a destroyed bonus bird and passes them on.
     */
    public static void setBonus(Bird bird) {
        setBonus(bird.bonus, bird.getColor());
    }

    /**
     * Checks reverse, then pause, then slow; the first active timer wins. For example, with
     * reverse started at 0 and slow at 500: at time 800 the result is -3. At 1200 reverse is
     * cleared and slow (700 < 3000) gives 0.3. A lower-priority timer is not cleared while a
     * higher one is active.
     */
    public static float getSpeedMod() {
        if (reverseStartTime != -1) {
            if (GenaTimer.getGameTime() - reverseStartTime < 1000) {
                return -3f;
            } else {
                reverseStartTime = -1;
            }
        }
        if (pauseStartTime != -1) {
            if (GenaTimer.getGameTime() - pauseStartTime < 2500) {
                return 0;
            } else {
                // The pause time is credited once, on the first query after the 2500 window
                // lapses.
                pauseStartTime = -1;
                ScoreManager.incrementTimeInPauseState(2500);                
            }
        }
        if (slowStartTime != -1) {
            if (GenaTimer.getGameTime() - slowStartTime < 3000) {
                return .3f;
            } else {
                slowStartTime = -1;
            }
        }
        return 1;
    }
    
    /**
     * The trajectory stays on for 6000 after the last trigger. Its mesh is removed only when this
     * is queried after that, so callers must keep polling it.
     */
    public static boolean isGunTraectory(){
        if (traectoryStartTime != -1) {
            if (GenaTimer.getGameTime() - traectoryStartTime < 6000) {
                return true;
            } else {
                traectoryStartTime = -1;
                GlDataManager.traectoryManager.removeObject3DFromMeshList();
            }
        }
        return false;
    }
    public static long monetsTimer = -1;
    public static final int MONETS_MAX = 10;

    /**
     * Per-frame step that handles coin spawning and fenix movement and collisions. Both return
     * paths end with getSpeedMod, so the caller always gets the current speed multiplier.
     */
    public static float update() {
        int collectedCoins = 0;
        switch (Game.type) {
            case 0:
                // The stored coin count is indexed by numOfStage * 10 + numOfLevel; for example,
                // stage 1, level 3 reads slot 13. Any other Game.type leaves the count at 0.
                collectedCoins = Profile.instance.levelMonetsAction[SceneProcessor.numOfStage * 10 + SceneProcessor.numOfLevel];
            break;
            case 1:
                collectedCoins = Profile.instance.levelMonetsArcade[SceneProcessor.numOfStage * 10 + SceneProcessor.numOfLevel];
                break;
            case 2:
                collectedCoins = Profile.instance.levelMonetsAdventure[SceneProcessor.numOfStage * 10 + SceneProcessor.numOfLevel];
                break;
        }
        // Outside survival, one coin is due per tenth of progress. For example, 0.35 * 10 = 3.5 >
        // 3 allows the fourth coin. At most 10 coins per run, and none once the level's stored
        // count reaches MONETS_MAX. In survival, the score must pass (collectedCoins + 1) coin steps and the
        // stored best.
        if (((ZumaGame.getScoresPersent() * 10) > monetsTimer && monetsTimer < 10 && collectedCoins < MONETS_MAX && !Game.survive) ||
                (Game.survive && ScoreManager.getCurrentScore() > (collectedCoins + 1) * CommonConstants.pointsPerCoinSurvive[Profile.instance.difficulty] && ScoreManager.getCurrentScore() > Profile.instance.getScore("action_survival"))) {
            // A coin spawns only if coin positions exist and no coin is already on the field.
            // monetsTimer rises only on a real spawn, so a blocked spawn is retried on a later
            // frame.
            if (ZumaGame.monets != null && ZumaGame.monets.length != 0 && !FieldObjects.containsMonet()) {
                FieldObjects.add(ZumaGame.monets[Probabilities.r.nextInt(ZumaGame.monets.length)], FieldObjects.OBJ_COIN);
                if (ZumaGame.instance.numOfLevel == 2 && ZumaGame.instance.numOfStage == 0) {
                    HintManager.hintTriggeredHC(7);
                }
                monetsTimer++;
            }
        } if (fenix != null) {
            // The frame advances once more than 100 has passed, and the orientation steps by -15
            // per frame, so the sprite turns at a steady rate.
            if (GenaTimer.getGameTime() - fenix.lastDraw > 100) {
                fenix.lastDraw = GenaTimer.getGameTime();
                fenix.frame++;
            }
            fenix.getBirdSprite().setOrientation(-fenix.frame * 15);
            float speed = -30 * GenaTimer.standart;
            // When moveBird returns false the fenix is removed. The method returns early with the
            // speed multiplier and skips the collision checks.
            if (!ZumaGame.pManagerL.moveBird(fenix, speed)) {
                GlDataManager.gameWorld.removeChild(fenix.getBirdSprite());
                fenix = null;
                return getSpeedMod();
            }
            fenix.setTranslation(fenix.grX, fenix.grY);
            // Collisions are skipped when there are no segments or the last segment has no bird
            // list.
            if (ZumaGame.bManagerL.segmenst.isEmpty() || ZumaGame.bManagerL.segmenst.lastElement().birdsList == null) {
            } else {               
                if (isColorFenix) {
                    out:
                    for (int i = 0; i < ZumaGame.bManagerL.segmenst.size(); i++) {
                        Segment s = ZumaGame.bManagerL.segmenst.elementAt(i);
                        if (s.birdsList != null) {
                            for (int g = 0; g < s.birdsList.size(); g++) {
                                GridBird b = s.birdsList.elementAt(g);
                                // A color fenix recolors nearby non-tail birds of a different
                                // color, calling processColors after each change. After 5 hits it
                                // removes itself, and the labeled break leaves both loops, since
                                // fenix is now null.
                                if (b != null && b.getColor() != fenix.getColor() && b.dist(fenix) < 36.545456f && b.getColor() != Bird.TAIL_COLOR) {
                                    fenixCounter++;
                                    b.changeColor(fenix.getColor());
                                    Probabilities.processColors();
                                    if (fenixCounter >= 5) {
                                        fenix.setMarkForDestroy(true);
                                        GlDataManager.gameWorld.removeChild(fenix.getBirdSprite());
                                        fenix = null;
                                        break out;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    out:
                    for (int i = 0; i < ZumaGame.bManagerL.segmenst.size(); i++) {
                        Segment s = ZumaGame.bManagerL.segmenst.elementAt(i);
                        if (s.birdsList != null) {
                            for (int g = 0; g < s.birdsList.size(); g++) {
                                GridBird b = s.birdsList.elementAt(g);
                                // A plain fenix destroys any non-tail bird in range, whatever its
                                // color, with the same 5-hit limit.
                                if (b != null && b.dist(fenix) < 36.545456f && b.getColor() != Bird.TAIL_COLOR) {
                                    fenixCounter++;
                                    b.markForDestroyAndRemoveFromWorld();
                                    ScoreManager.incrementNumOfBirdsDestroyedByBonus(1);
                                    if (fenixCounter >= 5) {
                                        fenix.setMarkForDestroy(true);
                                        GlDataManager.gameWorld.removeChild(fenix.getBirdSprite());
                                        fenix = null;
                                        break out;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return getSpeedMod();
    }

    /**
     * Clears every timer, sets the per-run coin count to 0, and removes the fenix sprite from the
     * world if one is flying.
     */
    public static void reset() {
        slowStartTime = -1;
        pauseStartTime = -1;
        reverseStartTime = -1;
        traectoryStartTime = -1;
        monetsTimer = 0;
        if (fenix != null) {
            GlDataManager.gameWorld.removeChild(fenix.getBirdSprite());
            fenix = null;
        }
    }
}
