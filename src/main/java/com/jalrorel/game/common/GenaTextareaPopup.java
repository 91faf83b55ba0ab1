/*
 * Text popup that grows and then shrinks over 1500 ms of game time. Adding it to the mesh list
 * stamps its start and end times, update() rescales it each frame, and isNeedToRemove() reports
 * when the end time has passed.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.m3g.GenaTextarea;
import com.jalrorel.game.util.GenaTimer;

public class GenaTextareaPopup extends GenaTextarea {
    private long startTime;
    private long endOfLifeTime;
    public GenaTextareaPopup() {
        setTextwidth(500);
        setTextheight(500);
        setTextalign(5);
        setScale(0.1f, 0.1f, 1);
        setTranslationZ(32);
        setAlign(-1);
    }

    public void setTimes() {
        startTime = GenaTimer.getGameTime();
        endOfLifeTime = startTime + 1500L;
    }

    public void addObject3DToMeshList() {
        setTimes();
        super.addObject3DToMeshList();
    }

    /**
     * Over the first 500 ms the scale grows from 0.1 to 1.1, so at 250 ms it is 0.6. Over the last
     * 1000 ms it shrinks back from 1.1 toward 0.1.
     */
    public void update() {
        long time = GenaTimer.getGameTime();
        if ((time - startTime) < 500) {
            float s = 0.1f + ((time - startTime) / 500f);
            setScale(s, s, 1);
        } else if ((endOfLifeTime - time) < 1000) {
            float s = 0.1f + ((endOfLifeTime - time) / 1000f);
            setScale(s, s, 1);
        }
    }

    public boolean isNeedToRemove() {
        return GenaTimer.getGameTime() > endOfLifeTime;
    }

}
