/*
 * Holds a 4x4 matrix in column-major order and applies scale, translate, rotate, multiply and
 * invert to it, delegating the math to MatrixUtils. Every operation rewrites the single mainArray
 * in place. Scale, translate and rotate build their operand in the static scratch array temp1F16,
 * which all instances share, so calls on different instances must not overlap.
 */
package com.jalrorel.game.m3g;

public class GenaTransform {
	private float mainArray[] = new float[16];
	/**
	 * Scratch matrix shared by every instance; it is overwritten on each operation.
	 */
	private static float temp1F16[] = new float[16];

	public GenaTransform() {
		MatrixUtils.setIndentity(mainArray);
	}

	/**
	 * Copy constructor.
	 *
	 * @param transform The source object.
	 */
	public GenaTransform(GenaTransform transform) {
		// Copies the source values, so no identity setup is needed first.
		transform.get(mainArray);
	}

	/**
	 * Copies the matrix as an array of 16 numbers in
	 * column-major order, the same order as used in OpenGL.
	 *
	 * @param matrix The 16-element array in which to store the matrix
	 * @throws ArrayIndexOutOfBoundsException if matrix contains fewer than 16 elements
	 */
	public void get(float[] matrix) {
		System.arraycopy(mainArray, 0, matrix, 0, 16);
	}

	public float get(int i) {
		return mainArray[i];
	}

	public void set(int i, float v) {
		mainArray[i] = v;
	}

	public void setIdentity() {
		MatrixUtils.setIndentity(mainArray);
	}

	public void set(float[] matrix) {
		System.arraycopy(matrix, 0, mainArray, 0, 16);
	}

	public void set(GenaTransform tr) {
		tr.get(mainArray);
	}

	public void setTransform(GenaTransform tr) {
		// Same effect as set(GenaTransform).
		tr.get(mainArray);
	}

	public void postMultiply(GenaTransform tr) {
		tr.get(temp1F16);
		MatrixUtils.multiplyMatrixesSafe(mainArray, temp1F16, mainArray);
	}

	public void postScale(float x, float y, float z) {
		MatrixUtils.setIndentity(temp1F16);
		temp1F16[0] = x;
		temp1F16[5] = y;
		temp1F16[10] = z;
		MatrixUtils.multiplyMatrixesSafe(mainArray, temp1F16, mainArray);
	}

	public void postTranslate(float x, float y, float z) {
		MatrixUtils.setIndentity(temp1F16);
		// Translation goes in entries 12 to 14, matching column-major layout.
		temp1F16[12] = x;
		temp1F16[13] = y;
		temp1F16[14] = z;
		MatrixUtils.multiplyMatrixesSafe(mainArray, temp1F16, mainArray);
	}

	public void setByRotate(float x, float y, float z, float angle) {
		MatrixUtils.createOrientationMatrix(x, y, z, angle, mainArray);
	}

	public void setByRotateByEulerAngles(float rotX, float rotY, float rotZ) {
		MatrixUtils.createOrientationMatrixByEulerAngles(rotX, rotY, rotZ, mainArray);
	}

	public void postRotate(float x, float y, float z, float angle) {
		MatrixUtils.createOrientationMatrix(x, y, z, angle, temp1F16);
		// Unlike postScale and postTranslate, the new rotation is the first operand here.
		// preRotate swaps the order.
		MatrixUtils.multiplyMatrixesSafe(temp1F16, mainArray, mainArray);
	}

	public void preRotate(float x, float y, float z, float angle) {
		MatrixUtils.createOrientationMatrix(x, y, z, angle, temp1F16);
		MatrixUtils.multiplyMatrixesSafe(mainArray, temp1F16, mainArray);
	}

	public void postRotate4F(float[] arg) {
		postRotate(arg[0], arg[1], arg[2], arg[3]);
	}

	public void postRotateByEulerAngles(float rotX, float rotY, float rotZ) {
		MatrixUtils.createOrientationMatrixByEulerAngles(rotX, rotY, rotZ, temp1F16);
		// Same operand order as postRotate, using Euler angles.
		MatrixUtils.multiplyMatrixesSafe(temp1F16, mainArray, mainArray);
	}

	public void preRotateByEulerAngles(float rotX, float rotY, float rotZ) {
		MatrixUtils.createOrientationMatrixByEulerAngles(rotX, rotY, rotZ, temp1F16);
		MatrixUtils.multiplyMatrixesSafe(mainArray, temp1F16, mainArray);
	}

	public void transform(float[] vector) {
		// Transforms the vector in place, using it as both input and output.
		MatrixUtils.multiplyMatrixesOnVecSafe(vector, mainArray, vector);
	}

	public void invert() {
		// Inverts in place.
		MatrixUtils.invertSafe(mainArray, mainArray);
	}
}
