/*
 * Reads one rectangle record, an int id then eight floats (36 bytes), into a preallocated array
 * that getVertexes returns directly.
 */
package com.jalrorel.game.loaddata;

import java.io.DataInputStream;
import java.io.IOException;

public class ElHolderRectangle {

	private int id;
	private float[] vertexes;

	public ElHolderRectangle() {
		vertexes = new float[8];
	}

	public int getId() {
		return id;
	}

	public float[] getVertexes() {
		return vertexes;
	}

	public void fill(DataInputStream dis) throws IOException {
		id = dis.readInt();
		for (int i = 0; i < 8; i++) {
			vertexes[i] = dis.readFloat();
		}
	}
	
}
