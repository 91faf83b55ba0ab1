/*
 * Opens an asset named by joining the resource prefix and file name, reads a header of (type id,
 * count) pairs, then reads the records of each type in the order the header lists them.
 * processHeader fills the static counts and headerData, which processAfterHeader then reads, so
 * the two must run in that order for each file. Several nodes are gathered under a GenaGroup, a
 * single one is returned as is, and index data is skipped.
 */
package com.jalrorel.game.importers;

import android.content.res.AssetManager;
import android.util.Log;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.m3g.GenaGroup;
import com.jalrorel.game.m3g.GenaNode;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ObjectImporter {

    private static int[] headerData;
    private static int numOfMeshes;
    private static int numOfRectangles;
    private static int numOfTextareas;
    private static int numOfSprites;
    private static int numOfDiffTypes;
    private static int numOfIndexes;
    private static String path;
    /**
     * Returns null when the file has no mesh, rectangle or textarea, or when any read fails,
     * because node is only assigned once processAfterHeader returns.
     */
    public static GenaNode load(int resourceId, String fileName, String resourceName) {
        AssetManager mng = MainActivity.getAssetManager();
        path = resourceName + fileName;
        GenaNode node = null;
        DataInputStream is = null;
        try {
            is = new DataInputStream(new BufferedInputStream(mng.open(path)));
            processHeader(is);
            node = processAfterHeader(is, resourceName);

            is.close();
        } catch(IOException ex) {
            Log.v("MyLog", "class=ObjectImporter\nmethod=Load\nexception=IOException", ex);
            Logger.getLogger(ObjectImporter.class.getName()).log(Level.SEVERE, null, ex);
            // Closes the stream on failure too; an error from that close is ignored.
            if (is != null) try { is.close(); } catch (IOException e) { }
        }
        return node;
    }

    private static void processHeader(DataInputStream is) throws IOException{
        // Counts left from the previous file would otherwise stand for types this header omits.
        numOfMeshes = numOfRectangles = numOfTextareas = numOfSprites = numOfIndexes = 0;
        numOfDiffTypes = is.readInt();
        // Two ints per type: a count of 2 followed by the pairs (7, 3) and (20, 5) gives
        // headerData {7, 3, 20, 5}.
        headerData = new int[numOfDiffTypes * 2];
        for(int i = 0; i < headerData.length; i++){
            headerData[i] = is.readInt();
        }
        // header is pairs of (type id, count)
        for(int i = 0; i < headerData.length; i+= 2){
            // Type ids other than the five listed here leave every count unchanged.
            switch (headerData[i]) {
                case 7: // mesh
                    numOfMeshes = headerData[i + 1];
                    break;
                case 35: // rectangle
                    numOfRectangles = headerData[i + 1];
                    break;
                case 36: // textarea
                    numOfTextareas = headerData[i + 1];
                    break;
                case 23: // sprite
                    numOfSprites = headerData[i + 1];
                    break;
                case 20: // index
                    numOfIndexes = headerData[i + 1];
                    break;
            }
        }
    }

    private static GenaNode processAfterHeader(DataInputStream is, String resourceName) throws IOException {
        boolean moreThanOne = false;
        GenaNode node = null;
        // Sprites count toward this total although none are read, so one mesh plus one sprite
        // still yields a group holding only the mesh. With the example header above, three meshes
        // give a total of 3 and thus a group.
        if((numOfMeshes + numOfRectangles + numOfTextareas + numOfSprites) > 1) {
            moreThanOne = true;
            node = new GenaGroup();
        }
        for(int i = 0; i < headerData.length; i+= 2){
            switch (headerData[i]) {
                case 7: // mesh
                    if( numOfMeshes > 0){
                        if(moreThanOne){
                            for(int j = 0; j < numOfMeshes; j++){
                                ((GenaGroup)node).addChild(MeshImporter.importMesh(is, resourceName));
                            }
                        }else {
                            // When the total is one, at most one of mesh, rectangle or textarea
                            // has a nonzero count, so this single import becomes the returned
                            // node.
                            node = MeshImporter.importMesh(is, resourceName);
                        }
                    }
                    break;
                case 35: // rectangle
                    if( numOfRectangles > 0){
                        if(moreThanOne){
                            for(int j = 0; j < numOfRectangles; j++){
                                ((GenaGroup)node).addChild(RectangleImporter.load(is));
                            }
                        }else {
                            node = RectangleImporter.load(is);
                        }
                    }
                    break;
                case 36: // textarea
                    if( numOfTextareas > 0){
                        if(moreThanOne){
                            for(int j = 0; j < numOfTextareas; j++){
                                ((GenaGroup)node).addChild(TextareaImporter.load(is, resourceName));
                            }
                        }else {
                            node = TextareaImporter.load(is, resourceName);
                        }
                    }
                    break;
                case 23: // sprite
                    // sprites are not imported
                    break;
                case 20: // index
                    // Index data is not turned into nodes, but it is consumed so that records
                    // listed after it start at the right byte.
                    processIndex(is);
                    break;
            }
        }
        return node;
    }

    private static void processIndex(DataInputStream is) throws IOException{
        // Each index entry is one 4-byte int, so five entries skip 20 bytes.
        is.skipBytes(numOfIndexes * 4);
    }
}
