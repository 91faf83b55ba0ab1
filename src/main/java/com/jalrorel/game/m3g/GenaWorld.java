/*
 * Root of the scene graph: each frame it merges the active camera's matrix with its own composite
 * transform and passes the result down to its children. There are two paths, one with float arrays
 * and one through the GL matrix stack. Both skip the children when neither camera, world nor any
 * child has changed. setActiveCamera must be called before either calculate method.
 */
package com.jalrorel.game.m3g;

import javax.microedition.khronos.opengles.GL11;

public class GenaWorld extends GenaGroup {

	/**in GLES format*/
	private float[] genaWorldCompositeTransform;
	/**
	 * Cached product of the camera and world matrices, reused as the parent matrix whenever
	 * nothing has moved.
	 */
	private float[] cameraWorldCompositeTransform;
	private GenaCamera camera;
	private static float[] temp1F16 = new float[16]; 
	private boolean cameraMoved;
	/**
	 * Copy of comTransChanged, taken because getCompositeTransform resets the flag to false before
	 * the child pass reads it.
	 */
	private boolean comTransWasChanged;
	
	private boolean inWorldToRender = false;
	
	public GenaWorld() {
		super();
		genaWorldCompositeTransform = new float[16];
		cameraWorldCompositeTransform = new float[16];
	}
	
	public void calculate() {
		
		if (isRenderingEnabled() == false) {
			return;
		}

		// calculateCamera fills temp1F16 with the camera matrix and reports whether it moved.
		cameraMoved = camera.calculateCamera(temp1F16);		
		comTransWasChanged = comTransChanged;
		
		if ((cameraMoved == true) || (comTransChanged == true)) {			
			getCompositeTransform(genaWorldCompositeTransform);			
			MatrixUtils.multiplyMatrixes(genaWorldCompositeTransform, temp1F16, cameraWorldCompositeTransform);
		}
		
		// A child flag alone updates children without rebuilding the world matrix; the second
		// argument tells each child whether its parent matrix is new.
		if ((cameraMoved == true) || (comTransWasChanged == true) || (childComTrChanged == true)){
				for (int i = 0; i < this.size; i++) {					
					getChild(i).calculate(cameraWorldCompositeTransform, (comTransWasChanged == true) || (cameraMoved == true));
				}
				this.childComTrChanged = false;				
		}
	}

	/**
	 * The world is the root, so there is no parent to notify.
	 */
	@Override
	protected void notifyParentAboutTrChanged() {
	}
	
	public void getCameraWorldCompositeTransform(float[] matr) {
		System.arraycopy(cameraWorldCompositeTransform, 0, matr, 0, 16);		
	}
	
	public void calculate(GL11 gl) {
		
		if (isRenderingEnabled() == false) {
			return;
		}

		cameraMoved = camera.calculateCamera(gl);		
		comTransWasChanged = comTransChanged;
		
		if ((cameraMoved == true) || (comTransChanged == true)) {			
			getCompositeTransform(gl);
			gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, cameraWorldCompositeTransform, 0);//matrix object to scene			
		} else {
			// Nothing changed, so the cached matrix is loaded and children still start from the
			// same camera-world matrix.
			gl.glLoadMatrixf(cameraWorldCompositeTransform, 0);
		}
		
		if ((cameraMoved == true) || (comTransWasChanged == true) || (childComTrChanged == true)){
				for (int i = 0; i < this.size; i++) {					
					getChild(i).calculate(gl, (comTransWasChanged == true) || (cameraMoved == true));
				}
				this.childComTrChanged = false;				
		}
	}
	
	public void setActiveCamera(GenaCamera camera) {
		this.camera = camera;
		camera.setParent(this);
	}
		
	public GenaCamera getActiveCamera() {
		return camera;
	}

	@Override
	protected boolean isInWorldToRender() {
		return inWorldToRender;
	}

	public void setIsInWorldToRender(boolean inWorldToRender) {
		this.inWorldToRender = inWorldToRender;
	}

	@Override
	public void setChildComTrChanged(boolean childComTrChanged) {
		this.childComTrChanged = childComTrChanged;
	}

	@Override
	public boolean isParentRenderingEnabled  () { 
		return true;
	}
}
