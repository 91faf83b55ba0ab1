/*
 * Mutable float point with Euclidean distance to another point or to given coordinates.
 */
package com.jalrorel.game.util;

public class Point2D {
    private float x, y;

    public Point2D() {
    }

    public Point2D(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Copies the coordinates, so later changes to p leave this point as it is.
     */
    public Point2D(Point2D p) {
        this(p.x, p.y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float distance(Point2D p) {
        return distance(p.x, p.y);
    }

    public float distance(float x, float y) {
        float dx = this.x - x, dy = this.y - y;
        // From (0,0) to (3,4) this gives 5.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
