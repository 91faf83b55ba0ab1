package com.jalrorel.game.m3g;

import javax.microedition.khronos.opengles.GL10;

/**
 * A node drawn from GlDataManager.meshList. The list is sorted by layer, so higher layers draw on
 * top.
 */
public abstract class Renderable extends GenaNode implements Comparable<Renderable> {
	protected int layer;

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public abstract void render(GL10 gl);

	public int compareTo(Renderable other) {
		return layer < other.layer ? -1 : (layer == other.layer ? 0 : 1);
	}
}
