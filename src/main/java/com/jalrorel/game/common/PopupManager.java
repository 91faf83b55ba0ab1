/*
 * Queues text popups and shows them one at a time in a shared MenuScenePopup. init must run first.
 * addPopup appends to the queue and opens the scene only when the queue was empty. The listener's
 * animationComplete drops the finished head of the queue, then either shows the next message or
 * finishes the scene. The message on screen is always the head of popups.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.menu.MenuListener;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.menu.MenuScenePopup;
import com.jalrorel.game.snd.SoundManager;

import java.util.ArrayList;
import java.util.List;

public class PopupManager {

    private static List<String> popups;
    private static List<Integer> kindOfPopups;
    public static MenuScenePopup scene;

    /**
     * Replacing the lists drops any popups queued by an earlier init.
     */
    public static void init() {
        popups = new ArrayList<>();
        kindOfPopups = new ArrayList<>();
        scene = new MenuScenePopup();

        scene.setMenuListener(new MenuListener() {
            @Override
            public void onActionPerformed(MenuScene scene, int index, int value) {
                SoundManager.playSound("click_butt.ogg");
                // Button index 1 only closes the popup, index 0 closes it and opens achievements,
                // and any other index closes it and opens help.
                if (index == 1) {
                    MenuProcessor.setNextScene(null);
                } else {

                    if (index == 0) {
                        // Achievements
                        MenuProcessor.setNextScene(null);
                        Game.callAchievment();
                    } else {
                        MenuProcessor.setNextScene(null);

                        Game.callHelp();
                    }
                }

            }

            @Override
            public void onSceneClosed(MenuScene ms) {
            }

            @Override
            public void animationComplete() {
                // kindOfPopups runs parallel to popups, so both heads are removed together to keep
                // the two lists aligned.
                popups.remove(0);
                kindOfPopups.remove(0);
                if (popups.size() > 0) {
                    nextPopup();
                } else {

                    scene.animationComplete();
                }

            }
        });



    }

    public static void addPopup(String text, int kind) {

        // Before init the lists are null, and popups added then are silently dropped.
        if (popups == null) {
            return;
        }

        popups.add(text);
        kindOfPopups.add(kind);

        // A size of 1 means nothing was showing. Later additions wait until animationComplete
        // reaches them.
        if (popups.size() == 1) {
            initPopup();
        }


    }

    private static void initPopup() {
        scene.setMessage(popups.get(0));
        MenuProcessor.setNextScene(scene);

    }

    private static void nextPopup() {

        scene.setMessage(popups.get(0));
        scene.animate(true);

    }


}
