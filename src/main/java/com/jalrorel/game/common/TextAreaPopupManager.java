/*
 * Manages floating text popups in the game world and keeps up to three expired ones for reuse.
 * addPopup takes a hidden popup from storeList, or creates one and attaches it to gameWorld.
 * update advances every active popup once per call, then pools expired ones or detaches them.
 * Pooled popups stay attached to gameWorld with rendering disabled, which is why clear removes
 * them as well.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.m3g.GlDataManager;

import java.util.ArrayList;
import java.util.List;

public class TextAreaPopupManager {

    private static List<GenaTextareaPopup> textAreaList;
    private static List<GenaTextareaPopup> deleteList;
    private static List<GenaTextareaPopup> storeList;
    private static final int MAX_NUM_TO_STORE = 3;

    static {
        textAreaList = new ArrayList<>();
        deleteList = new ArrayList<>();
        storeList = new ArrayList<>(MAX_NUM_TO_STORE);
    }

    public static void addPopup(String text, float x, float y) {
        GenaTextareaPopup genaTextareaPopup;
        int size = storeList.size();
        if (size > 0) {
            // Reuses the last pooled popup, taken from the end of the list. It is reset to a 0.1
            // scale, made visible and given fresh times.
            genaTextareaPopup = storeList.get(size - 1);
            genaTextareaPopup.setScale(0.1f, 0.1f, 1.0f);
            genaTextareaPopup.setRenderingEnable(true);
            genaTextareaPopup.setTimes();
            storeList.remove(size - 1);
        } else {
            genaTextareaPopup = new GenaTextareaPopup();
            GlDataManager.gameWorld.addChild(genaTextareaPopup);
        }
        genaTextareaPopup.setTranslation(x, y);
        genaTextareaPopup.setText(text, 16, 3);
        textAreaList.add(genaTextareaPopup);
    }

    public static void update() {

        boolean isNeedClear = false;

        // Expired popups are only collected in this loop, because removing them from textAreaList
        // inside the loop would throw ConcurrentModificationException.
        for (GenaTextareaPopup g : textAreaList) {
            g.update();
            if (g.isNeedToRemove()) {
                deleteList.add(g);
                isNeedClear = true;
            }

        }

        if (isNeedClear) {
            textAreaList.removeAll(deleteList);
            int storeSize = storeList.size();
            for (GenaTextareaPopup g : deleteList) {
                // Example: with two popups already pooled and three expiring, one is pooled and
                // hidden, and the other two are detached from gameWorld.
                if (storeSize < MAX_NUM_TO_STORE) {
                    storeList.add(g);
                    g.setRenderingEnable(false);
                    ++storeSize;
                } else {
                    GlDataManager.gameWorld.removeChild(g);
                }
            }
        }
        // deleteList is cleared on every call, so the next update starts with no stale entries.
        deleteList.clear();

    }

    /**
     * Detaches active and pooled popups from gameWorld and empties all three lists.
     */
    public static void clear() {
        for (GenaTextareaPopup g : textAreaList) {
            GlDataManager.gameWorld.removeChild(g);
        }
        for (GenaTextareaPopup g : storeList) {
            GlDataManager.gameWorld.removeChild(g);
        }

        textAreaList.clear();
        deleteList.clear();
        storeList.clear();
    }
}
