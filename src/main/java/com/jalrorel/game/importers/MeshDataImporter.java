/*
 * Loads mesh geometry from binary assets and caches it by mesh id in GlDataManager.meshDataMap.
 * processHeader reads a table of section types and element counts into static fields.
 * processAfterHeader then walks the same table again and reads each section's data, in header
 * order, into a new MeshData. The counts and headerData are static, so they carry the current
 * file's header between the two passes, and all loads share them.
 */
package com.jalrorel.game.importers;

import android.content.res.AssetManager;
import android.util.Log;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.m3g.MeshData;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MeshDataImporter {

    private static int numOfPositions;
    private static int numOfNormals;
    private static int numOfIndexes;
    private static int numOfColors;
    private static int numOfTextureCoords;
    private static int numOfDiffTypes;
    private static int[] headerData;
    private static String path;

    public static MeshData load(int meshId, String sourceMesh, String path2Dir) {
        
        // A known id returns the cached MeshData without touching the asset, whatever path is
        // given.
        if (GlDataManager.meshDataMap.containsKey(meshId)) {
             return GlDataManager.meshDataMap.get(meshId);
        }
        
        MeshData meshData = new MeshData();
        AssetManager am = MainActivity.getAssetManager();
        path = path2Dir + sourceMesh;

        try {
            DataInputStream mdFile = new DataInputStream(
                    new BufferedInputStream(
                    am.open(path)));
            
            processHeader(mdFile);
            processAfterHeader(mdFile, meshData);

            
            mdFile.close();
        } catch (IOException ex) {
            Log.v("ddd", "class=MeshDataImporter\nmethod=Load\nexception=IOException", ex);
            Logger.getLogger(MeshDataImporter.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        // The mesh is stored even after an IOException, so a partly read mesh stays cached for
        // this id.
        GlDataManager.meshDataMap.put(meshId, meshData);
        
        return meshData;
    }

    private static void processHeader(DataInputStream mdFile) throws IOException {
        numOfDiffTypes = mdFile.readInt();
        
        // header holds (type, count) pairs
        headerData = new int[numOfDiffTypes * 2];
        
        for (int i = 0; i < headerData.length; ++i) {
            headerData[i] = mdFile.readInt();
        }

        for (int i = 0; i < headerData.length; i += 2) {
            // Codes 18 to 22 select positions, normals, index, colors and texture coordinate sets.
            // Both passes ignore any other code.
            switch (headerData[i]) {
                case 18:
                    numOfPositions = headerData[i + 1];
                    break;
                case 19:
                    numOfNormals = headerData[i + 1];
                    break;
                case 20:
                    numOfIndexes = headerData[i + 1];
                    break;
                case 21:
                    numOfColors = headerData[i + 1];
                    break;
                case 22:
                    numOfTextureCoords = headerData[i + 1];
                    break;
            }
        }
    }

    private static void processAfterHeader(DataInputStream mdFile, MeshData meshData) throws IOException  {

        // Sections must be read in header order, because their data follows the table with no
        // offsets.
        for (int i = 0; i < headerData.length; i += 2) {
            switch (headerData[i]) {
                case 18:
                    processPositions(mdFile, meshData);
                    break;
                case 19:
                    processNormals(mdFile, meshData);
                    break;
                case 20:
                    processIndex(mdFile, meshData);
                    break;
                case 21:
                    processColors(mdFile, meshData);
                    break;
                case 22:
                    processTextureCoords(mdFile, meshData);
                    break;
            }
        }

    }

    private static void processIndex(DataInputStream mdFile, MeshData meshData) throws IOException{
        
        // The index section is a single int, whatever count its header entry gave.
        meshData.setIndex(mdFile.readInt());
    }

    private static void processPositions(DataInputStream mdFile, MeshData meshData)throws IOException {
        
        // Each position takes three floats.
        float[] posArr = new float[numOfPositions * 3];
        for (int i = 0; i < posArr.length; ++i) {
            posArr[i] = mdFile.readFloat();
        }

        meshData.setPositions(posArr);
    }

    private static void processNormals(DataInputStream mdFile, MeshData meshData) throws IOException {
        
        float[] normArr = new float[numOfNormals * 3];
        for (int i = 0; i < normArr.length; ++i) {
            normArr[i] = mdFile.readFloat();
        }
        
        meshData.setNormals(normArr);
    }

    private static void processColors(DataInputStream mdFile, MeshData meshData) throws IOException{
        
        if (numOfColors > 0) {
            // Each color takes four floats. With a count of zero, no data is read and setColors is
            // not called.
            float[] colArr = new float[numOfColors * 4];

            for (int i = 0; i < colArr.length; ++i) {
                colArr[i] = mdFile.readFloat();
            }

            meshData.setColors(colArr);
        }

    }

    private static void processTextureCoords(DataInputStream mdFile, MeshData meshData)throws IOException {
        
        // numOfTextureCoords counts sets, not vertices. Each set carries its own vertex count
        // followed by two floats per vertex, and is stored under set number j.
        for (int j = 0; j < numOfTextureCoords; ++j) {
            
            int inArrLength = mdFile.readInt();
            
            float[] textCoordArr = new float[inArrLength * 2];
            for (int i = 0; i < textCoordArr.length; ++i) {
                textCoordArr[i] = mdFile.readFloat();
            }

            meshData.setTextureCoords(j, textCoordArr);
        }
    }
}
