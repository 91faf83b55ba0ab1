/*
 * Builds the chain's path as a list of points and moves chain birds along it. Points are added in
 * order through addPoint. Each addition completes the previous point's direction, segment length
 * and cumulative length, so a point's data is valid only once its successor exists. Several
 * trajectories share the list, told apart by numOfTraectory, and a P_END point closes a
 * trajectory. moveBird walks a bird across points by distance and never crosses from one
 * trajectory into another.
 */
package com.jalrorel.game.zuma;

import com.jalrorel.game.common.Bird;
import com.jalrorel.game.util.Point2D;

import java.util.Vector;

public class PointManager {


    /**
     * Point type codes stored in MyPoint.type. P_END stops genPointData from linking the next
     * point, and P_TUBE makes birds on that point unhittable by shots.
     */
    public static final int P_NORMAL = 0;
    public static final int P_END = 1;
    public static final int P_TUBE = 2;
    public static final int P_ACCEL = 3;
    public static final int P_NEXT = 4;


    /**
     * All path points of every trajectory, in the order they were added.
     */
    public Vector<MyPoint> points = new Vector<MyPoint>(10);
    /**
     * Index in points of the first point of each trajectory; getEndPoint reads it, and this class
     * does not fill it.
     */
    public Vector<Integer> startPoints = new Vector<Integer>(2);
    /**
     * Cumulative length of each trajectory, indexed by trajectory number.
     */
    public Vector<Float> maxLength = new Vector<Float>(2);
    public Vector<Integer> accelPoins = new Vector<Integer>(2);

    public PointManager() {
    }

    public void addPoint(Point2D p, int type, int numOfTraectory) {
        points.addElement(new MyPoint(p, type, numOfTraectory));
        // A trajectory number seen for the first time gets one zero-length entry, so numbers are
        // expected to appear from 0 upward.
        if(maxLength.size() <= numOfTraectory) {
            maxLength.addElement(new Float(0));
        }
        genPointData(numOfTraectory);
    }

    private void genPointData(int numOfTraectory) {
        float dx;
        float dy;
        // The new point is linked to the one before it unless that point ends a trajectory. For
        // example, (0,0) then (3,4) gives the first point sin 0.6 and cos 0.8 (the x and y parts
        // of the unit direction) and length 5, and the new point a cumulative length of 5.
        if(points.size() > 1 && points.elementAt(points.size() - 2).type != P_END) {
            Point2D p1 = points.elementAt(points.size() - 1).point;
            Point2D p2 = points.elementAt(points.size() - 2).point;

            dx = (p1.getX() - p2.getX()) / p1.distance(p2);
            dy = (p1.getY() - p2.getY()) / p1.distance(p2);

            points.elementAt(points.size() - 2).sin = dx;
            points.elementAt(points.size() - 2).cos = dy;

            points.elementAt(points.size() - 2).length = p1.distance(p2);
            
            maxLength.setElementAt(new Float(points.elementAt(points.size() - 2).lenToEnd 
                                            + points.elementAt(points.size() - 2).length), 
                                                    numOfTraectory);
            
            points.elementAt(points.size() - 1).lenToEnd = maxLength.elementAt(numOfTraectory).floatValue();
        }
    }

    /**
     * Moves br by dist along the path, where a negative value moves it backwards, and carries any
     * excess across point boundaries by recursion. It returns true once the bird is placed on a
     * segment. It returns false without updating grX and grY when the move would go before the
     * first point, cross into another trajectory, or run off the last segment. In that last case
     * the bird is hidden, and it is destroyed once the win time is set.
     */
    public boolean moveBird(Bird br, float dist) {
        if(br == null) {
            return false;
        }
        if(br.point > points.size() - 2) {
            br.doNotDraw = true;
            if(ZumaGame.instance.showWinTime != -1) {
                br.markForDestroyAndRemoveFromWorld();
            }
            return false;
        }
        MyPoint tmpPoint = points.elementAt(br.point);
        float tmpPointDistance = br.pointDistance + dist;
        br.sin = tmpPoint.sin;
        br.cos = tmpPoint.cos;
        // Example: length 10, pointDistance 8 and dist 5 give 13, so the bird moves to the next
        // point with pointDistance 0 and the remaining 3 is applied there.
        if(tmpPointDistance > tmpPoint.length) {
            if(points.elementAt(br.point).numOfTraectory !=
                    points.elementAt(br.point + 1).numOfTraectory) {
                if(ZumaGame.instance.showWinTime != -1) {
                    br.markForDestroyAndRemoveFromWorld();
                    return false;
                }
                return false;
            }
            

            br.point++;
            br.pointDistance = 0;
            return moveBird(br, tmpPointDistance - tmpPoint.length);
        } else {
            // Moving back: pointDistance 2 and dist -5 give -3, so the bird steps to the previous
            // point at its full length L, and the recursion leaves it at L - 3.
            if(tmpPointDistance < 0) {
                if(br.point == 0) return false;
                if(points.elementAt(br.point).numOfTraectory !=
                    points.elementAt(br.point - 1).numOfTraectory) {
                    return false;
                }
                br.point--;
                br.pointDistance = points.elementAt(br.point).length;
                return moveBird(br, tmpPointDistance);
            }
            br.pointDistance = tmpPointDistance;
            br.grX = tmpPoint.point.getX() + tmpPoint.sin * tmpPointDistance;
            br.grY = tmpPoint.point.getY() + tmpPoint.cos * tmpPointDistance;
            return true;
        }
    }

    public void drawLines() {
    }

    /**
     * The end of trajectory num is the point just before the next trajectory's first point, or the
     * last point for the final trajectory; the result is null when num is past the last
     * trajectory.
     */
    public Point2D getEndPoint(int num) {
        if(num > startPoints.size() - 1) {
            return null;
        }
        if(num == startPoints.size() - 1) {
            return points.elementAt(points.size() - 1).point;
        }
        return points.elementAt(startPoints.elementAt(num + 1).intValue() - 1).point;
    }

    public int getBirdTraectory(Bird bird) {
        return points.elementAt(bird.point).numOfTraectory;
    }
}
