/*
 * Stores one mesh's attributes in direct buffers ready for drawing, plus GL buffer ids set from
 * outside. Positions, normals and indexes start as empty buffers, while colors and texture sets
 * stay null until set. setPositions rebuilds the index buffer on each call. useColors and
 * useFirstTexture turn on with their setters, and nothing here turns them off.
 */
package com.jalrorel.game.m3g;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

/**
 * One mesh file as a non-indexed triangle list: the indexes are 0..V-1. Buffers are direct and
 * native-ordered so the GL10 path can draw from them; the *BufferIndex fields hold VBO ids.
 */
public class MeshData {
	private int index;
	private FloatBuffer positions = toBuffer(new float[0]);
	private FloatBuffer normals = toBuffer(new float[0]);
	private FloatBuffer colors;
	/**
	 * Slots beyond those set stay null; setTextureCoords grows the array on demand.
	 */
	private FloatBuffer[] textureCoords = new FloatBuffer[2];
	private ShortBuffer indexes = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder()).asShortBuffer();
	private int indexesCount;
	private boolean useColors;
	private boolean useFirstTexture;

	private int vertexCoordinatesBufferIndex;
	private int normalsBufferIndex;
	private int colorsBufferIndex;
	private int firstTextureCoordinatesBufferIndex;
	private int indexesBufferIndex;

	/**
	 * Uses 4 bytes per float. The position returns to 0 so readers start at the first value. An
	 * empty array gives a zero-capacity buffer.
	 */
	private static FloatBuffer toBuffer(float[] a) {
		ByteBuffer bb = ByteBuffer.allocateDirect(a.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(a, 0, a.length);
		fb.position(0);
		return fb;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public FloatBuffer getPositions() {
		return positions;
	}

	/** Also builds the indexes 0..V-1 for the V = xyz.length / 3 vertices. */
	public void setPositions(float[] xyz) {
		// Replaces the previous buffer, and the index count follows the new array.
		positions = toBuffer(xyz);
		// Integer division drops a partial vertex: 10 floats give 3 vertices.
		indexesCount = xyz.length / 3;
		ByteBuffer bb = ByteBuffer.allocateDirect(indexesCount * 2);
		bb.order(ByteOrder.nativeOrder());
		indexes = bb.asShortBuffer();
		for (int i = 0; i < indexesCount; i++) {
			// The cast keeps only the low 16 bits of i.
			indexes.put((short) i);
		}
		// Rewinds after filling; without this, readers would start at the end.
		indexes.position(0);
	}

	public FloatBuffer getNormals() {
		return normals;
	}

	public void setNormals(float[] normals) {
		this.normals = toBuffer(normals);
	}

	public FloatBuffer getColors() {
		return colors;
	}

	public void setColors(float[] rgba) {
		colors = toBuffer(rgba);
		useColors = true;
	}

	public boolean isUseColors() {
		return useColors;
	}

	/** Only set 0 is drawn. */
	public FloatBuffer getTextureCoords() {
		return textureCoords[0];
	}

	/**
	 * A negative set throws. Set 3 on a length-2 array grows it to length 4, leaving slot 2 null.
	 * Only set 0 turns on useFirstTexture.
	 */
	public void setTextureCoords(int set, float[] uv) {
		if (set >= textureCoords.length) {
			textureCoords = Arrays.copyOf(textureCoords, set + 1);
		}
		textureCoords[set] = toBuffer(uv);
		if (set == 0) {
			useFirstTexture = true;
		}
	}

	public boolean isUseFirstTexture() {
		return useFirstTexture;
	}

	public ShortBuffer getIndexes() {
		return indexes;
	}

	public int getIndexesCount() {
		return indexesCount;
	}

	public int getVertexCoordinatesBufferIndex() {
		return vertexCoordinatesBufferIndex;
	}

	public void setVertexCoordinatesBufferIndex(int vertexCoordinatesBufferIndex) {
		this.vertexCoordinatesBufferIndex = vertexCoordinatesBufferIndex;
	}

	public int getNormalsBufferIndex() {
		return normalsBufferIndex;
	}

	public void setNormalsBufferIndex(int normalsBufferIndex) {
		this.normalsBufferIndex = normalsBufferIndex;
	}

	public int getColorsBufferIndex() {
		return colorsBufferIndex;
	}

	public void setColorsBufferIndex(int colorsBufferIndex) {
		this.colorsBufferIndex = colorsBufferIndex;
	}

	public int getFirstTextureCoordinatesBufferIndex() {
		return firstTextureCoordinatesBufferIndex;
	}

	public void setFirstTextureCoordinatesBufferIndex(int firstTextureCoordinatesBufferIndex) {
		this.firstTextureCoordinatesBufferIndex = firstTextureCoordinatesBufferIndex;
	}

	public int getIndexesBufferIndex() {
		return indexesBufferIndex;
	}

	public void setIndexesBufferIndex(int indexesBufferIndex) {
		this.indexesBufferIndex = indexesBufferIndex;
	}
}
