/*
 * A scene node that acts as the viewer: it turns its own translation and orientation into a view
 * transform, while its scaling, mesh-list, animation, calculate and render methods do nothing.
 */
package com.jalrorel.game.m3g;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GenaCamera extends GenaNode {

    private static float[] genaCameraTemp1 = new float[16];
    private static float[] genaCameraTemp2 = new float[3];
    private static GenaTransform genaCameraTemp3 = new GenaTransform();

    public void addObject3DToMeshList() {
    }

    public void removeObject3DFromMeshList() {
    }

    public GenaNode duplicate() {
        return null;
    }

    protected void render(GL10 myGLDevice) {
    }

    protected void calculate(float[] parentTransform, boolean withAnimation) {
    }

    public void animate(double time) {
    }

    protected void calculate(GL11 myGL, boolean withAnimation) {
    }

    /**
     * Runs only when comTransChanged is set, then clears it and returns true. It moves the parent
     * group by the negated camera translation and writes the inverted orientation into myCamera,
     * so the node must have a parent. The static temporaries are shared by all cameras, so calls
     * must not overlap.
     */
    protected boolean calculateCamera(float [] myCamera)
    {
        if (comTransChanged) {
            this.getTranslation(genaCameraTemp2);
            this.getOrientationMatrix(genaCameraTemp1);
            this.getParent().setTranslation(-genaCameraTemp2[0], -genaCameraTemp2[1], -genaCameraTemp2[2]);
            genaCameraTemp3.set(genaCameraTemp1);
            genaCameraTemp3.invert();
            genaCameraTemp3.get(myCamera);
            comTransChanged = false;
            return true;//camera changed
        }
        return false;
    }

    /**
     * Same steps as the array form, but loads the inverted orientation straight into the current
     * GL matrix; invertSafe is given the same array as source and destination.
     */
    protected boolean calculateCamera(GL11 myGL)
    {
        if (comTransChanged)
        {
            this.getTranslation(genaCameraTemp2);
            this.getOrientationMatrix(genaCameraTemp1);
            this.getParent().setTranslation(-genaCameraTemp2[0], -genaCameraTemp2[1], -genaCameraTemp2[2]);
            MatrixUtils.invertSafe(genaCameraTemp1, genaCameraTemp1);
            myGL.glLoadMatrixf(genaCameraTemp1, 0);
            comTransChanged = false;
            return true;//camera changed
        }
        return false;
    }

    public void scale(float x, float y, float z){
    }

    public void setScale(float x, float y, float z) {
    }

    public void getScale(float[] scale){
        //this method must not be used for gena cameras
        //because of this it returns identity
        scale[0] = 1.0f;
        scale[1] = 1.0f;
        scale[2] = 1.0f;
    }
}
