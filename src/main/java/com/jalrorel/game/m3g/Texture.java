/*
 * Keeps one texture's GL parameters and its slot in a static array of GL texture names.
 * loadTextures generates as many names as GlDataManager.textureMap holds on its first call. It
 * then walks the map's keys, binding each slot, setting filters and wrap modes and uploading the
 * bitmap from LoadData. prepareGLTexture and putTexuture later bind a texture by the slot it
 * recorded, so loadTextures must run before either.
 */
package com.jalrorel.game.m3g;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.jalrorel.game.loaddata.LoadData;

import java.io.IOException;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Texture {

    private int index;

    public static IntBuffer texturesBuffer;

    private int numInTexturesBuffer;

    private String bitmap;

    private int bitmapFomat;

    private int minifyingFilter;

    private int magnificationFilter;

    private int wrapS;

    private int wrapT;

    public static boolean bSkipDeleteTextures = false;

    private static boolean firstTime = true;

    private static int numOfPreviousTextures = 0;

    public static void loadTextures(GL10 gl) throws IOException {
        // This block only clears bSkipDeleteTextures when the name buffer exists and has room
        // after its position.
        if (texturesBuffer != null && texturesBuffer.hasRemaining()) {
            if (bSkipDeleteTextures) {
                bSkipDeleteTextures = false;
            }
        }

        numOfPreviousTextures = GlDataManager.textureMap.size();

        // Names are generated only once, sized to the map at that moment; later calls reuse them.
        if (texturesBuffer == null) {
            texturesBuffer = IntBuffer.allocate(GlDataManager.textureMap.size());

            gl.glGenTextures(GlDataManager.textureMap.size(), texturesBuffer);
        }

        // Slot i is the key's position in the key-set iteration and advances even for keys with a
        // null bitmap, so slots stay tied to that position.
        int i = 0;

        for (Integer key : GlDataManager.textureMap.keySet()) {
            Bitmap bmpData = LoadData.getBitmap(key);

            //after the first call only texture 3 is uploaded again
            if (bmpData != null && (key == 3 || firstTime)) {
                Texture texture = GlDataManager.textureMap.get(key);
                // get(i) is an absolute read, so the buffer's position does not matter.
                gl.glBindTexture(GL10.GL_TEXTURE_2D, texturesBuffer.get(i));
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, texture.getMinifyingFilter());
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, texture.getMagnificationFilter());
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, texture.getWrapS());
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, texture.getWrapT());
                if (bmpData != null) {
                    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmpData, 0);
                }
                // Recorded so putTexuture and prepareGLTexture bind the same GL name later.
                texture.setNumInTexturesBuffer(i);
            }
            i++;
        }

        firstTime = false;
    }

    public static void prepareGLTexture(GL10 gl, Integer index) {

        int numInTexturesBuffer = GlDataManager.textureMap.get(index).getNumInTexturesBuffer();

        Bitmap bmpData = LoadData.getBitmap(index);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, texturesBuffer.get(numInTexturesBuffer));

        // texSubImage2D replaces pixels at offset (0, 0) of level 0 without reallocating, so the
        // bitmap must fit within the size loadTextures uploaded.
        GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, bmpData);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getNumInTexturesBuffer() {
        return numInTexturesBuffer;
    }

    public void setNumInTexturesBuffer(int num) {
        numInTexturesBuffer = num;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmapFomat(int bitmapFomat) {
        this.bitmapFomat = bitmapFomat;
    }

    public int getBitmapFomat() {
        return bitmapFomat;
    }

    public void setMinifyingFilter(int minfyingFilter) {
        this.minifyingFilter = minfyingFilter;
    }

    public int getMinifyingFilter() {
        return minifyingFilter;
    }

    public void setMagnificationFilter(int magnificationFilter) {
        this.magnificationFilter = magnificationFilter;
    }

    public int getMagnificationFilter() {
        return magnificationFilter;
    }

    public void setWrapS(int wrapS) {
        this.wrapS = wrapS;
    }

    public int getWrapS() {
        return wrapS;
    }

    public void setWrapT(int wrapT) {
        this.wrapT = wrapT;
    }

    public int getWrapT() {
        return wrapT;
    }

    /**
     * Binds the GL name at this texture's recorded slot; it relies on loadTextures having set that
     * slot.
     */
    public void putTexuture(GL10 gl) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D,
                Texture.texturesBuffer.get(getNumInTexturesBuffer()));
    }
}
