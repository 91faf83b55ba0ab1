/*
 * Keeps a shared, static pool of explosion particles that are reused instead of recreated.
 * addExplosion draws a particle from the pool of finished ones, or builds a new one and attaches
 * its sprite to the game world, then colours, times, animates and places it. update advances every
 * active particle and collects the finished ones. Up to the cap, they go back to the pool with
 * rendering off; the rest are detached from the world. clear detaches every active and pooled
 * sprite and empties all lists.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.game.util.GenaUtils;

import java.util.ArrayList;
import java.util.List;

public class EffectsManager {

    /**
     * Pool cap; finished particles beyond it have their sprites removed from the world.
     */
    private static final int MAX_NUM_TO_STORE = 40;

    private static List<Particle> effectList = new ArrayList<Particle>();
    private static List<Particle> deleteList = new ArrayList<Particle>();
    /**
     * Pooled particles keep their sprites attached to the world but with rendering disabled, so
     * reuse only needs to re-enable them.
     */
    private static List<Particle> storeList = new ArrayList<Particle>(MAX_NUM_TO_STORE);

    public static void addExplosion(int num, int color, float x, float y, float z) {
        // num selects the animation type, not how many particles are made; the count is 3 plus a
        // random amount.
        int rnd = 3 + GenaUtils.random(3);
        Particle particle;
        int storePicesSize = storeList.size();
        for (int i = 0; i != rnd; i++) {
            if (storePicesSize > 0) {
                // Taking from the end of the pool means removal shifts no elements.
                particle = storeList.get(storePicesSize-1);
                particle.getBirdSprite().setRenderingEnable(true);
                storeList.remove(storePicesSize-1);
                storePicesSize--;
            } else {
                particle = new Particle();
                GlDataManager.gameWorld.addChild(particle.getBirdSprite());
            }
            particle.getBirdSprite().setVertexColor(color);
            // Each particle gets its own random lifetime, so one burst fades out piecemeal.
            particle.setEndOfLifeTime(GenaTimer.getGameTime() + GenaUtils.random(1000));
            int animationIndex = AnimationTypeManager.getEffectAnimationType(num);
            // Starting on a random frame keeps the particles of one burst out of step.
            particle.setBirdAnimation(animationIndex, 0, GenaUtils.random(Drawer.getAnimationFrameCount(animationIndex, 0)));
            particle.setTranslation(x, y, z);
            effectList.add(particle);
        }
    }

    public  static void update() {
        boolean deletePices = false;
        int storePicesSize;
        Particle particle;
        for (Particle effect : effectList) {
            effect.update();
            if (effect.isNeedToRemove()) {
                // Finished particles are only collected here, because removing from effectList
                // inside the for-each would throw ConcurrentModificationException.
                deleteList.add(effect);
                deletePices = true;
            }
        }
        if (deletePices) {
            effectList.removeAll(deleteList);
            storePicesSize = storeList.size();
            for (int i = 0; i < deleteList.size(); i++) {
                particle = deleteList.get(i);
                if (storePicesSize < MAX_NUM_TO_STORE) {
                    storeList.add(particle);
                    particle.getBirdSprite().setRenderingEnable(false);
                    storePicesSize++;
                } else {
                    // The pool is full, so this sprite is detached and the particle is dropped.
                    GlDataManager.gameWorld.removeChild(particle.getBirdSprite());
                }
            }
            // Emptied so deleteList holds nothing between updates.
            deleteList.clear();
        }
    }

    public static void clear() {
        for (Particle particle : effectList) {
            GlDataManager.gameWorld.removeChild(particle.getBirdSprite());
        }
        for (Particle particle : storeList) {
            GlDataManager.gameWorld.removeChild(particle.getBirdSprite());
        }
        effectList.clear();
        deleteList.clear();
        storeList.clear();
    }
}
