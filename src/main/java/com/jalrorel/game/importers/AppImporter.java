/*
 * Reads material appearances from binary asset files and caches them by material id. load first
 * checks GlDataManager.appearancesMap, then opens the asset under materials/. processAfterHeader
 * reads the fields in a fixed order: processTextures loads each texture through TextureImporter,
 * then come render flags, material colors and blending. Buffers and fields are static, so two
 * loads running at once would overwrite each other's state.
 */
package com.jalrorel.game.importers;

import android.content.res.AssetManager;
import android.util.Log;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.m3g.Appearance;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.m3g.Texture;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AppImporter {

    private static float[] tempColor = new float[4];
    private static StringBuffer strBuf = new StringBuffer(4);
    private static int textureId;
    private static String path;

    
    public static Appearance load(int matId, String sourceApp){
        return load(matId, sourceApp, "materials/");
    }
    private static Appearance load(int matId, String sourceApp, String path2Dir) {
        
        // A cached id returns the stored Appearance without opening any asset, even when sourceApp
        // names a different file.
        if (GlDataManager.appearancesMap.containsKey(matId)) {
            return GlDataManager.appearancesMap.get(matId);
        }

        Appearance app = new Appearance();
        AssetManager am = MainActivity.getAssetManager();
        path = path2Dir + sourceApp;

        try {
            DataInputStream appFile = new DataInputStream(
                    new BufferedInputStream(
                    am.open(path)));

            processAfterHeader(appFile, app, path2Dir);
            
            appFile.close();
        } catch (IOException ex) {
            Log.v("ddd", "class=AppImporter\nmethod=Load\nexception=IOException", ex);
            Logger.getLogger(MeshDataImporter.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // The Appearance is cached even when an IOException cut the read short, so every later
        // call for this id returns the partly filled Appearance.
        GlDataManager.appearancesMap.put(matId, app);
        
        return app;
    }

    
    
    
    /**
     * The read order must match the asset byte for byte. DataInputStream reads big-endian values,
     * and a skipped or extra read shifts every later field.
     */
    private static void processAfterHeader(DataInputStream appFile, Appearance app, String path2Dir) throws IOException  {



        app.setIndex(appFile.readInt());
        //textures list
        processTextures(appFile, app, path2Dir);

        app.setCulling(appFile.readBoolean());
        app.setDepthTest(appFile.readBoolean());
        app.setVertexColor(appFile.readBoolean());

        app.setMaterialAmbientColor(read4float(appFile));
        app.setMaterialDiffuseColor(read4float(appFile));
        app.setMaterialSpecularColor(read4float(appFile));
        app.setMaterialEmissionColor(read4float(appFile));

        app.setMaterialShininess(appFile.readFloat());

        app.setBlending(appFile.readBoolean());
        app.setBlendingSrcFactor(appFile.readInt());
        app.setBlendingDstFactor(appFile.readInt());
        app.setBlendingColor(read4float(appFile));
        
        app.setUseLighting(appFile.readBoolean());
        // The stored lighting flag is still read to keep the stream position aligned, then
        // overridden so lighting is always off.
        app.setUseLighting(false);

        
        
    }

    /**
     * Returns the same shared four-element array on every call, so each setter receives values
     * that the next read4float call overwrites.
     */
    private static float[] read4float(DataInputStream appFile) throws IOException {
        for (int i = 0; i < 4; ++i) {
            tempColor[i] = appFile.readFloat();
        }
        return tempColor;
    }

    private static void processTextures(DataInputStream appFile, Appearance app, String path2Dir) throws IOException {
        
        // Each texture entry is an int id, then four two-byte chars for the file name, then an int
        // environment mode. A count of zero disables texturing.
        int textureNum = appFile.readInt();

        if (textureNum != 0) {
            
            Texture[] textureList = new Texture[textureNum];
            int[] modeList = new int[textureNum];

            for (int i = 0; i < textureNum; ++i) {

                textureList[i] = processTexture(appFile, path2Dir);
                modeList[i] = appFile.readInt();
            }

            app.setTextures(textureList);
            app.setTextureEnvironments(modeList);
            app.setTexturingEnabled(true);
            
        } else {
            app.setTexturingEnabled(false);
        }
    }

    private static Texture processTexture(DataInputStream appFile, String path2Dir) throws IOException {
        // Empties the shared buffer so that only this texture's four chars form the name.
        strBuf.delete(0, 4);
        
        textureId = appFile.readInt();
        
        // texture names are stored as 4 chars
        for (int j = 0; j < 4; ++j) {
            strBuf.append(appFile.readChar());
        }
        
        // Loads the texture from the same directory as the material.
        return TextureImporter.load(textureId, strBuf.toString(), path2Dir);
    }

    
}
