/*
 * Reads one mesh record from a data stream into a new GenaMesh, in a fixed order: user id, mesh
 * data reference, translation, orientation, scale, appearance reference and layer. Each reference
 * is an int id followed by four chars, which the helpers pass to MeshDataImporter or AppImporter.
 */
package com.jalrorel.game.importers;

import com.jalrorel.game.m3g.GenaMesh;

import java.io.DataInputStream;
import java.io.IOException;

public class MeshImporter {
    private static int resourceId;
    private static StringBuffer strBuf = new StringBuffer(4);
    public static GenaMesh importMesh(DataInputStream is, String resourceName) throws IOException{
        GenaMesh mesh = new GenaMesh(true);
        mesh.setUserID(is.readInt());
        importMeshData(is, mesh, resourceName);
        mesh.setTranslation(is.readFloat(), is.readFloat(), is.readFloat());
        mesh.setOrientation(is.readFloat(), is.readFloat(), is.readFloat(), is.readFloat());
        mesh.setScale(is.readFloat(), is.readFloat(), is.readFloat());
        importAppearance(is, mesh);
        mesh.setLayer(is.readInt());
        return mesh;
    }

    private static void importMeshData(DataInputStream is, GenaMesh mesh, String resourceName) throws IOException{
        // The buffer still holds the four chars of the previous reference, so clearing it here and
        // in importAppearance keeps the two names from running together.
        strBuf.delete(0, 4);
        resourceId = is.readInt();
        for(int i = 0; i < 4; i++){
            strBuf.append(is.readChar());
        }
        mesh.setMeshData(MeshDataImporter.load(resourceId, strBuf.toString(), resourceName));
    }

    private static void importAppearance(DataInputStream is, GenaMesh mesh) throws IOException{
        strBuf.delete(0, 4);
        resourceId = is.readInt();
        for(int i = 0; i < 4; i++){
            strBuf.append(is.readChar());
        }
        mesh.setAppearance(AppImporter.load(resourceId, strBuf.toString()));
    }
}
