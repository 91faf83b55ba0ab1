/*
 * A drawable leaf of the scene graph that pairs geometry in MeshData with an Appearance and a
 * cached world matrix. calculate stores this node's composite transform times the parent's in
 * renderTransform, and render later applies the appearance, loads that matrix and draws indexed
 * triangles. With GL11 support it draws from buffer objects named by MeshData indexes, otherwise
 * from client-side FloatBuffers. Only meshes built as real join GlDataManager.meshList and render;
 * others sit in the tree without affecting drawing.
 */
package com.jalrorel.game.m3g;

import com.jalrorel.game.GlRenderer;

import java.nio.FloatBuffer;
import java.util.Collections;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GenaMesh extends Renderable {
    protected Appearance appearance;
    protected int textureIndexesHash;
    protected MeshData meshData;
    protected boolean realMesh; //true if mesh is visible "as is", false if its state does not influence on rendering
    protected static FloatBuffer texture1;
    protected static FloatBuffer texture2;
    protected static FloatBuffer colors;
    protected static boolean textureCoordinatesAvailable = false;
    protected static boolean colorsCoordinateAvailable = false;
    protected static int numOfVertexes;
    /**
     * Holds the id of the buffer most recently bound by any mesh.
     */
    protected static int index;
    /**
     * World matrix for this mesh, identity until the first calculate; draw loads it in place of
     * the current modelview.
     */
    protected float [] renderTransform;
    private static float[] temp1F16 = new float[16];

    public GenaMesh(boolean isRealMesh) {
        super();  //default constructor

        this.realMesh = isRealMesh;
        renderTransform = new float[16];
        MatrixUtils.setIndentity(renderTransform);

        this.meshData = null;
        this.appearance = null;
        this.textureIndexesHash = 0;
        this.layer = 0;
    }

    public MeshData getMeshData(){
        return this.meshData;
    }

    public void setMeshData(MeshData newMeshData){
        this.meshData = newMeshData;
    }

    /**
     * The appearance must not be null; its texture hash is copied at this call and not refreshed
     * later.
     */
    public void setAppearance(Appearance newAppearance){
        this.appearance = newAppearance;
        this.setTextureIndexesHash(newAppearance.getTextureIndexesHash());
    }

    public Appearance getAppearance(){
        return this.appearance;
    }

    public int getTextureIndexesHash(){
        return this.textureIndexesHash;
    }

    public void setTextureIndexesHash(int newTextureIndexesHash){
        this.textureIndexesHash = newTextureIndexesHash;
    }

    public void addObject3DToMeshList()
    {
        // Skips duplicates by a linear contains check, then re-sorts the whole list after each
        // insertion so it stays in Collections.sort order.
        if(realMesh && (!GlDataManager.meshList.contains(this))) {
            GlDataManager.meshList.add(this);
            Collections.sort(GlDataManager.meshList);
        }
    }

    public void removeObject3DFromMeshList() {
        if (realMesh) {
            GlDataManager.meshList.remove(this);
        }
    }

    public void animate(double time)
    {
        //currently not yet implemented.
    }

    protected void calculate(float[] parentTransform, boolean force) {
        if (renderingEnabled) {
            // Non-real meshes never compute a matrix, since they are never drawn.
            if (realMesh && (renderTransChanged || force) ) {
                this.getCompositeTransform(temp1F16);
                MatrixUtils.multiplyMatrixes(temp1F16, parentTransform, renderTransform);
                renderTransChanged = false;
            }
        } else {
            // A disabled mesh that misses a forced update keeps its flag, so it recomputes once
            // enabled.
            if (force)
                renderTransChanged = true;
        }
    }

    protected void calculate(GL11 myGL, boolean force){
        if (renderingEnabled) {
            if(realMesh && ( renderTransChanged || force ))
            {
                 // Builds the composite on the GL stack and reads the resulting modelview back
                 // into renderTransform; the push and pop leave the caller's matrix unchanged.
                 myGL.glPushMatrix();
                 this.getCompositeTransform(myGL);
                 myGL.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, renderTransform, 0);
                 myGL.glPopMatrix();
                 renderTransChanged = false;
            }
        } else {
            if (force)
                renderTransChanged = true;
        }
    }

    public void render(GL10 myGL)
    {
        if((isRenderingEnabled()) && (realMesh))
        {
            applyAppearance(myGL);
            draw(myGL);
        }
    }

    protected void applyAppearance(GL10 myGL) {
        if (GlRenderer.gl11Supported == true) {
            GL11 myGL11 = (GL11) myGL;
            // setAppearance runs before Appearance.currentVertexColor is read, so the color
            // pointer is set only when that call leaves vertex color on.
            colorsCoordinateAvailable = meshData.isUseColors();
            appearance.setAppearance(myGL, colorsCoordinateAvailable, true);

            if(Appearance.currentVertexColor) {
                myGL11.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = meshData.getColorsBufferIndex());
                myGL11.glColorPointer(4, GL11.GL_FLOAT, 0, 0);
            }

            myGL11.glClientActiveTexture(GL10.GL_TEXTURE0);
            myGL11.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = meshData.getFirstTextureCoordinatesBufferIndex());
            // With a buffer bound, the last pointer argument is a byte offset into that buffer, so
            // 0 means its start.
            myGL11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);
        } else {
            colorsCoordinateAvailable = meshData.isUseColors();
            texture1 = meshData.getTextureCoords();
            appearance.setAppearance(myGL, colorsCoordinateAvailable, true);

            if(Appearance.currentVertexColor) {
                colors = meshData.getColors();
                myGL.glColorPointer(4, GL11.GL_FLOAT, 0, colors);
            }

            myGL.glClientActiveTexture(GL10.GL_TEXTURE0);
            // Without buffer objects the pointers refer to the FloatBuffers themselves, which must
            // stay alive until the draw.
            myGL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texture1);
        }
    }

    protected void draw(GL10 myGL)
    {
        if (GlRenderer.gl11Supported == true)
        {
            GL11 myGL11 = (GL11)myGL;

            myGL11.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = meshData.getVertexCoordinatesBufferIndex());
            myGL11.glVertexPointer(3, GL10.GL_FLOAT, 0, 0);

            myGL11.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = meshData.getNormalsBufferIndex());
            myGL11.glNormalPointer(GL10.GL_FLOAT, 0, 0);

            myGL11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, index = meshData.getIndexesBufferIndex());
            // Loads rather than multiplies, so the result does not depend on the current
            // modelview.
            myGL.glLoadMatrixf(renderTransform, 0);
            myGL11.glDrawElements(GL10.GL_TRIANGLES, meshData.getIndexesCount(), GL10.GL_UNSIGNED_SHORT, 0);

            // Unbinding restores client-side pointers; while a buffer stays bound, later pointer
            // calls would be read as offsets into it.
            myGL11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
            myGL11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
        }
        else
        {
            FloatBuffer positions = meshData.getPositions();
            numOfVertexes = positions.capacity() / 3;
            myGL.glVertexPointer(3, GL10.GL_FLOAT, 0, positions);
            myGL.glNormalPointer(GL10.GL_FLOAT, 0, meshData.getNormals());
            myGL.glLoadMatrixf(renderTransform, 0);
            myGL.glDrawElements(GL10.GL_TRIANGLES, meshData.getIndexesCount(), GL10.GL_UNSIGNED_SHORT, meshData.getIndexes());
        }
    }

    /**
     * The clone shares this mesh's MeshData and Appearance objects instead of copying them.
     */
    public GenaNode duplicate()    //makes clones of the object.
    {
        GenaMesh newMesh = new GenaMesh(this.realMesh);
        newMesh.setRenderingEnable(renderingEnabled);
        newMesh.setMeshData(this.meshData);
        newMesh.setUserID(userID);
        newMesh.setTranslation3F(translation);
        newMesh.setOrientation(orientationMatrix);
        newMesh.setScale(scale[0], scale[1], scale[2]);
        newMesh.appearance = this.appearance;
        newMesh.setTextureIndexesHash(this.textureIndexesHash);
        newMesh.setLayer(this.layer);
        return newMesh;
    }
}
