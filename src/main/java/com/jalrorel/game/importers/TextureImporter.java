/*
 * Loads texture descriptors and caches each one in GlDataManager.textureMap by id, so a second
 * request for an id returns the same object. One load reads from a packed file holding many
 * descriptors, kept in static header and data arrays until reset clears them; the other reads a
 * single descriptor from its own file. Each descriptor is an int index, four chars for the bitmap,
 * then ints for format, minifying and magnification filters, and S and T wrap modes.
 */
package com.jalrorel.game.importers;

import android.content.res.AssetManager;
import android.util.Log;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.m3g.Texture;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TextureImporter {

    private static int[] header;
    private static byte[] data;
    private static int numOfTexturesInFile;
    private static boolean dataFilled;
    public static boolean packed;
    private static String path;

    public static Texture load(int resourceId, String resourceName) {
        // The packed file is read on the first call, and again after reset or after a failed read,
        // since dataFilled is set only on success.
        if(!dataFilled){
            fillData(resourceName);
        }

        if(GlDataManager.textureMap.containsKey(resourceId)){
            return GlDataManager.textureMap.get(resourceId);
        }

        // Sums the sizes of the entries before the one whose id matches: with header {5, 40, 9,
        // 40, 12, 40} and id 12 the loop adds 40 twice and stops at index 4, giving 80.
        int offsetInDataArray = 0;
        for(int i = 0; i < numOfTexturesInFile * 2; i++){
            if(i % 2 == 0){
                if(header[i] == resourceId){
                    break;
                }
            }else{
                offsetInDataArray += header[i];
            }
        }
        // A fresh stream over the whole data array starts at byte 0 on each call, so the skip in
        // fillTexture lands on the start of the entry.
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
        Texture texture = fillTexture(input, offsetInDataArray);
        GlDataManager.textureMap.put(resourceId, texture);
        return texture;
    }

    /**
     * Reads one descriptor from the asset at resourceName plus fileName. If a read fails, the
     * texture keeps the fields set so far and is still stored in the map, so later calls with that
     * id return it without reading the file again.
     */
    public static Texture load( int id, String fileName, String resourceName ) {
        Texture texture;
        if(GlDataManager.textureMap.containsKey(id)){
            texture = GlDataManager.textureMap.get(id);
        }else{
            texture = new Texture();
            AssetManager assetManager = MainActivity.getAssetManager();
            path = resourceName + fileName;
            DataInputStream is = null;
            try {
                is = new DataInputStream(new BufferedInputStream(assetManager.open(path)));
                texture.setIndex(is.readInt());

                StringBuilder builder = new StringBuilder(4);
                for(int j = 0; j < 4; j++){
                    builder.append(is.readChar());
                }
                texture.setBitmap(builder.toString());
                texture.setBitmapFomat(is.readInt());
                int filter = is.readInt();
                texture.setMinifyingFilter(filter);
                filter = is.readInt();
                texture.setMagnificationFilter(filter);
                int wrap = is.readInt();
                texture.setWrapS(wrap);
                wrap = is.readInt();
                texture.setWrapT(wrap);

                is.close();
            }catch(IOException ex){
                Log.v("ddd", "class=AppImporter\nmethod=Load\nexception=IOException", ex);
                Logger.getLogger(MeshDataImporter.class.getName()).log(Level.SEVERE, null, ex);
                if (is != null) try { is.close(); } catch (IOException e) { }
            }
            GlDataManager.textureMap.put(id, texture);
        }
        return texture;
    }

    private static void fillData(String resourceName){
        path = resourceName;
        DataInputStream input = null;
        try {
            AssetManager assetManager = MainActivity.getAssetManager();
            input = new DataInputStream(new BufferedInputStream(assetManager.open(path)));
            int size = 0;
            numOfTexturesInFile = input.readInt();
            // The header is (id, byte size) pairs, and the descriptors follow back to back in the
            // same order, so their total size is the sum of the odd-index entries.
            header = new int[numOfTexturesInFile * 2];
            for(int i = 0; i < numOfTexturesInFile * 2; i++){
                header[i] = input.readInt();
                if(i % 2 == 1){
                    size += header[i];
                }
            }
            data = new byte[size];
            // readFully throws EOFException when fewer than size bytes remain, which leaves
            // dataFilled false.
            input.readFully(data);

            input.close();
            dataFilled = true;
        }catch(IOException ex){
            Log.v("ddd", "class=TextureImporter\nmethod=Load\nexception=IOException", ex);
            Logger.getLogger(MeshDataImporter.class.getName()).log(Level.SEVERE, null, ex);
            if (input != null) try { input.close(); } catch (IOException e) { }
        }
    }

    private static Texture fillTexture(DataInputStream is, int offset){
        Texture texture = new Texture();
        try{
            is.skip(offset);
            texture.setIndex(is.readInt());
            StringBuilder builder = new StringBuilder(4);
            for(int j = 0; j < 4; j++){
                builder.append(is.readChar());
            }
            texture.setBitmap(builder.toString());
            texture.setBitmapFomat(is.readInt());
            int filter = is.readInt();
            texture.setMinifyingFilter(filter);
            filter = is.readInt();
            texture.setMagnificationFilter(filter);
            int wrap = is.readInt();
            texture.setWrapS(wrap);
            wrap = is.readInt();
            texture.setWrapT(wrap);
            is.close();
        }catch(IOException ex){
            Log.v("ddd", "class=TextureImporter\nmethod=Load\nexception=IOException", ex);
            Logger.getLogger(MeshDataImporter.class.getName()).log(Level.SEVERE, null, ex);
        }
        return texture;
    }

    public static void reset(){
        // textureMap is left as is, so textures already cached stay reachable after a reset.
        dataFilled = false;
        header = null;
        data = null;
    }
}
