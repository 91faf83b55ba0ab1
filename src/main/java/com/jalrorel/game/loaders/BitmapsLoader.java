/*
 * Builds an atlas bitmap for one element id by drawing selected subimage files from the app assets
 * into a single ARGB_8888 bitmap. load reuses the bitmap that LoadData holds for the id, or
 * creates one at the atlas size and stores it there. It then clears the bitmap and decodes, draws
 * and recycles each needed subimage in turn. The loadBitmap overloads open and decode one asset.
 * If that fails, they return a blank 16x16 bitmap, or null when the name contains "t000_" (or, in
 * the boolean form, when txtr is true).
 */
package com.jalrorel.game.loaders;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.loaddata.ElHolderAtlas;
import com.jalrorel.game.loaddata.LoadData;

import java.io.InputStream;
import java.util.List;

public class BitmapsLoader {
    public static void load(ElHolderAtlas _elHolderAtlas, List<Integer> _neededIndexes, int _elId) {
        Bitmap bMap = LoadData.getBitmap(_elId);
        if (bMap == null) {
            Log.v("create", "bitmap");
            int w = _elHolderAtlas.getWidth(); int h = _elHolderAtlas.getHeight();
            bMap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            LoadData.setBitmap(bMap, _elId);
        }
        Canvas canvas = new Canvas(bMap);
        // PorterDuff CLEAR sets every pixel to zero alpha, so a cached bitmap reused for this id
        // keeps none of its previous contents, and subimages not listed in _neededIndexes stay
        // transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        List<ElHolderAtlas.Subimage> subImages = _elHolderAtlas.getSubimages();
        for (ElHolderAtlas.Subimage subimage : subImages)
            if (_neededIndexes.contains(subimage.getIndex())) {
                Bitmap bmSmall = loadBitmap(subimage.getFileName());
                canvas.drawBitmap(bmSmall, subimage.getOffsetX(), subimage.getOffsetY(), null);
                // The pixels are already copied into the atlas, so the decoded subimage is
                // released at once instead of waiting for the collector.
                bmSmall.recycle();
                System.gc();
                try {
                    // Pauses 30 ms for each drawn subimage, so 10 needed subimages add about 300
                    // ms; an interrupt ends the pause early and is ignored.
                    Thread.sleep(30);
                } catch (Exception e) { }
            }
        System.gc();
    }

    ///////////////////////////////////////////////////////////////////////////////////

    public static Bitmap loadBitmap(String fileName){
        return loadBitmap(fileName, false);
    }

    ///////////////////////////////////////////////////////////////////////////////////

    public static Bitmap loadBitmap(String fileName, boolean txtr) {
        Bitmap bmTmp = null;
        try {
            // With txtr the name is used as a full asset path; otherwise it is looked up under
            // images/, e.g. "a.png" becomes "images/a.png".
            String name = txtr ? fileName : ("images/" + fileName);
            InputStream iStream = MainActivity.getAssetManager().open(name);
            bmTmp = BitmapFactory.decodeStream(iStream);
            iStream.close();
        } catch (Throwable t) {
            if ( !(fileName.contains("t000_") || txtr) ) {
                bmTmp = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            }
        }
        return bmTmp;
    }

    ///////////////////////////////////////////////////////////////////////////////////

    public static Bitmap loadBitmap(String directory, String fileName){
        Bitmap bmTmp = null;
        try {
            // The directory is joined without a separator, so it must end with one, e.g. "tex/" +
            // "a.png".
            String name = directory + fileName;
            InputStream iStream = MainActivity.getAssetManager().open(name);
            bmTmp = BitmapFactory.decodeStream(iStream);
            iStream.close();
        } catch (Throwable t) {
            if ( !fileName.contains("t000_") ) {
                bmTmp = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            }
        }
        return bmTmp;
    }
}
