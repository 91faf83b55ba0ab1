/*
 * Batches many two-triangle sprites into one OpenGL ES draw call per manager. render copies each
 * enabled GenaSprite2D's vertex, texture and colour floats into static staging arrays shared by
 * every instance. On the GL11 path it uploads them into buffer objects whose ids were given to the
 * static setters; otherwise it copies them into direct native-order buffers and draws from client
 * memory. On that client-memory path alocateNativeOrderDirectBuffers must run before the first
 * render. At most 300 sprites are drawn per call.
 */
package com.jalrorel.game.m3g;

import com.jalrorel.game.GlRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Sprite2DManager extends Renderable {

    protected int type;

    private Appearance app;

    protected List<GenaSprite2D> spritesList;

    private static FloatBuffer vertexCoordsBuffer;

    private static FloatBuffer colorsBuffer;

    private static FloatBuffer textureCoordsBuffer;

    private static ShortBuffer indexBuffer;

    private static FloatBuffer normalVectorsBuffer;

    private static final float[] NORMAL_VECTOR = {0f, 0f, 1f};

    private static int vertexCoordinatesBufferIndex;

    private static int normalsBufferIndex;

    private static int colorsBufferIndex;

    private static int textureCoordinatesBufferIndex;

    private static int indexesBufferIndex;

    /**
     * Staging arrays hold 300 sprites of six unshared vertices each: 18 = 6 × xyz, 24 = 6 × RGBA,
     * 12 = 6 × (s, t).
     */
    private static float[] vertexCoordsBufferArray = new float[18 * 300];

    private static float[] colorsBufferArray = new float[24 * 300];

    private static float[] textureCoordsBufferArray = new float[12 * 300];

    public static void alocateNativeOrderDirectBuffers() {
        // Byte sizes are float counts times 4 (72 = 18 × 4, 96 = 24 × 4, 48 = 12 × 4) for 300
        // sprites; native byte order lets GL read the floats as written.
        ByteBuffer temp = ByteBuffer.allocateDirect(72 * 300);
        temp.order(ByteOrder.nativeOrder());
        vertexCoordsBuffer = temp.asFloatBuffer();
        temp = ByteBuffer.allocateDirect(96 * 300);
        temp.order(ByteOrder.nativeOrder());
        colorsBuffer = temp.asFloatBuffer();
        temp = ByteBuffer.allocateDirect(48 * 300);
        temp.order(ByteOrder.nativeOrder());
        textureCoordsBuffer = temp.asFloatBuffer();
    }

    public Sprite2DManager(int type) {
        this.type = type;
        spritesList = new ArrayList<GenaSprite2D>(300);
        // Only the client-array path needs these buffers; the GL11 path takes normals and indices
        // from the buffer objects named by normalsBufferIndex and indexesBufferIndex.
        if (GlRenderer.gl11Supported == false) {
            // Static and built once for all managers: 1800 copies of the normal (0, 0, 1), one for
            // each of 300 sprites × 6 vertices.
            if (normalVectorsBuffer == null) {
                ByteBuffer temp = ByteBuffer.allocateDirect(4 * 3 * 6 * 300);
                temp.order(ByteOrder.nativeOrder());
                normalVectorsBuffer = temp.asFloatBuffer();
                for (int k = 0; k < 300 * 6; k++) normalVectorsBuffer.put(NORMAL_VECTOR);
                normalVectorsBuffer.position(0);
            }
            if (indexBuffer == null) {
                ByteBuffer temp = ByteBuffer.allocateDirect(2 * 6 * 300);
                temp.order(ByteOrder.nativeOrder());
                indexBuffer = temp.asShortBuffer();
                // Indices run 0..1799 in order because every sprite has its own six vertices, so
                // index n simply names vertex n.
                for (short k = 0; k < 300 * 6; k++) indexBuffer.put(k);
                indexBuffer.position(0);
            }
        }
    }

    public static void setVertexCoordinatesBufferIndex(int vertexCoordinatesBuffer) {
        vertexCoordinatesBufferIndex = vertexCoordinatesBuffer;
    }

    public static void setNormalsBufferIndex(int normalsBuffer) {
        normalsBufferIndex = normalsBuffer;
    }

    public static void setColorsBufferIndex(int colorsBuffer) {
        colorsBufferIndex = colorsBuffer;
    }

    public static void setTextureCoordinatesBufferIndex(int textureCoordinatesBuffer) {
        textureCoordinatesBufferIndex = textureCoordinatesBuffer;
    }

    public static void setIndexesBufferIndex(int indexesBuffer) {
        indexesBufferIndex = indexesBuffer;
    }

    public void setAppearance(Appearance app) {
        this.app = app;
    }

    public Appearance getAppearance() {
        return app;
    }

    @Override
    public void render(GL10 gl) {
        if (spritesList.size() > 0) {
            app.setAppearance(gl, true, true);
            // Colours are copied and bound only when this flag, read right after setAppearance, is
            // true.
            boolean vertexColor = Appearance.currentVertexColor;
            // With an identity modelview matrix, sprite vertex coordinates are drawn exactly as
            // each sprite reports them.
            gl.glLoadIdentity();
            int k = 0;
            for (GenaSprite2D sprite2D : spritesList) {
                // Disabled sprites take no slot and k counts the packed ones, so 350 enabled
                // sprites draw only the first 300.
                if ((sprite2D.isRenderingEnabled()) && (k < 300)) {
                    // Packed sprite k starts at float k*18 here, k*12 and k*24 in the other
                    // arrays; k = 2 starts at 36, 24 and 48.
                    System.arraycopy(sprite2D.getVertexCoords(), 0, vertexCoordsBufferArray, k * 18, 18);
                    System.arraycopy(sprite2D.getTextureCoords(), 0, textureCoordsBufferArray, k * 12, 12);
                    if (vertexColor) {
                        System.arraycopy(sprite2D.getVertexColors(), 0, colorsBufferArray, k * 24, 24);
                    }
                    k++;
                }
            }
            if (k > 0) {
                if (GlRenderer.gl11Supported) {
                    // Heap wrappers at position 0 are enough because they only feed
                    // glBufferSubData; the static fields now point at these wrappers.
                    vertexCoordsBuffer = FloatBuffer.wrap(vertexCoordsBufferArray);
                    if (vertexColor) {
                        colorsBuffer = FloatBuffer.wrap(colorsBufferArray);
                    }
                    textureCoordsBuffer = FloatBuffer.wrap(textureCoordsBufferArray);
                } else {
                    vertexCoordsBuffer.position(0);
                    if (vertexColor) {
                        colorsBuffer.position(0);
                    }
                    textureCoordsBuffer.position(0);
                    vertexCoordsBuffer.put(vertexCoordsBufferArray, 0, 18 * k);
                    if (vertexColor) {
                        colorsBuffer.put(colorsBufferArray, 0, 4 * 6 * k);
                    }
                    textureCoordsBuffer.put(textureCoordsBufferArray, 0, 12 * k);
                }
                // put leaves the position after the written floats and GL reads from the current
                // position, so both paths rewind before use.
                vertexCoordsBuffer.position(0);
                if (vertexColor) {
                    colorsBuffer.position(0);
                }
                textureCoordsBuffer.position(0);
                if (GlRenderer.gl11Supported) {
                    GL11 gl11 = (GL11) gl;
                    if (vertexColor) {
                        gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, colorsBufferIndex);
                        // Sizes are bytes: floats per vertex × 6 × k × 4, e.g. colours for k = 2
                        // are 192 bytes; only that prefix of each buffer object is rewritten.
                        gl11.glBufferSubData(GL11.GL_ARRAY_BUFFER, 0, 4 * 6 * k * 4, colorsBuffer);
                        gl11.glColorPointer(4, GL10.GL_FLOAT, 0, 0);
                    }
                    gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, vertexCoordinatesBufferIndex);
                    gl11.glBufferSubData(GL11.GL_ARRAY_BUFFER, 0, 3 * 6 * k * 4, vertexCoordsBuffer);
                    gl11.glVertexPointer(3, GL10.GL_FLOAT, 0, 0);
                    // Normals and indices are not uploaded here; the draw uses whatever those
                    // buffer objects already hold.
                    gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, normalsBufferIndex);
                    gl11.glNormalPointer(GL10.GL_FLOAT, 0, 0);
                    gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, textureCoordinatesBufferIndex);
                    gl11.glBufferSubData(GL11.GL_ARRAY_BUFFER, 0, 2 * 6 * k * 4, textureCoordsBuffer);
                    gl11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);
                    gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, indexesBufferIndex);
                    gl11.glDrawElements(GL10.GL_TRIANGLES, 6 * k, GL10.GL_UNSIGNED_SHORT, 0);
                    // Unbinding both targets makes later draws that pass client-side pointers read
                    // from memory rather than these buffer objects.
                    gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
                    gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
                } else {
                    if (vertexColor) {
                        gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorsBuffer);
                    }
                    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexCoordsBuffer);
                    gl.glNormalPointer(GL10.GL_FLOAT, 0, normalVectorsBuffer);
                    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureCoordsBuffer);
                    gl.glDrawElements(GL10.GL_TRIANGLES, 6 * k, GL10.GL_UNSIGNED_SHORT, indexBuffer);
                }
            }
        }
    }

    public void clear() {
        spritesList.clear();
    }

    @Override
    public void addObject3DToMeshList() {
        // The contains check keeps this manager from being listed twice, and meshList is re-sorted
        // into natural order after each insertion.
        if (!GlDataManager.meshList.contains(this)) {
            GlDataManager.meshList.add(this);
            Collections.sort(GlDataManager.meshList);
        }
    }

    @Override
    public void removeObject3DFromMeshList() {
        GlDataManager.meshList.remove(this);
    }

    @Override
    protected void calculate(float[] mTransform, boolean parentChanged) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    protected void calculate(GL11 gl, boolean parentChanged) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void animate(double d) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public GenaNode duplicate() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
