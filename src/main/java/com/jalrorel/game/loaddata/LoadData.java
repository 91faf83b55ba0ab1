/*
 * Keeps a static table of five bitmaps shared across scenes and decides which texture files to
 * load. Public ids are 1-based and map to array index id - 1, with index 2 holding the stage
 * texture whose file name is cached so reloading the same stage skips decoding. The stage texture
 * is swapped on every load, while the other four slots are filled once, guarded by needAllBitmaps.
 */
package com.jalrorel.game.loaddata;

import android.graphics.Bitmap;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.common.Data;
import com.jalrorel.game.loaders.BitmapsLoader;
import com.jalrorel.game.scenes.GameMenuScene;
import com.jalrorel.game.scenes.LogoScene;
import com.jalrorel.game.scenes.SceneProcessor;

public class LoadData {
	private static Bitmap allBitmap[] = new Bitmap[5];    // [2]: stage texture, [3]: font
	/**
	 * File name currently decoded into index 2; null means the next loadBitmaps call must reload
	 * it.
	 */
	private static String allBitmap2Name;
	private static boolean needAllBitmaps = true;
	
	/**
	 * Setting id 3 clears the cached name because the new bitmap no longer matches any known file.
	 */
	public static void setBitmap (Bitmap map, int id){ 
		if (id == 3) allBitmap2Name = null;
		allBitmap[id - 1] = map; 
	}
	
	public static Bitmap getBitmap (int id){ 		
		return allBitmap[id - 1];
	}

	public static void deleteBitmap (int id){
		if (allBitmap[id - 1] != null) {
			allBitmap[id - 1].recycle();
			allBitmap[id - 1] = null;
			if (id == 3) allBitmap2Name = null;
		}
	}
	
	/**
	 * Recycles indexes 0, 1 and 3 only: index 2 is skipped and the loop stops before index 4.
	 */
	public static void deleteBitmaps (){
		for (int i = 0; i < 4; i++) {
			if ((allBitmap[i] != null) && i != 2) {
				allBitmap[i].recycle(); 
				allBitmap[i] = null;
			}
		}
	}
	
	public static void loadBitmaps (){
		String fileName;
		// Scene type 4 or a game menu scene uses the fixed menu texture; otherwise the name is
		// built from the stage, e.g. numOfStage 0 gives t003_1.jpg.
		if (SceneProcessor.typeOfScene == 4 || (SceneProcessor.curScene != null && SceneProcessor.curScene instanceof GameMenuScene)) {
			fileName = "t003_0.png";
		} else {
			fileName = "t003_" + (SceneProcessor.numOfStage + 1) + ".jpg";
		}
		if (allBitmap2Name != null && allBitmap2Name.equals(fileName)) {
			// The same stage background. We will not free memory
		} else {
			// The old stage bitmap is recycled and a collection is requested with a 50 ms pause
			// before the new one is decoded.
			deleteBitmap (3);
			System.gc();
			try {Thread.sleep (50);} catch (Exception e) {}
			allBitmap2Name = fileName;
			allBitmap[2] = BitmapsLoader.loadBitmap(allBitmap2Name);
		}

		if (needAllBitmaps) {
			if (Data.screenPixelsWidth > 1000) allBitmap[0] = BitmapsLoader.loadBitmap("t001_0_hd.png");
			else allBitmap[0] = BitmapsLoader.loadBitmap("t001_0.png");

			allBitmap[1] = BitmapsLoader.loadBitmap("t002_0.png");
			allBitmap[3] = BitmapsLoader.loadBitmap(GlRenderer.fontFolder, "font.png");

			// Blank 512x128 ARGB bitmap created in memory rather than loaded from a file.
			allBitmap[4] = Bitmap.createBitmap (512, 128, Bitmap.Config.ARGB_8888);
			
			needAllBitmaps = false;
		}
	}

	public static void loadBitmapsFirstScene () {
		deleteBitmap (3);
			System.gc();
		try {Thread.sleep (50);} catch (Exception e) {}
		// The extra true argument is passed only for this file; if it yields null, t000_0.jpg is
		// used instead and curLogo is left unchanged.
		allBitmap[2] = BitmapsLoader.loadBitmap("prov.png", true);
		if (allBitmap[2] == null) {
			allBitmap[2] = BitmapsLoader.loadBitmap("t000_0.jpg");
		} else {
			LogoScene.curLogo = -2;
		}
		// Clearing the name ensures the next loadBitmaps call replaces this first-scene texture
		// with a stage texture.
		allBitmap2Name = null;

		if (needAllBitmaps) {
			allBitmap[3] = BitmapsLoader.loadBitmap(GlRenderer.fontFolder, "font.png");
			allBitmap[1] = BitmapsLoader.loadBitmap("t002_0.png");

			if (Data.screenPixelsWidth > 1000) allBitmap[0] = BitmapsLoader.loadBitmap("t001_0_hd.png");
			else allBitmap[0] = BitmapsLoader.loadBitmap("t001_0.png");

			allBitmap[4] = Bitmap.createBitmap (512, 128, Bitmap.Config.ARGB_8888);

			needAllBitmaps = false;
		}

	}

	
	
	public static void clear (){
	}
}
