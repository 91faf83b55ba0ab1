package com.jalrorel.game.m3g;

public class GenaOurMath {

	public static void setIndentity(float[] m) {
		MatrixUtils.setIndentity(m);
	}

	/** Identity plus a rotation by angle degrees about +Z, column-major. */
	public static void createOrientationMatrixOnZ(float angle, float[] m) {
		MatrixUtils.createOrientationMatrix(angle, 0, 0, 1, m);
	}
}
