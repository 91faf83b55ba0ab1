package com.jalrorel.game.m3g;

import android.opengl.Matrix;

/**
 * Column-major 4x4 matrices as in OpenGL. multiplyMatrixes(a, b, out) gives out = b * a, i.e. a
 * applied first, then b. Angles are in degrees. The Safe variants allow out to be an input.
 */
public class MatrixUtils {
	private static float[] temp1F16 = new float[16];
	private static float[] temp2F16 = new float[16];
	private static float[] temp1F4 = new float[4];

	public static void setIndentity(float[] m) {
		Matrix.setIdentityM(m, 0);
	}

	public static void multiplyMatrixes(float[] a, float[] b, float[] out) {
		Matrix.multiplyMM(out, 0, b, 0, a, 0);
	}

	public static void multiplyMatrixesSafe(float[] a, float[] b, float[] out) {
		Matrix.multiplyMM(temp1F16, 0, b, 0, a, 0);
		System.arraycopy(temp1F16, 0, out, 0, 16);
	}

	/** out = m * vec, with no division by w. */
	public static void multiplyMatrixesOnVecSafe(float[] vec, float[] m, float[] out) {
		Matrix.multiplyMV(temp1F4, 0, m, 0, vec, 0);
		System.arraycopy(temp1F4, 0, out, 0, 4);
	}

	/** A singular m leaves out untouched. */
	public static void invertSafe(float[] m, float[] out) {
		if (Matrix.invertM(temp1F16, 0, m, 0)) {
			System.arraycopy(temp1F16, 0, out, 0, 16);
		}
	}

	/** The glRotatef matrix; a zero axis gives identity. */
	public static void createOrientationMatrix(float angle, float x, float y, float z, float[] out) {
		if (x == 0 && y == 0 && z == 0) {
			Matrix.setIdentityM(out, 0);
		} else {
			Matrix.setRotateM(out, 0, angle, x, y, z);
		}
	}

	/** out = Rz * Ry * Rx: rotates about X first, then Y, then Z. */
	public static void createOrientationMatrixByEulerAngles(float rx, float ry, float rz, float[] out) {
		Matrix.setRotateM(out, 0, rx, 1, 0, 0);
		Matrix.setRotateM(temp2F16, 0, ry, 0, 1, 0);
		multiplyMatrixesSafe(out, temp2F16, out);
		Matrix.setRotateM(temp2F16, 0, rz, 0, 0, 1);
		multiplyMatrixesSafe(out, temp2F16, out);
	}

	/** Writes {angle, x, y, z} with a unit axis; identity gives all zeros. */
	public static void getOrientation(float[] m, float[] out) {
		float x = m[6] - m[9];
		float y = m[8] - m[2];
		float z = m[1] - m[4];
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		float cos = (m[0] + m[5] + m[10] - 1) / 2;
		if (len < 1e-6f) {
			if (cos > 0) {
				out[0] = out[1] = out[2] = out[3] = 0;
				return;
			}
			// Half turn: the diagonal is 2a^2 - 1, the off-diagonals give the relative signs.
			x = (float) Math.sqrt(Math.max(0, (m[0] + 1) / 2));
			y = (float) Math.sqrt(Math.max(0, (m[5] + 1) / 2));
			z = (float) Math.sqrt(Math.max(0, (m[10] + 1) / 2));
			if (x >= y && x >= z) {
				y = Math.copySign(y, m[1]);
				z = Math.copySign(z, m[2]);
			} else if (y >= z) {
				x = Math.copySign(x, m[1]);
				z = Math.copySign(z, m[6]);
			} else {
				x = Math.copySign(x, m[2]);
				y = Math.copySign(y, m[6]);
			}
			out[0] = 180;
			len = 1;
		} else {
			out[0] = (float) Math.toDegrees(Math.atan2(len / 2, cos));
		}
		out[1] = x / len;
		out[2] = y / len;
		out[3] = z / len;
	}
}
