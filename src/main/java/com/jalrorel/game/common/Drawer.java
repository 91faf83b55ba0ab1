/*
 * Reads three binary asset tables into static arrays: sub-image rectangles, frames (a sub-image id
 * plus an offset) and animations (lists of frame ids). It then resolves an animation type, index
 * and position into a rectangle and an offset. loadData must run before any lookup, and lookups
 * swallow their errors.
 */
package com.jalrorel.game.common;

import com.jalrorel.game.MainActivity;

import java.io.DataInputStream;

public class Drawer {
	public static final int TAIL_BIRD_ANIMS = 8;
	public static final int AMINS_FOR_BIRD = 9;
	public static final int BIRDS_COLOR_COUNT = 8;
	
	public static final int BONUS_BIRD_START = 80;
	public static final int BONUS_BIRD_COUNT = 10;
	
	public static boolean ROT90 = false;
	public static final int FRAME = 0;
	public static final int X = 1;
	public static final int Y = 2;
	public static final int SPEED_X = 3;
	public static final int START_POS = 4;

	public static int[] subX;
	public static int[] subY;
	public static int[] subW;
	public static int[] subH;
	
	public static int[] frId;
	public static int[] frX;
	public static int[] frY;
	
	public static int[] aniAct;
	public static int[][] aniID;
	
	
	/**
	 * Each file begins with a record count followed by big-endian ints; an animation record is its
	 * length, an action value, then that many frame ids. On failure the stack trace is printed and
	 * the arrays may be only partly filled.
	 */
	public static void loadData(){
		try {
			DataInputStream dis = new DataInputStream(MainActivity.getAssetManager().open("frameinfo/subimages.bin"));
			int count = dis.readInt();
			subX = new int [count];
			subY = new int [count];
			subW = new int [count];
			subH = new int [count];
			
			for (int i=0; i < count; ++i){
				subX[i] = dis.readInt();
				subY[i] = dis.readInt();
				subW[i] = dis.readInt();
				subH[i] = dis.readInt();
			}
			dis.close();
			
			dis = new DataInputStream(MainActivity.getAssetManager().open("frameinfo/frames.bin"));
			count = dis.readInt();
			frId = new int [count];
			frX = new int [count];
			frY = new int [count];
			
			for (int i=0; i < count; ++i){
				frId[i] = dis.readInt();
				frX[i] = dis.readInt();
				frY[i] = dis.readInt();
			}
			dis.close();
			
			dis = new DataInputStream(MainActivity.getAssetManager().open("frameinfo/anims.bin"));
			count = dis.readInt();
			
			aniID = new int [count][];
			aniAct = new int [count];
			for (int i=0; i < count; ++i){
				int len = dis.readInt();
				aniAct[i] = dis.readInt();
				aniID[i] = new int [len];
				for (int j = 0; j < len; ++j) {			
					aniID[i][j] = dis.readInt();
				}
			}
			
			dis.close();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void getBirdCoord(Bird bird, int[] subXY, int[] WH){
		
	}
	
	/**
	 * Types up to 8 have 9 animations each, so type 2 with index 3 maps to animation 21; higher
	 * types use the type itself and ignore the index. The position wraps modulo the frame count,
	 * and the x offset is negated. If anything fails, the output arrays are left unchanged.
	 */
	public static void getBirdCoord(int animationtype, int animationIndex, int animationNom, int[] subXY, int[] offsetXY) {
		int id = animationIndex; 
		
		try{
			if (animationtype <= TAIL_BIRD_ANIMS)
				id = animationtype * AMINS_FOR_BIRD + id;
			else
				id = animationtype;
			
			int[] frameIds = aniID[id];		
			int frame = frameIds[animationNom % frameIds.length];
			id = frId[frame];
			
			// sub image x, y, width, height
			subXY[0] = Drawer.subX[ id ];
			subXY[1] = Drawer.subY[ id ];
			subXY[2] = Drawer.subW[ id ];
			subXY[3] = Drawer.subH[ id ];
			// frame offset
			offsetXY[0] = -Drawer.frX[ frame ];
			offsetXY[1] = Drawer.frY[ frame ];
		}catch(Exception e){
		}
	}
	
	/**
	 * Uses the same id mapping as getBirdCoord and returns 1 when the lookup fails.
	 */
	public static int getAnimationFrameCount(int animationtype, int animationIndex) {
		int nFrameCount = 1;
		int id = animationIndex;
		try{
			if (animationtype <= TAIL_BIRD_ANIMS)
				id = animationtype * AMINS_FOR_BIRD + id;
			else
				id = animationtype;
			nFrameCount = aniID[id].length;		
		}catch(Exception e){
		}		
		return nFrameCount;
	}
	
}
