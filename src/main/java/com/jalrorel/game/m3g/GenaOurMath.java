package com.jalrorel.game.m3g;

import android.opengl.Matrix;

public class GenaOurMath {

	public static void setIndentity(float[] m) {
		Matrix.setIdentityM(m, 0);
	}

	/** Identity plus a rotation by angle degrees about +Z, column-major. */
	public static void createOrientationMatrixOnZ(float angle, float[] m) {
		double a = Math.toRadians(angle);
		Matrix.setIdentityM(m, 0);
		m[0] = m[5] = (float) Math.cos(a);
		m[1] = (float) Math.sin(a);
		m[4] = -m[1];
	}
}
