/*
 * Builds a GenaRectangle with a user id and four 2D corners, either from a loaded
 * ElHolderRectangle or straight from a stream; both paths refill one shared two-float buffer for
 * each corner.
 */
package com.jalrorel.game.importers;

import com.jalrorel.game.loaddata.ElHolderRectangle;
import com.jalrorel.game.m3g.GenaRectangle;

import java.io.DataInputStream;
import java.io.IOException;

public class RectangleImporter {
	private static float[] vertexBuf = new float[2];
	
	public static GenaRectangle load(ElHolderRectangle rect) {
		GenaRectangle rectangle = new GenaRectangle();
		rectangle.setUserID(rect.getId());
		
		float[] vertexes = rect.getVertexes();
		for(int i=0; i<4; i++){
			// The holder's array is interleaved x, y, so corner 2 takes elements 4 and 5.
			vertexBuf[0] = vertexes[i*2];
			vertexBuf[1] = vertexes[i*2+1];
			rectangle.setVertex(i, vertexBuf);
		}
		return rectangle;
	}
	
	public static GenaRectangle load(DataInputStream is) throws IOException {
		GenaRectangle rectangle = new GenaRectangle();
		rectangle.setUserID(is.readInt());
		
		for(int i = 0; i < 4; i++) {
			vertexBuf[0] = is.readFloat();
			vertexBuf[1] = is.readFloat();
			rectangle.setVertex(i, vertexBuf);
		}
		return rectangle;
	}
}
