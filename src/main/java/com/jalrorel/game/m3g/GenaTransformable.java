package com.jalrorel.game.m3g;

import javax.microedition.khronos.opengles.GL11;

/**
 * Keeps scale, translation and orientation, and caches their product in compositeTransform. The
 * cache is rebuilt only while comTransChanged is set.
 */
public abstract class GenaTransformable {
	protected float[] scale;
	protected float[] translation;
	/** orientationMatrix - специальная матрица, которая не может быть сдвигом или скейлом
	 * Это стандартная матрица, которая представляет ориентацию объекта в пространстве*/
	protected float[] orientationMatrix;
	/**
	 * Dirty flag for compositeTransform. Only the getCompositeTransform methods clear it.
	 */
	protected boolean comTransChanged;
	protected boolean renderTransChanged;
	private float[] transform;
	protected float[] compositeTransform;	

	/**
	 * Scratch matrices shared by every instance. Their contents are valid only within a single
	 * call.
	 */
	private static float[] temp1F16 = new float[16];
	private static float[] temp2F16 = new float[16];	

	public GenaTransformable() {
		comTransChanged = false;
		// Starts clean because compositeTransform starts as identity, which matches unit scale,
		// zero translation and identity orientation.
		renderTransChanged = true;

		scale = new float[3];
		for (int i = 0; i < 3; i++) {
			scale[i] = 1.0f;
		}
		translation = new float[3];		
		orientationMatrix = new float[16];
		MatrixUtils.setIndentity(orientationMatrix);
		transform = new float[16];
		MatrixUtils.setIndentity(transform);
		compositeTransform = new float[16];
		MatrixUtils.setIndentity(compositeTransform);
	}

	/**подготовка трансформации на основе scale, orientationMatrix и translation*/
	protected void getCompositeTransform(float[] compTransform) {		
		if (comTransChanged == false) {
			System.arraycopy(compositeTransform, 0, compTransform, 0, 16);
		} else {
			/*translation*/
			GenaOurMath.setIndentity(temp1F16);
			// Translation goes into elements 12 to 14, the last column in OpenGL's column-major
			// layout.
			temp1F16[12] = translation[0];
			temp1F16[13] = translation[1];
			temp1F16[14] = translation[2];
			/*on orientation*/
			MatrixUtils.multiplyMatrixes(orientationMatrix, temp1F16, compositeTransform);
			// Exact comparison: the extra multiply is skipped only when all three factors are
			// exactly 1.
			if (scale[0] != 1.0f || scale[1] != 1.0f || scale[2] != 1.0f) {
				GenaOurMath.setIndentity(temp2F16);
				temp2F16[0] = scale[0];
				temp2F16[5] = scale[1];
				temp2F16[10] = scale[2];
				MatrixUtils.multiplyMatrixesSafe(temp2F16, compositeTransform, compositeTransform);
			}			

			System.arraycopy(compositeTransform, 0, compTransform, 0, 16);			
			// The flag is cleared only after the copy, so the cache and the flag stay in step.
			comTransChanged = false;
		}
	}
	
	/**
	 * Multiplies the current GL matrix by the composite. On a rebuild, the push and pop keep the
	 * caller's matrix intact while the GL stack computes translate × orientation × scale.
	 */
	protected void getCompositeTransform(GL11 gl) {		
		if (comTransChanged == false) {
			gl.glMultMatrixf(compositeTransform, 0);
		} else {
			gl.glPushMatrix();
			gl.glLoadIdentity();
			/*translation*/
			gl.glTranslatef(translation[0], translation[1], translation[2]);
			/*on orientation*/
			gl.glMultMatrixf(orientationMatrix, 0);
			if (scale[0] != 1.0f || scale[1] != 1.0f || scale[2] != 1.0f) {
				gl.glScalef(scale[0], scale[1], scale[2]);
			}

			// Reads the modelview matrix, so the current matrix mode must be GL_MODELVIEW.
			gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, compositeTransform, 0);
			gl.glPopMatrix();
			
			comTransChanged = false;
			gl.glMultMatrixf(compositeTransform, 0);						
		}
	}
	
	/**полученная матрица трансформации
	 * Этот массив не изменяется классом*/
	public void getTransform(float[] transform) {		
		System.arraycopy(this.transform, 0, transform, 0, 16);
	}	
	public void getTransform(GenaTransform transform) {		
		transform.set(this.transform);		
	}
	public void setTransform(float[] transform) {		
		System.arraycopy(transform, 0, this.transform, 0, 16);
		setComTransChanged();
	}
	public void setTransform(GenaTransform transform) {		
		transform.get(this.transform);
		setComTransChanged();
	}

	public void setScale(float ux, float uy, float uz) {
		scale[0] = ux;
		scale[1] = uy;
		scale[2] = uz;
		setComTransChanged();
	}

	/**без перерасчета композитной матрицы*/
	public void setScale3F(float[] scale) {
		System.arraycopy(scale, 0, this.scale, 0, 3);
		setComTransChanged();
	}

	public void getScale(float[] scale) {
		System.arraycopy(this.scale, 0, scale, 0, 3);		
	}

	public void setTranslation(float ux, float uy, float uz) {
		translation[0] = ux;
		translation[1] = uy;
		translation[2] = uz;
		setComTransChanged();
	}

	/**
	 * Leaves z unchanged.
	 */
	public void setTranslation(float ux, float uy) {
		translation[0] = ux;
		translation[1] = uy;
		setComTransChanged();
	}

	public void setTranslationY(float uy) {
		translation[1] = uy;
		setComTransChanged();
	}

	public void setTranslationZ(float uz) {
		translation[2] = uz;
		setComTransChanged();
	}

	public void setTranslationX(float ux) {
		translation[0] = ux;
		setComTransChanged();
	}

	/**без перерасчета композитной матрицы*/
	public void setTranslation3F(float[] translation) {
		System.arraycopy(translation, 0, this.translation, 0, 3);
		setComTransChanged();
	}

	public void getTranslation(float[] translation) {
		System.arraycopy(this.translation, 0, translation, 0, 3);		
	}

	/**without checking*/
	public float getX() {
		return translation[0];
	}

	/**without checking*/
	public float getY() {
		return translation[1];
	}

	
	
	/**на основе имеющихся*/
	public void scale(float ux, float uy, float uz) {
		scale[0] *= ux;
		scale[1] *= uy;
		scale[2] *= uz;
		setComTransChanged();
	}
		

	/**Помечает композитную трансформацию как изменённую и уведомляет родителя (один раз до пересчёта)*/
	protected void setComTransChanged() {
		// Notifies the parent only on the clean-to-dirty change, so several setters before one
		// rebuild send a single notification.
		if (comTransChanged == false) {
			comTransChanged = true;
			renderTransChanged = true;
			notifyParentAboutTrChanged();
		}
	}

	/**Двигаем объект в пространстве, но он поворачивается от этой ориентации.
	 * Ориентация, это Математически объется поворот. Но записывается она в массиве.
	 * */
	public void setOrientation(float[] orientationMatrix) {
		System.arraycopy(orientationMatrix, 0, this.orientationMatrix, 0, 16);
		setComTransChanged();
	}

	public void setOrientation(GenaTransform orientation) {		
		orientation.get(orientationMatrix);
		setComTransChanged();
	}

	/**Создаем orientation из угла и оси.
	 * Двигаем объект в пространстве, но он поворачивается от этой ориентации.
	 * Ориентация, это Математически объется поворот. Но записывается она в массиве.
	 * */
	public void setOrientation(float angle, float ux, float uy, float uz) {
		// A zero axis yields identity, and the angle is ignored.
		if (ux == 0 && uy == 0 && uz == 0) {
			MatrixUtils.setIndentity(orientationMatrix);
		} else {
			MatrixUtils.createOrientationMatrix(angle, ux, uy, uz, orientationMatrix);
		}
		setComTransChanged();
	}

	/**
	 * Element 0 is the angle; elements 1 to 3 are the axis.
	 */
	public void setOrientation4F(float[] orientationAndAngle4F) {		
		setOrientation(orientationAndAngle4F[0], orientationAndAngle4F[1], orientationAndAngle4F[2], orientationAndAngle4F[3]);
	}
	
	public void getOrientationMatrix(float[] orientation) {
		System.arraycopy(orientationMatrix, 0, orientation, 0, 16);
	}

	/**Ориентация, это Математически объется поворот. Но записывается она в массиве.
	 * */
	public void getOrientation(float[] orientation) {
		MatrixUtils.getOrientation(orientationMatrix, orientation);
	}		
	
	public void getOrientation(GenaTransform orientationMatrix) {
		orientationMatrix.set(this.orientationMatrix);		
	}		

	/**addGirus in temp1F16
	 * temp1F16 - так как не используется для постоянного хранения*/
	public void postRotate(float angle, float ux, float uy, float uz) {
		// A zero axis leaves the orientation untouched, unlike setOrientation, which resets it to
		// identity.
		if (ux != 0 || uy != 0 || uz != 0) {			
			MatrixUtils.createOrientationMatrix(angle, ux, uy, uz, temp1F16);
			MatrixUtils.multiplyMatrixesSafe(temp1F16, orientationMatrix, orientationMatrix);
			setComTransChanged();
		}
	}

	/**addGirus in temp1F16
	 * orientationMatrix = orientationMatrix * addGirus*/
	public void preRotate(float angle, float ux, float uy, float uz) {
		if (ux != 0 || uy != 0 || uz != 0) {			
			MatrixUtils.createOrientationMatrix(angle, ux, uy, uz, temp1F16);
			MatrixUtils.multiplyMatrixesSafe(orientationMatrix, temp1F16, orientationMatrix);
			setComTransChanged();
		}
	}
	
	/**@param addOrientation - матрица поворота из 16 элементов (4х4)*/	
	public void preRotate(float[] addOrientation) {
								
		// Expects 16 elements. There is no zero-axis check, so this always marks the transform
		// changed.
		MatrixUtils.multiplyMatrixesSafe(orientationMatrix, addOrientation, orientationMatrix);
		setComTransChanged();		
	}


	/*translation1 = translation1 + translation2*/
	public void translate(float x, float y, float z) {
		translation[0] += x;
		translation[1] += y;
		translation[2] += z;
		setComTransChanged();
	}

	public void translate(float x, float y) {
		translation[0] += x;
		translation[1] += y;
		setComTransChanged();
	}

	protected abstract void notifyParentAboutTrChanged();

}
