/*
 * Holds one path point with its type and trajectory index; PointManager fills in its direction,
 * segment length and cumulative length.
 */
package com.jalrorel.game.zuma;

import com.jalrorel.game.util.Point2D;

public class MyPoint {

    public Point2D point;
    public float sin, cos;
    public float length;
    public float lenToEnd;
    public int type;
    public int numOfTraectory;

    public MyPoint(Point2D point, int type, int numOfTraectory) {
        this.point = point;
        this.type = type;
        this.numOfTraectory = numOfTraectory;
    }
}
