/*
 * Loads an atlas description from an asset under materials/ by handing the opened stream to
 * ElHolderAtlas.fill. Nothing is cached, so each call reads the file again.
 */
package com.jalrorel.game.importers;

import android.content.res.AssetManager;
import android.util.Log;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.loaddata.ElHolderAtlas;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AtlasImporter {

    private static String path;

    public static ElHolderAtlas load(String sourceFileName) {
        return load(sourceFileName, "materials/");
    }

    private static ElHolderAtlas load(String sourceFileName, String path2Dir) {

        ElHolderAtlas elAtlas = new ElHolderAtlas();

        AssetManager am = MainActivity.getAssetManager();
        path = path2Dir + sourceFileName;

        try {
            DataInputStream atlasFile = new DataInputStream(
                    new BufferedInputStream(
                    am.open(path)));


            elAtlas.fill(atlasFile);


            atlasFile.close();
        } catch (IOException ex) {
            Log.v("MyLog", "class=AtlasImporter\nmethod=Load\nexception=IOException", ex);
            Logger.getLogger(AtlasImporter.class.getName()).log(Level.SEVERE, null, ex);
        }
        return elAtlas;
    }
}
