/*
 * Parses a binary scene description from a DataInputStream into lists of meshes, objects,
 * rectangles and text areas plus one index value. fill reads a header of (tag, count) int pairs,
 * then walks those pairs a second time and dispatches each known tag to a reader that pulls that
 * many records from the stream, so blocks must appear in header order. Mesh and object records are
 * inner classes that need an enclosing scene; rectangles and text areas come from
 * ElHolderRectangle and ElHolderTextarea. relativePath is only set and read from outside and plays
 * no part in parsing.
 */
package com.jalrorel.game.loaddata;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ElHolderScene {
	
	/**
	 * Flat array of (tag, count) pairs: even slots hold tags, odd slots the count for the tag
	 * before them.
	 */
	private int[] headerData;
	private int numOfDiffTypes;
	private int numOfMeshes;
	private int numOfObjects;
	private int numOfRectangles;
	private int numOfTextareas;
	private int numOfIndexes;
	private String relativePath;
	private int index;
	
	/**
	 * The lists are created once and only appended to, so calling fill twice on one scene
	 * accumulates records from both streams.
	 */
	private List<ElHolderSceneMesh> meshes;
	private List<ElHolderSceneObject> objects;
	private List<ElHolderRectangle> rectangles;
	private List<ElHolderTextarea> textareas;

	public ElHolderScene() {
		meshes = new ArrayList<ElHolderSceneMesh>();
		objects = new ArrayList<ElHolderSceneObject>();
		rectangles = new ArrayList<ElHolderRectangle>();
		textareas = new ArrayList<ElHolderTextarea>();
	}
	
	public void setRelativePath(String relativePath) {
		this.relativePath = relativePath;
	}

	public String getRelativePath() {
		return relativePath;
	}
	
	/**
	 * These getters return the live lists as raw types, so callers must cast elements to the
	 * holder classes.
	 */
	public List getMeshes() {
		return meshes;
	}
	
	public List getObjects() {
		return objects;
	}
	
	public List getRectangles() {
		return rectangles;
	}

	public List getTextareas() {
		return textareas;
	}
	
	public void fill(DataInputStream dis) throws IOException {
		fillHeader(dis);
		fillComponents(dis);
	}

	private void fillHeader(DataInputStream dis) throws IOException {
		numOfDiffTypes = dis.readInt();
		// Example: numOfDiffTypes 3 reads six ints such as 0x21,2,0x23,1,0x14,1, giving two
		// meshes, one rectangle and the index block.
		headerData = new int[2 * numOfDiffTypes];

		for (int i = 0; i < headerData.length; i++) {
			headerData[i] = dis.readInt();
		}

		// If a tag repeats, the later count wins, and fillComponents then reads that block once
		// per occurrence with that count.
		for (int i = 0; i < headerData.length; i+=2) {
			switch (headerData[i]) {
			case(0x14):
				numOfIndexes = headerData[i + 1];
				break;
			case(0x21):
				numOfMeshes = headerData[i + 1];
				break;
			case(0x22):
				numOfObjects = headerData[i + 1];
				break;
			case(0x23):
				numOfRectangles = headerData[i + 1];
				break;
			case(0x24):
				numOfTextareas = headerData[i + 1];
				break;
			}
		}
	}
	
	private void fillComponents(DataInputStream dis) throws IOException {
		for (int i = 0; i < headerData.length; i+=2) {
			// Unknown tags match no case and consume no bytes, so a stream carrying data for an
			// unknown tag would misalign everything after it.
			switch (headerData[i]) {
			case(0x14):
				fillIndex(dis);
				break;
			case(0x21):
				fillMeshes(dis);
				break;
			case(0x22):
				fillObjects(dis);
				break;
			case(0x23):
				fillRectangles(dis);
				break;
			case(0x24):
				fillTextareas(dis);
				break;
			}
		}
	}
	
	/**
	 * Exactly one int is read for this tag; the count stored in numOfIndexes is not used here.
	 */
	private void fillIndex(DataInputStream dis) throws IOException {
		index = dis.readInt();
	}

	private void fillMeshes(DataInputStream dis) throws IOException {
		for (int i = 0; i < numOfMeshes; i++) {
			ElHolderSceneMesh mesh = new ElHolderSceneMesh();
			mesh.fill(dis);
			meshes.add(mesh);
		}
	}
	
	private void fillObjects(DataInputStream dis) throws IOException {
		for (int i = 0; i < numOfObjects; i++) {
			ElHolderSceneObject obj = new ElHolderSceneObject();
			obj.fill(dis);
			objects.add(obj);
		}
	}
	
	private void fillRectangles(DataInputStream dis) throws IOException {
		for (int i = 0; i < numOfRectangles; i++) {
			ElHolderRectangle rectangle = new ElHolderRectangle();
			rectangle.fill(dis);
			rectangles.add(rectangle);
		}
	}
	
	private void fillTextareas(DataInputStream dis) throws IOException {
		for (int i = 0; i < numOfTextareas; i++) {
			ElHolderTextarea textarea = new ElHolderTextarea();
			textarea.fill(dis);
			textareas.add(textarea);
		}
	}
	
	/**
	 * Non-static with a protected constructor, so only code able to reach an enclosing
	 * ElHolderScene creates instances, as fillMeshes does.
	 */
	public class ElHolderSceneMesh {

		private int id;
		private int meshdataIndex;
		private String meshdataFileName;
		private float[] offset;
		private float[] orientation;
		private float[] scale;
		private int appearanceIndex;
		private String appearanceFileName;
		private int layer;
		private int align;
		
		protected ElHolderSceneMesh() {
			offset = new float[3];
			orientation = new float[4];
			scale = new float[3];
		}
		
		public int getAlign() {
			return align;
		}

		public String getAppearanceFileName() {
			return appearanceFileName;
		}

		public int getAppearanceIndex() {
			return appearanceIndex;
		}

		public int getId() {
			return id;
		}

		public int getLayer() {
			return layer;
		}

		public String getMeshdataFileName() {
			return meshdataFileName;
		}

		public int getMeshdataIndex() {
			return meshdataIndex;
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

		/**
		 * Fixed 76-byte record: two ints, four chars, three offset floats, four orientation
		 * floats, three scale floats, an int, four chars, then two ints.
		 */
		protected void fill(DataInputStream dis) throws IOException {
			id = dis.readInt();
			meshdataIndex = dis.readInt();
			// File names are always exactly four two-byte chars; no length prefix is read.
			StringBuilder sb = new StringBuilder(4);
			for (int i = 0; i < 4; i++) {
				sb.append(dis.readChar());
			}
			meshdataFileName = sb.toString();
			for (int i = 0; i < 3; i++) {
				offset[i] = dis.readFloat();
			}
			for (int i = 0; i < 4; i++) {
				orientation[i] = dis.readFloat();
			}
			for (int i = 0; i < 3; i++) {
				scale[i] = dis.readFloat();
			}
			appearanceIndex = dis.readInt();
			// Emptying the builder lets it be reused for the second four-char name without
			// carrying over the first.
			sb.delete(0, 4);
			for (int i = 0; i < 4; i++) {
				sb.append(dis.readChar());
			}
			appearanceFileName = sb.toString();
			layer = dis.readInt();
			align = dis.readInt();
		}
	}
	
	public class ElHolderSceneObject {
		
		private int id;
		private int index;
		private String fileName;
		private float[] offset;
		private float[] orientation;
		private float[] scale;
		private int align;
		
		protected ElHolderSceneObject() {
			offset = new float[3];
			orientation = new float[4];
			scale = new float[3];
		}
		
		public int getAlign() {
			return align;
		}

		public String getFileName() {
			return fileName;
		}

		public int getId() {
			return id;
		}

		public int getIndex() {
			return index;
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

		/**
		 * Fixed 60-byte record: two ints, four chars, three offset floats, four orientation
		 * floats, three scale floats and a final int.
		 */
		protected void fill(DataInputStream dis) throws IOException {
			id = dis.readInt();
			index = dis.readInt();
			StringBuilder sb = new StringBuilder(4);
			for (int i = 0; i < 4; i++) {
				sb.append(dis.readChar());
			}
			fileName = sb.toString();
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
	
}
