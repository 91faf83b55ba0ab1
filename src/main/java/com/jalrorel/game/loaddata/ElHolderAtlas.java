/*
 * Parses a binary atlas description from a DataInputStream into one image size and a list of named
 * subimages with offsets. fill first reads a header of (tag, count) int pairs, then walks the same
 * pairs again to read each tagged block in header order, so every count is known before any block
 * is read. Tag 0x1E selects a run of width/height pairs and tag 0x1F a run of Subimage records;
 * any other tag is passed over without consuming bytes.
 */
package com.jalrorel.game.loaddata;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ElHolderAtlas {

	private int[] headerData;
	private int numOfDiffTypes;
	private int numOfSubimages;
	private int numOfSizes;
	private int width;
	private int height;
	/**
	 * Subimages in stream order; getSubimages hands out this same list, not a copy.
	 */
	private List<Subimage> subimages;

	public ElHolderAtlas() {
		subimages = new ArrayList<Subimage>();
	}
	
	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public List getSubimages() {
		return subimages;
	}

	public void fill(DataInputStream dis) throws IOException {
		fillHeader(dis);
		fillComponents(dis);
	}

	private void fillHeader(DataInputStream dis) throws IOException {
		numOfDiffTypes = dis.readInt();
		// Example: numOfDiffTypes 2 reads four more ints such as 0x1E,1,0x1F,3, giving one size
		// pair and three subimages; a negative count makes the allocation throw.
		headerData = new int[2 * numOfDiffTypes];

		for (int i = 0; i < headerData.length; i++) {
			headerData[i] = dis.readInt();
		}

		for (int i = 0; i < headerData.length; i+=2) {
			switch (headerData[i]) {
			case 0x1E:
				numOfSizes = headerData[i + 1];
			break;
			case 0x1F:
				numOfSubimages = headerData[i + 1];
			break;
			}
		}
	}
	
	private void fillComponents(DataInputStream dis) throws IOException {
		// Blocks are read in the order their tags appear in the header, so the stream must store
		// them in that same order.
		for (int i = 0; i < headerData.length; i+=2) {
			switch (headerData[i]) {
			case 0x1E:
				fillSizes(dis);
			break;
			case 0x1F:
				fillSubimages(dis);
			break;
			}
		}
	}

	/**
	 * Each pair overwrites width and height, so they end up holding the last pair read; a count of
	 * zero leaves both at 0.
	 */
	private void fillSizes(DataInputStream dis) throws IOException {
		for (int i = 0; i < numOfSizes; i++) {
			width = dis.readInt();
			height = dis.readInt();
		}
	}

	private void fillSubimages(DataInputStream dis) throws IOException {
		for (int i = 0; i < numOfSubimages; i++) {
			Subimage subimage = new Subimage();
			subimage.fill(dis);
			subimages.add(subimage);
		}
	}
	
	public class Subimage {

		private int index;
		private int fileNameLength;
		private String fileName;
		private int offsetX;
		private int offsetY;
		
		public String getFileName() {
			return fileName;
		}
		
		public int getIndex() {
			return index;
		}
		
		public int getOffsetX() {
			return offsetX;
		}
		
		public int getOffsetY() {
			return offsetY;
		}

		/**
		 * Layout is int index, int length n, n two-byte chars via readChar, then two int offsets;
		 * for n = 5 this consumes 4 + 4 + 10 + 8 = 26 bytes.
		 */
		protected void fill(DataInputStream dis) throws IOException {
			index = dis.readInt();
			fileNameLength = dis.readInt();
			StringBuilder sb = new StringBuilder(fileNameLength);
			for (int i = 0; i < fileNameLength; i++) {
				sb.append(dis.readChar());
			}
			fileName = sb.toString();
			offsetX = dis.readInt();
			offsetY = dis.readInt();
		}
	}
	
}
