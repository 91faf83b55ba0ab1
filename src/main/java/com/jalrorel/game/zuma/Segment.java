/*
 * Holds one run of chain birds as an ordered list, created with its first bird and grown only by
 * appending.
 */
package com.jalrorel.game.zuma;

import com.jalrorel.game.common.GridBird;

import java.util.Vector;

public class Segment {

    public Vector<GridBird> birdsList;
    public boolean bornNew = false;
    public boolean isTail = false;

    public Segment(GridBird b) {
        birdsList = new Vector<GridBird>();
        birdsList.add(b);
    }

    public void add(GridBird b) {
        birdsList.add(b);
    }
}
