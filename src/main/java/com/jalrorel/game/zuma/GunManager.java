/*
 * Drives the player's shots: each update reads the gun's aim, fires a new shot when a release
 * event arrives, then moves every flying shot and resolves what it hits, while draw renders the
 * aiming preview and the flying shots. A shot stays in the birds vector from firing until its
 * flight ends, which happens when it leaves the field, hits a field object, explodes, splits or
 * attaches to a chain bird. Every movement goes through moveGunBird, which bounces shots off the
 * side edges and redirects them at deflectors. Hit tests read the chain segments and path points
 * held by ZumaGame. readyTime blocks firing and hides the loaded bird for a short delay after each
 * shot.
 */
package com.jalrorel.game.zuma;

import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.Bird;
import com.jalrorel.game.common.CommonConstants;
import com.jalrorel.game.common.Data;
import com.jalrorel.game.common.EffectsManager;
import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.common.Gun;
import com.jalrorel.game.importers.AlignData;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.game.util.Point2D;

import java.util.Vector;

public class GunManager {
    /**
     * Aim direction, refreshed from the gun on each update: sin is the x step and cos the y step,
     * the same way moveGunBird uses a shot's sin and cos. It starts along +x until the first
     * update.
     */
    public float sin, cos;
    /**
     * Shots in flight, in firing order. updateFlyBirds removes each shot when its flight ends, and
     * reset clears them all.
     */
    public Vector<GunBird> birds = new Vector<GunBird>(5);
    public static final int GUN_LINE_SIZE = 50;
    /**
     * Game time after which the next shot may be fired; -1 means the gun is ready.
     */
    public long readyTime = -1;
    public boolean isTraect = true;
    public Gun gun;
    
    /**
     * Muzzle position; this starting value holds only until updatePointer replaces it with the
     * gun's position.
     */
    public Point2D gunPoint;

    public GunManager() {
        sin = 1;
        cos = 0;
        gun = ZumaGame.instance.getGun();
        gunPoint = new Point2D(0,-204);

    }

    public void draw() {
        if(BirdBonus.isGunTraectory()) {
            GlDataManager.traectoryManager.clearSprites();
            // A throwaway shot simulates the aim. It steps by the hit distance until it passes grY
            // 240, touches a non-tube chain bird or has taken 200 steps, and a preview sprite is
            // placed at each step. noSound keeps wall bounces silent, and the shot never enters
            // birds.
            GunBird b = new GunBird(0, 0, sin, cos, gunPoint);
            int num = 0;
            while(b.grY < 240 && !collides(b) && num < 200) {
                num++;
                moveGunBird(b, (float)36.545454545454545454545454545, true);
                GlDataManager.traectoryManager.placeSpritesZuma(b.grX, b.grY, num, gun.getFirstBirdColor());
            }
        }
        for (int i = 0; i < birds.size(); i++) {
            BirdPainter.drawGunBird(birds.elementAt(i));
        }

    }

    /**
     * Order matters: field objects are updated before the hit tests use their positions, the
     * reload timer is checked before a new release is handled, and a shot fired in updatePointer
     * is moved by updateFlyBirds in the same frame.
     */
    public void update() {
        FieldObjects.update();
        isTraect = BirdBonus.isGunTraectory();
        // Once the reload delay has passed, the loaded bird is shown again and readyTime returns
        // to -1, which allows the next shot.
        if(readyTime != -1 && GenaTimer.getGameTime() > readyTime) {
            readyTime = -1;
            gun.getFirstBirdSprite().setRenderingEnable(true);
        }

        updatePointer();
        updateFlyBirds();
    }

    /**
     * Moves each flying shot by its per-frame distance in substeps and stops at the first event
     * that ends its flight. Every removal decrements j so the shot that moves into the freed index
     * is not skipped.
     */
    private void updateFlyBirds() {
        float delta;
        for (int j = 0; j < birds.size(); j++) {
            GunBird b = birds.elementAt(j);
            // Each shot travels GenaTimer.standart * 80 per frame, in substeps capped at half the
            // hit distance so a fast shot cannot pass a bird between tests. For delta 50 the steps
            // are about 18.27, 18.27 and 13.45, after which t is 0 and the loop ends.
            delta = GenaTimer.standart * 80;
            float t = Math.min(delta, (float) 36.545454545454545454545454545 / 2);

            // The label lets any hit leave both the substep loop and the nested search loops at
            // once.
            top:
            while (t > 0) {
                moveGunBird(b, t, false);
                // Leaving the field vertically ends the shot; moveGunBird handles the side edges
                // by bouncing.
                if(b.grY > 240 || b.grY < -240) {
                    j--;
                    birds.remove(b);
                    GlDataManager.gameWorld.removeChild(b.getBirdSprite());
                    SoundManager.playSound("out_screen.ogg");

                    // A missed normal shot breaks the good-shot and combo streaks. A kamikaze shot
                    // that already destroyed birds is scored here for its b.point kills, at the
                    // last bird it hit. insertBird is never null when point is nonzero, because
                    // both are set together on each kill.
                    if(b.type == GunBird.GUN_NORMAL) {
                        ScoreManager.changeGoodShootCounter(false);
                        ZumaGame.goodShotCounter = 0;
                        ZumaGame.concatCounter = 0;
                        Profile.instance.achievments.setAllGoodShots(false);
                    } else if(b.type == GunBird.GUN_KAMIKADZE && b.point != 0) {
                        ScoreManager.birdDestroyed(b.point, 0);
                        ZumaGame.instance.addPopup(ScoreManager.scoreLastHit , 0, 0, b.insertBird.grX, b.insertBird.grY);
                    }
                    break;
                }

                // Any field object within the hit distance absorbs the shot. Diamonds and coins
                // also score, and only diamonds show a popup. Every object type explodes and is
                // cleared.
                for (int q = 0; q < FieldObjects.startPos.size(); q++) {
                    if(FieldObjects.curPos.get(q).distance(b.grX, b.grY) <= (float)36.545454545454545454545454545) {
                        switch(FieldObjects.types.get(q)) {
                            case FieldObjects.OBJ_DIAMANT:
                                SoundManager.playSound("brulik.ogg");
                                ScoreManager.birdDestroyed(1, 4);
                                ZumaGame.instance.addPopup(ScoreManager.scoreLastHit , 0, 0, b.grX, b.grY);
                                break;
                            case FieldObjects.OBJ_COIN:
                                SoundManager.playSound("brulik.ogg");
                                ScoreManager.birdDestroyed(1, 3);
                                break;
                        }
                        j--;
                        birds.remove(b);
                        EffectsManager.addExplosion(2, 3, FieldObjects.curPos.get(q).getX(),
                        FieldObjects.curPos.get(q).getY(),
                        (float)36.545454545454545454545454545);
                        GlDataManager.gameWorld.removeChild(b.getBirdSprite());
                        FieldObjects.clear(q);
                        break top;
                    }
                }

                // delta is reduced only after the screen and field-object checks; the chain tests
                // below use the position reached in this substep.
                delta -= t;
                t = Math.min(delta, (((float)36.545454545454545454545454545) / 2f));
                for (Segment seg : ZumaGame.bManagerL.segmenst) {
                    if(seg.birdsList == null) {
                        continue;
                    }
                    for(Bird br : seg.birdsList) {
                        // Birds standing on tube points cannot be hit.
                        if((ZumaGame.pManagerL.points.get(br.point).type != PointManager.P_TUBE)
                                && b.dist(br) <= (float)36.545454545454545454545454545) {
                            // A shot already marked for destruction stops searching this segment.
                            if(b.isMarkForDestroy()) {
                                break;
                            }
                            switch(b.type) {
                                // A bomb destroys every non-tail bird of the touched segment
                                // within twice the hit distance and counts as a good shot; the
                                // kill count feeds both the score and the bomb achievement.
                                case GunBird.GUN_BOMB: {
                                    int killed = 0;
                                    for(Bird bir : seg.birdsList) {
                                        if(bir.getColor() == Bird.TAIL_COLOR) continue;
                                        if(b.dist(bir) <= (float)36.545454545454545454545454545 * 2) {
                                            bir.markForDestroyAndRemoveFromWorld();
                                            ScoreManager.incrementNumOfBirdsDestroyedByBonus(1);
                                            killed++;
                                        }
                                    }
                                    Profile.instance.achievments.addKilledByBomb(killed);
                                    j--;
                                    ScoreManager.changeGoodShootCounter(true);
                                    ZumaGame.goodShotCounter++;
                                    ScoreManager.birdDestroyed(killed, 0);
                                    SoundManager.playSound("bomb.ogg");
                                    ZumaGame.instance.addPopup(ScoreManager.scoreLastHit , 0, 0, b.grX, b.grY);
                                    birds.remove(b);
                                    GlDataManager.gameWorld.removeChild(b.getBirdSprite());
                                    break top;
                                }
                                case GunBird.GUN_KAMIKADZE: {
                                    // b.point counts the birds destroyed by this shot; birds
                                    // already marked are not counted again
                                    for(Bird bir : seg.birdsList) {
                                        if(bir.getColor() == Bird.TAIL_COLOR || bir.isMarkForDestroy()) {
                                            continue;
                                        }
                                        if(b.dist(bir) <= (float)36.545454545454545454545454545 * 2) {
                                            bir.markForDestroyAndRemoveFromWorld();
                                            ScoreManager.incrementNumOfBirdsDestroyedByBonus(1);
                                            b.point++;
                                            if(b.insertBird == null) {
                                                b.insertBird = new GridBird();
                                            }
                                            b.insertBird.grX = bir.grX;
                                            b.insertBird.grY = bir.grY;
                                        }
                                    }
                                    // The shot ends only after it has destroyed at least five
                                    // birds in total. Until then, continue resumes the search in
                                    // this segment and the shot keeps flying, so later substeps
                                    // add more kills; for example, hits of 3 and then 2 birds end
                                    // it on the second hit.
                                    if(b.point >= 5) {
                                        j--;
                                        ScoreManager.birdDestroyed(b.point, 0);
                                        SoundManager.playSound("dbomb.ogg");
                                        ZumaGame.instance.addPopup(ScoreManager.scoreLastHit , 0, 0, b.insertBird.grX, b.insertBird.grY);
                                        birds.remove(b);
                                        GlDataManager.gameWorld.removeChild(b.getBirdSprite());
                                        break top;
                                    }
                                    continue;
                                }
                                // Normal and rainbow shots attach to the chain; any type not
                                // listed passes through this bird.
                                case GunBird.GUN_NORMAL:
                                case GunBird.GUN_RAINBOW:
                                    break;
                                default:
                                    continue;
                            }
                            // The chain bird br takes over the shot through insertBird, and
                            // insertAfter picks the side. With these arguments, isRight tests
                            // whether the shot lies ahead of br along br's direction of travel.
                            // For example, br moving along +x (sin 1, cos 0) with the shot 10
                            // further in x gives 10 > 0, so the shot goes after br. Tail birds
                            // always take it after them. The shot's sprite stays in the world.
                            b.pointDistance = 0;
                            br.insertBird = b;
                            br.insertAfter = (br.getColor() == Bird.TAIL_COLOR
                                    || isRight(br.cos, -br.sin, br.grX - b.grX, br.grY - b.grY));
                            j--;
                            if(b.type == GunBird.GUN_RAINBOW) {
                                SoundManager.playSound("rainbow.ogg");
                            }
                            birds.remove(b);
                            break top;
                        }
                    }
                     // Only ninja shots go on to the split test below.
                     if(b.type != GunBird.GUN_NINJA) {
                        continue;
                    }
                    // splits into four diagonal shots after flying far enough
                    if(b.pointDistance >= 240.0F) {
                        // 0.7071 is about the square root of one half, so each diagonal direction
                        // is close to unit length; all four shots start from the ninja's position.
                        GunBird splitShot = new GunBird(b.getColor(), GunBird.GUN_KAMIKADZE, 0.7071F, 0.7071F, b.grX, b.grY);
                        GlDataManager.gameWorld.addChild(splitShot.getBirdSprite());
                        birds.add(splitShot);
                        splitShot = new GunBird(b.getColor(), GunBird.GUN_KAMIKADZE, 0.7071F, -0.7071F, b.grX, b.grY);
                        GlDataManager.gameWorld.addChild(splitShot.getBirdSprite());
                        birds.add(splitShot);
                        splitShot = new GunBird(b.getColor(), GunBird.GUN_KAMIKADZE, -0.7071F, 0.7071F, b.grX, b.grY);
                        GlDataManager.gameWorld.addChild(splitShot.getBirdSprite());
                        birds.add(splitShot);
                        splitShot = new GunBird(b.getColor(), GunBird.GUN_KAMIKADZE, -0.7071F, -0.7071F, b.grX, b.grY);
                        GlDataManager.gameWorld.addChild(splitShot.getBirdSprite());
                        birds.add(splitShot);
                        j--;
                        birds.remove(b);
                        GlDataManager.gameWorld.removeChild(b.getBirdSprite());
                        break top;
                    }
                }
            }
        }
    }

    /**
     * Reads the aim, fires on a pending release, and keeps the queued colors limited to ones still
     * on the chain.
     */
    private void updatePointer() {
        ZumaGame.instance.processEvents();
        // The negated sine becomes the x step of new shots.
        sin = -gun.getSinOnZ();
        cos = gun.getCosOnZ();
        gunPoint = gun.getGunPosition();

        // The release flag is cleared whether or not a shot follows, so a release during reload or
        // below the y limit 72 - AlignData.hHeight is dropped, not queued.
        if (Data.newReleasedEvent) {
            Data.newReleasedEvent = false;
            if(readyTime == -1 && Data.releasedEvent.getY() > 72.0F - AlignData.hHeight) {
                SoundManager.playSound("shot.ogg");
                ScoreManager.addShot();
                Data.newReleasedEvent = false;
                // GUN_BROTHERS fires three kamikaze shots; every other type fires one shot of its
                // own type. Each new shot is moved 34 at once so it starts ahead of gunPoint.
                if(gun.getFirstBirdZoomGunType() != GunBird.GUN_BROTHERS) {
                    GunBird b = new GunBird(gun.getFirstBirdColor(), gun.getFirstBirdZoomGunType(), sin, cos, gunPoint);
                    GlDataManager.gameWorld.addChild(b.getBirdSprite());
                    birds.add(b);
                    moveGunBird(b, 34, false);
                } else {
                    GunBird b = new GunBird(gun.getFirstBirdColor(), GunBird.GUN_KAMIKADZE, sin, cos, gunPoint);
                    GlDataManager.gameWorld.addChild(b.getBirdSprite());
                    moveGunBird(b, 34, false);
                    birds.add(b);
                    // two more shots turned by 10 degrees to each side
                    b = new GunBird(gun.getFirstBirdColor(), GunBird.GUN_KAMIKADZE, sin * 0.9848077F + cos * 0.17364818F,
                            cos * 0.9848077F - sin * 0.17364818F, gunPoint);
                    GlDataManager.gameWorld.addChild(b.getBirdSprite());
                    birds.add(b);
                    moveGunBird(b, 34, false);
                    b = new GunBird(gun.getFirstBirdColor(), GunBird.GUN_KAMIKADZE, sin * 0.9848077F - cos * 0.17364818F,
                            cos * 0.9848077F + sin * 0.17364818F, gunPoint);
                    GlDataManager.gameWorld.addChild(b.getBirdSprite());
                    moveGunBird(b, 34, false);
                    birds.add(b);                                                             
                }
                // Reload: the current first bird gets a weighted color, its type is reset to
                // normal, and then switchBirds runs. If the first bird's color after that is
                // absent from the chain, it is drawn again.
                gun.setFirstBirdColor(Probabilities.getColor());
                gun.setFirstBirdZoomGunType(GunBird.GUN_NORMAL);
                gun.setFirstBirdAnimation(gun.getFirstBirdColor(), 0, 0);
                gun.switchBirds();
                
                if(!Probabilities.hasColor(gun.getFirstBirdColor())) {
                    int color = Probabilities.getColor();
                    gun.setFirstBirdColor(color);
                    gun.setFirstBirdAnimation(color, 0, 0);
                }
                // Firing is blocked and the loaded bird hidden for 250 game-time units; update
                // undoes both.
                readyTime = GenaTimer.getGameTime() + 250;
                gun.getFirstBirdSprite().setRenderingEnable(false);
                
            }
        }
        
        // Queued colors are repaired every frame, even without a shot, because chain colors can
        // vanish at any time. Each missing color gets a weighted pick, and its sprite is
        // re-animated when it exists.
        for(int i = 0; i < gun.bottomBirdColors.length; i++) {
            if(!Probabilities.hasColor(gun.bottomBirdColors[i])) {
                int color = Probabilities.getColor();
                gun.bottomBirdColors[i] = color;
                if(gun.bottomBirdSprites[i] != null) {
                    gun.bottomBirdSprites[i].setAnimation(color, 0, 0);
                }
            }
        }
        
        if(!Probabilities.hasColor(gun.secondBirdColor)) {
            int color = Probabilities.getColor();
            gun.secondBirdColor = color;
            if(gun.secondBirdSprite != null) {
                gun.secondBirdSprite.setAnimation(color, 0, 0);
            }
        }
    }
    
    /**
     * Moves a shot t along (sin, cos) and adds t to pointDistance, which the ninja split reads.
     * Past a side edge, the x direction flips and the shot is pushed back by t + 0.1: for example,
     * with x step 1 and t 10, a shot 5 past the edge ends 5.1 inside it.
     */
    private void moveGunBird(GunBird b, double t, boolean noSound) {
        b.pointDistance += t;
        b.grX += b.sin * t;
        b.grY += b.cos * t;

        if(b.grX < -CommonConstants.FIELD_SIZE / 2 || b.grX > CommonConstants.FIELD_SIZE / 2) {
            b.sin =- b.sin;
            b.grX += (t + 0.1) * b.sin;
            if(!noSound) {
                SoundManager.playSound("stolb_" + Probabilities.r.nextInt(3) + ".ogg");
            }
        }
        // deflectors holds pairs: deflector position, then the new direction
        if(ZumaGame.deflectors != null) {
            // Within 18.272728 of a deflector, a shot is snapped onto it, takes the stored
            // direction and is moved 18.282728, just over the capture radius. That carries it out
            // of that deflector's range, so the same deflector does not catch it again.
            for(int i = 0; i < ZumaGame.deflectors.length / 2; i++) {
                if(ZumaGame.deflectors[i * 2].distance(b.grX, b.grY) < 18.272728F) {
                    b.sin = ZumaGame.deflectors[i * 2 + 1].getX();
                    b.cos = ZumaGame.deflectors[i * 2 + 1].getY();
                    b.grX = ZumaGame.deflectors[i * 2].getX();
                    b.grY = ZumaGame.deflectors[i * 2].getY();
                    moveGunBird(b, 18.282728F, noSound);
                }
            }
        }
    }

    /**
     * Reports whether a shot is within the hit distance of any non-tube chain bird; it is private
     * and only the aiming preview calls it.
     */
    private boolean collides(GunBird b) {
        for (Segment seg : ZumaGame.bManagerL.segmenst) {
            if(seg.birdsList == null) {
                continue;
            }
            for(Bird br : seg.birdsList) {
                if(ZumaGame.pManagerL.points.get(br.point).type != PointManager.P_TUBE
                        && b.dist(br) <= (float)36.545454545454545454545454545) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Marks every flying shot destroyed and removes it from the world before emptying the list,
     * then drops the preview meshes.
     */
    public void reset() {
        for(int i = 0; i < birds.size(); i++) {
            birds.elementAt(i).markForDestroyAndRemoveFromWorld();
        }
        birds.removeAllElements();
        GlDataManager.traectoryManager.removeObject3DFromMeshList();
    }

    /**
     * True when cos * x - sin * y is strictly positive; a result of zero counts as false.
     */
    public static boolean isRight(float sin, float cos, float x, float y) {
        if(cos * x - sin * y > 0)
            return true;
        else
            return false;
    }
}
