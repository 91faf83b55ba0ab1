/*
 * Reads one text-area record from a DataInputStream into fixed-size arrays and scalar fields that
 * the getters expose directly. Each call to fill consumes exactly 60 bytes and overwrites all
 * values.
 */
package com.jalrorel.game.loaddata;

import java.io.DataInputStream;
import java.io.IOException;

public class ElHolderTextarea {

	private int id;
	private float[] orientation;
	private float[] offset;
	private float[] scale;
	private float textwidth;
	private float textheight;
	private int 	textalign;
	private int 	align;

	public ElHolderTextarea() {
		orientation = new float[4];
		offset = new float[3];
		scale = new float[3];
	}

	
	public int getAlign() {
		return align;
	}

	public int getId() {
		return id;
	}

	public float[] getOffset() {
		return offset;
	}

	public float[] getOrientation() {
		return orientation;
	}

	public float[] getScale() {
		return scale;
	}

	public int getTextalign() {
		return textalign;
	}

	public float getTextheight() {
		return textheight;
	}

	public float getTextwidth() {
		return textwidth;
	}

	/**
	 * Stream order differs from field order: id, width, height, text alignment, then offset (3
	 * floats), orientation (4 floats), scale (3 floats) and align.
	 */
	public void fill(DataInputStream dis) throws IOException {
		id = dis.readInt();
		textwidth = dis.readFloat();
		textheight = dis.readFloat();
		textalign = dis.readInt();
		for (int i = 0; i < 3; i++) {
			offset[i] = dis.readFloat();
		}
		for (int i = 0; i < 4; i++) {
			orientation[i] = dis.readFloat();
		}
		for (int i = 0; i < 3; i++) {
			scale[i] = dis.readFloat();
		}
		align = dis.readInt();
	}
}
