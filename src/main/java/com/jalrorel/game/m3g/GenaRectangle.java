/*
 * Keeps a screen-space tap box per node: setVertex marks it dirty, and calculate rebuilds it when
 * dirty or forced, from a world matrix built on the CPU or read back from the GL modelview. The
 * static scratch arrays are shared by every instance, so calculate calls must not overlap.
 */
package com.jalrorel.game.m3g;

import javax.microedition.khronos.opengles.GL11;

/**
 * Invisible tap zone. Its four local corners (top-left, top-right, bottom-left, bottom-right) are
 * transformed at calculate, and contains tests their bounding box in screen units.
 */
public class GenaRectangle extends GenaNode {
	private float[] vertexes = new float[8];
	// Empty until the first calculate.
	private float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE;
	/**
	 * With min above max, contains is false for every point.
	 */
	private float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
	private static float[] temp1F16 = new float[16];
	private static float[] temp2F16 = new float[16];
	private static float[] temp1F4 = new float[4];

	public GenaRectangle() {
		super();
	}

	/**
	 * Corner i uses slots 2i and 2i+1, so i runs from 0 to 3.
	 */
	public void setVertex(int i, float[] xy) {
		vertexes[i * 2] = xy[0];
		vertexes[i * 2 + 1] = xy[1];
		renderTransChanged = true;
		notifyParentAboutTrChanged();
	}

	public boolean contains(float x, float y) {
		return x >= minX && x <= maxX && y >= minY && y <= maxY;
	}

	public int getPathId() {
		return userID;
	}

	public void addObject3DToMeshList() {
		RectanglesManager.add(this);
	}

	public void removeObject3DFromMeshList() {
		RectanglesManager.remove(this);
	}

	public void animate(double time) {
	}

	/**
	 * The world matrix is parent * local, so local is applied first. A disabled node only sets the
	 * dirty flag on force, so its box is rebuilt once it is enabled.
	 */
	protected void calculate(float[] parentTransform, boolean force) {
		if (renderingEnabled) {
			if (renderTransChanged || force) {
				getCompositeTransform(temp1F16);
				MatrixUtils.multiplyMatrixes(temp1F16, parentTransform, temp2F16);
				calculateBox(temp2F16);
			}
		} else if (force) {
			renderTransChanged = true;
		}
	}

	protected void calculate(GL11 myGL, boolean force) {
		if (renderingEnabled) {
			if (renderTransChanged || force) {
				// Push and pop leave the GL matrix stack as it was after the readback.
				myGL.glPushMatrix();
				getCompositeTransform(myGL);
				myGL.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, temp2F16, 0);
				myGL.glPopMatrix();
				calculateBox(temp2F16);
			}
		} else if (force) {
			renderTransChanged = true;
		}
	}

	/**
	 * Transforms each corner with z 0 and w 1. A 90-degree turn about Z maps corners (0,0), (1,0),
	 * (0,1), (1,1) to x -1..0 and y 0..1.
	 */
	private void calculateBox(float[] world) {
		minX = minY = Float.MAX_VALUE;
		maxX = maxY = -Float.MAX_VALUE;
		for (int i = 0; i < 4; i++) {
			temp1F4[0] = vertexes[i * 2];
			temp1F4[1] = vertexes[i * 2 + 1];
			temp1F4[2] = 0;
			temp1F4[3] = 1;
			MatrixUtils.multiplyMatrixesOnVecSafe(temp1F4, world, temp1F4);
			minX = Math.min(minX, temp1F4[0]);
			maxX = Math.max(maxX, temp1F4[0]);
			minY = Math.min(minY, temp1F4[1]);
			maxY = Math.max(maxY, temp1F4[1]);
		}
		renderTransChanged = false;
	}

	/**
	 * The copy's box stays empty until its own calculate.
	 */
	public GenaNode duplicate() {
		GenaRectangle newRect = new GenaRectangle();
		newRect.setRenderingEnable(renderingEnabled);
		newRect.setUserID(userID);
		newRect.setTranslation3F(translation);
		newRect.setOrientation(orientationMatrix);
		newRect.setScale(scale[0], scale[1], scale[2]);
		System.arraycopy(vertexes, 0, newRect.vertexes, 0, 8);
		return newRect;
	}
}
