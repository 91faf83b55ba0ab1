/*
 * Holds one mesh's render settings and applies them to an OpenGL ES 1.x context, issuing a GL call
 * only when a value differs from the one last applied. The static current* fields cache that last
 * applied state for all instances, so a GL change made outside this class leaves the cache out of
 * step with GL. reset restores the cache to its start values and runs once at class load.
 * setAppearance is the per-draw entry point. The static setBlendingColor and setBlendingFactors
 * change GL directly and set currentIndex to -1, so the next setAppearance reapplies in full.
 */
package com.jalrorel.game.m3g;

import com.jalrorel.game.GlRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Appearance {

    /**
     * Index of the appearance that setAppearance last applied in full; -1 forces the next
     * setAppearance to redo blending and texture unless that appearance's own index is also -1.
     */
    public static int currentIndex;
    /**
     * Scratch state written by setParticleSpriteCurrentTextureIndexes and shared by all instances.
     */
    private static boolean needTexturing;
    private static int numOfAvailableTexturesToPut;

    private boolean useLighting;
    public static boolean currentUseLighting;

    private boolean culling;
    public static boolean currentCulling;

    private boolean depthTest;
    public static boolean currentDepthTest;

    private boolean vertexColor;
    public static boolean currentVertexColor;

    private boolean blending;
    public static boolean currentBlending;
    private int blendingSrcFactor;
    private int blendingDstFactor;

    /**
     * Material colors are RGBA, four floats each, and each is mirrored in the matching direct
     * buffer below, which is what glMaterialfv reads.
     */
    private float[] materialAmbientColor;
    private float[] materialDiffuseColor;
    private float[] materialSpecularColor;
    private float[] materialEmissionColor;
    private float materialShininess;
    private float[] blendingColor;

    private FloatBuffer materialAmbientColorBuffer;
    private FloatBuffer materialDiffuseColorBuffer;
    private FloatBuffer materialSpecularColorBuffer;
    private FloatBuffer materialEmissionColorBuffer;
    /**
     * Number of texture units switched on, from 0 to 2, as tracked by
     * setParticleSpriteCurrentTextureIndexes.
     */
    public static int currentNumOfTextures;
    private boolean texturingEnabled;
    private int numOfTextures;
    private Texture[] textures;
    private int[] textureEnvironments;

    public static float[] currentMaterialAmbientColor;
    public static float[] currentMaterialDiffuseColor;
    public static float[] currentMaterialSpecularColor;
    public static float[] currentMaterialEmissionColor;
    public static float currentMaterialShininess;
    public static float[] currentBlendingColor;
    /**
     * One slot per texture unit; -1 is the start value and also what getTextureIndexes reports for
     * an appearance without textures.
     */
    public static int[] currentTextureIndexes;
    public static int[] currentTextureEnvironments;

    public static int currentBlendingSrcFactor = -1;
    public static int currentBlendingDstFactor = -1;

    /**
     * Key for the state cache: setAppearance skips blending and texture work when it equals
     * currentIndex, so appearances that render differently need different indexes.
     */
    private int index;

    static {
        // Fills the static cache once when the class loads.
        reset();
    }

    public static void reset() {
        currentIndex = -1;
        currentBlending = false;
        // The -1 sentinels lie outside the valid shininess range (0 to 128) and differ from every
        // GL blend factor constant, so the first appearance applied issues those calls.
        currentMaterialShininess = -1;
        currentBlendingSrcFactor = -1;
        currentBlendingDstFactor = -1;
        currentCulling = false;
        currentVertexColor = false;
        currentUseLighting = false;
        currentNumOfTextures = 0;
        currentMaterialAmbientColor = new float[4];
        currentMaterialDiffuseColor = new float[4];
        currentMaterialSpecularColor = new float[4];
        currentMaterialEmissionColor = new float[4];
        currentBlendingColor = new float[4];
        currentTextureIndexes = new int[]{-1, -1};
        currentTextureEnvironments = new int[]{-1, -1};
        currentDepthTest = true;
    }

    public Appearance() {
        materialAmbientColor = new float[4];
        materialDiffuseColor = new float[4];
        materialSpecularColor = new float[4];
        materialEmissionColor = new float[4];
        
        // Each buffer is direct and in native byte order because GL reads pointer arguments from
        // native memory; 4 floats of 4 bytes each give 16 bytes.
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(4 * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        materialAmbientColorBuffer = byteBuf.asFloatBuffer();
        
        byteBuf = ByteBuffer.allocateDirect(4 * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        materialDiffuseColorBuffer = byteBuf.asFloatBuffer();
        
        byteBuf = ByteBuffer.allocateDirect(4 * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        materialSpecularColorBuffer = byteBuf.asFloatBuffer();
        
        byteBuf = ByteBuffer.allocateDirect(4 * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        materialEmissionColorBuffer = byteBuf.asFloatBuffer();
        
        blendingColor = new float[4];
    }
    
    /**
     * Updates the shared color cache from outside setAppearance, then sets currentIndex to -1.
     * This makes the next setAppearance compare against this color and re-send its own blending
     * color if it differs.
     */
    public static void setBlendingColor(GL10 gl, float[] _blendingColor) {
        if(!Arrays.equals(currentBlendingColor, _blendingColor)) {        
            System.arraycopy(_blendingColor, 0, currentBlendingColor, 0, 4);
            gl.glColor4f(_blendingColor[0], _blendingColor[1], _blendingColor[2], _blendingColor[3]);
            currentIndex = -1;
        }
    }
    
    /**
     * Same pattern as the static setBlendingColor, for glBlendFunc; invalidating currentIndex
     * makes the next setAppearance restore its own factors.
     */
    public static void setBlendingFactors(GL10 gl, int _srcFactor, int _dstFactor) {
        if((currentBlendingSrcFactor != _srcFactor) || (currentBlendingDstFactor != _dstFactor)) {
            currentBlendingSrcFactor = _srcFactor;
            currentBlendingDstFactor = _dstFactor;
            gl.glBlendFunc(_srcFactor, _dstFactor);
            currentIndex = -1;
        }
    }
    
    /**
     * Returns one index per texture in array order; with textures null it returns {-1}, which
     * setCurrentTextureIndexes reads as a request to bind texture 0.
     */
    public int[] getTextureIndexes() {
        int[] indexes;
        if (textures != null) {
            indexes = new int[textures.length];
            for (int i = 0; i < textures.length; i++)
                indexes[i] = textures[i].getIndex();
        } else
            indexes = new int[] {-1};
        return indexes;
    }

    /**
     * Packs the texture indexes as decimal digits: indexes 3 and 7 give 0*10+3 = 3, then 3*10+7 =
     * 37, and null textures give -1.
     */
    public int getTextureIndexesHash() {
        int value = -1;
        if (textures != null) {
            value = 0;
            for (int i = 0; i < textures.length; i++)
                value = value * 10 + textures[i].getIndex();
        }
        return value;
    }

    public boolean isTexturingEnabled() {
        return texturingEnabled;
    }

    public void setTexturingEnabled(boolean _texturingEnabled) {
        texturingEnabled = _texturingEnabled;
    }
    
    public int getNumOfTextures() {
        return numOfTextures;
    }

    public void setTextures(Texture[] _textures) {
        textures = _textures;
        numOfTextures = textures.length;
    }
    
    public Texture[] getTextures() {
        return textures;
    }

    public int[] getTextureEnvironments() {
        return textureEnvironments;
    }

    public void setTextureEnvironments(int[] _textureEnvironments) {
        this.textureEnvironments = _textureEnvironments;
    }

    public void setCulling(boolean _culling) {
        culling = _culling;
    }
    
    public boolean isCulling() {
        return culling;
    }
    
    public void setDepthTest(boolean _depthTest) {
        depthTest = _depthTest;
    }
    
    public boolean isDepthTest() {
        return depthTest;
    }
    
    public void setVertexColor(boolean _vertexColor) {
        vertexColor = _vertexColor;
    }
    
    public boolean isVertexColor() {
        return vertexColor;
    }
    
    /**
     * The argument needs exactly four floats. arraycopy reads four, and put writes the whole array
     * into a 4-float buffer, throwing BufferOverflowException if it is longer. Rewinding to 0 lets
     * glMaterialfv read from the start; the other material color setters follow the same rule.
     */
    public void setMaterialAmbientColor(float[] _materialAmbientColor) {
        System.arraycopy(_materialAmbientColor, 0, materialAmbientColor, 0, 4);
        materialAmbientColorBuffer.put(_materialAmbientColor);
        materialAmbientColorBuffer.position(0);
    }
    
    public float[] getMaterialAmbientColor() {
        return materialAmbientColor;
    }
    
    public void setMaterialDiffuseColor(float[] _materialDiffuseColor) {
        System.arraycopy(_materialDiffuseColor, 0, materialDiffuseColor, 0, 4);
        materialDiffuseColorBuffer.put(_materialDiffuseColor);
        materialDiffuseColorBuffer.position(0);
    }
    
    public float[] getMaterialDiffuseColor() {
        return materialDiffuseColor;
    }
    
    public void setMaterialSpecularColor(float[] _materialSpecularColor) {
        System.arraycopy(_materialSpecularColor, 0, materialSpecularColor, 0, 4);
        materialSpecularColorBuffer.put(_materialSpecularColor);
        materialSpecularColorBuffer.position(0);
    }

    public float[] getMaterialSpecularColor() {
        return materialSpecularColor;
    }

    public void setMaterialEmissionColor(float[] _materialEmissionColor) {
        System.arraycopy(_materialEmissionColor, 0, materialEmissionColor, 0, 4);
        materialEmissionColorBuffer.put(_materialEmissionColor);
        materialEmissionColorBuffer.position(0);
    }

    public float[] getMaterialEmissionColor() {
        return materialEmissionColor;
    }

    public void setMaterialShininess(float _materialShininess) {
        materialShininess = _materialShininess;
    }
    
    public float getMaterialShininess() {
        return materialShininess;
    }

    public void setBlending(boolean _blending) {
        blending = _blending;
    }
    
    public boolean isBlending() {
        return blending;
    }
    
    public void setBlendingSrcFactor(int _blendingSrcFactor) {
        blendingSrcFactor = _blendingSrcFactor;
    }
    
    public int getBlendingSrcFactor() {
        return blendingSrcFactor;
    }
    
    public void setBlendingDstFactor(int _blendingDstFactor) {
        blendingDstFactor = _blendingDstFactor;
    }
    
    public int getBlendingDstFactor() {
        return blendingDstFactor;
    }
    
    /**
     * Only the stored value changes here; GL receives it when setBlending runs from setAppearance.
     */
    public void setBlendingColor(float [] _blendingColor) {
        System.arraycopy(_blendingColor, 0, blendingColor, 0, 4);
    }
    
    public float[] getBlendingColor() {
        return blendingColor;
    }

    public void setIndex(int _index) {
        index = _index;
    }
    
    public int getIndex() {
        return index;
    }
    
    public void setUseLighting(boolean _useLighting) {
        useLighting = _useLighting;
    }
    
    public boolean isUseLighting () {
        return useLighting;
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public void setAppearance(GL10 gl, boolean _isColors, boolean _isTextured) {
        setCurrentVertexColor(gl, _isColors);
        if (currentIndex != index) {
            currentIndex = index;
            setBlending(gl);
            setCurrentTextureIndexes(gl, _isTextured);
        }
    }

    /**
     * Toggles GL_CULL_FACE only when the wanted value differs from the cache; the depth test and
     * lighting toggles follow the same pattern.
     */
    private void setCurrentCulling (GL10 gl) {
        if (currentCulling != culling) {
            currentCulling = culling;
            if(culling)
                gl.glEnable(GL10.GL_CULL_FACE);
             else
                gl.glDisable(GL10.GL_CULL_FACE);
            
        }
    }

    private void setCurrentDepthTest(GL10 gl) {
        if (currentDepthTest != depthTest) {
            currentDepthTest = depthTest;
            if(depthTest)
                gl.glEnable(GL10.GL_DEPTH_TEST);
            else
                gl.glDisable(GL10.GL_DEPTH_TEST);
        }
    }
    
    /**
     * Per-vertex colors are on only when the appearance allows them and the mesh supplies them.
     * The color array and GL_COLOR_MATERIAL are switched together, so when on, vertex colors drive
     * the material color.
     */
    private void setCurrentVertexColor(GL10 gl, boolean _isColors) {
        if (currentVertexColor != (vertexColor && _isColors)) {
            currentVertexColor = (vertexColor && _isColors);
            if(currentVertexColor) {
                gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
                gl.glEnable(GL10.GL_COLOR_MATERIAL);
            } else {
                gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
                gl.glDisable(GL10.GL_COLOR_MATERIAL); 
            }
            
        }
    }

    /**
     * Compares the cached array with the stored color rather than with the buffer; both hold the
     * same values as long as colors go through the setters. The color is applied to front and back
     * faces.
     */
    private void setCurrentMaterialAmbientColor(GL10 gl) {
        if(!Arrays.equals(currentMaterialAmbientColor, materialAmbientColor)) {
            System.arraycopy(materialAmbientColor, 0, currentMaterialAmbientColor, 0, 4);
            gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, materialAmbientColorBuffer);
        }
    }

    private void setCurrentMaterialDiffuseColor(GL10 gl) {
        if(!Arrays.equals(currentMaterialDiffuseColor, materialDiffuseColor)) {
            System.arraycopy(materialDiffuseColor, 0, currentMaterialDiffuseColor, 0, 4);
            gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, materialDiffuseColorBuffer);
        }
    }

    private void setCurrentMaterialSpecularColor(GL10 gl) {
        if (!Arrays.equals(currentMaterialSpecularColor, materialSpecularColor)) {
            System.arraycopy(materialSpecularColor, 0, currentMaterialSpecularColor, 0, 4);
            gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, materialSpecularColorBuffer);
        }
    }

    private void setCurrentMaterialEmisionColor(GL10 gl) {
        if (!Arrays.equals(currentMaterialEmissionColor, materialEmissionColor)) {
            System.arraycopy(materialEmissionColor, 0, currentMaterialEmissionColor, 0, 4);
            gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION, materialEmissionColorBuffer);
        }
    }

    /**
     * Exact float comparison, so any change at all resends the shininess.
     */
    private void setCurrentMaterialShininess(GL10 gl) {
        if (currentMaterialShininess != materialShininess) {
            currentMaterialShininess = materialShininess;
            gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, materialShininess);
        }
    }
    
    /**
     * The current color and the blend function are compared and sent separately, so a change to
     * one does not resend the other.
     */
    private void setBlending(GL10 gl) {
        if (!Arrays.equals(currentBlendingColor, blendingColor)) {
            System.arraycopy(blendingColor, 0, currentBlendingColor, 0, 4);
            gl.glColor4f(blendingColor[0], blendingColor[1], blendingColor[2], blendingColor[3]);
        }
        if (currentBlendingSrcFactor != blendingSrcFactor || currentBlendingDstFactor != blendingDstFactor) {
            currentBlendingSrcFactor = blendingSrcFactor;
            currentBlendingDstFactor = blendingDstFactor;
            gl.glBlendFunc(blendingSrcFactor, blendingDstFactor);
        }
    }
    
    private void setCurrentUseLighting(GL10 gl) {
        if (currentUseLighting != useLighting) {
            currentUseLighting = useLighting;
            if(useLighting)
                gl.glEnable(GL10.GL_LIGHTING);
            else 
                gl.glDisable(GL10.GL_LIGHTING);
            
        }
    }

    // binds the first texture and sets its environment mode
    private void setCurrentTextureIndexes(GL10 gl, boolean _isTextured){
        int[] textureIndexes = getTextureIndexes();
        // Binding is skipped when the same texture index is already bound. An appearance without
        // textures binds texture 0, which has no image, so the mesh is drawn untextured.
        if (currentTextureIndexes[0] != textureIndexes[0]) {
            currentTextureIndexes[0] = textureIndexes[0];
            if (textures != null)
                textures[0].putTexuture(gl);
            else
                gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        }
        // The environment mode is sent only when environments are set and the first differs from
        // the cache. With GL 1.1 the mode is set directly, and COMBINE is configured with modulate
        // for RGB and replace for alpha. On GL 1.0, which lacks COMBINE, a COMBINE request falls
        // back to REPLACE. The cache stores the requested mode, not the fallback.
        if (textureEnvironments != null && currentTextureEnvironments[0] != textureEnvironments[0]) {
            currentTextureEnvironments[0] = textureEnvironments[0];
            if(GlRenderer.gl11Supported) {
                gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, textureEnvironments[0]);
                if (textureEnvironments[0] == GL11.GL_COMBINE) {
                    gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_COMBINE_RGB, GL10.GL_MODULATE);
                    gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_COMBINE_ALPHA, GL10.GL_REPLACE);
                } 
            } else {
                if (textureEnvironments[0] == GL11.GL_COMBINE)
                    gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
                else
                    gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, textureEnvironments[0]);
            }
            
        }
    }
    
    /**
     * Switches up to two texture units from the count in currentNumOfTextures. When texturing is
     * enabled and the mesh is textured, unit 1 is switched off if it was on. Unit 0 is switched on
     * with its coordinate array unless it was already the only unit, then texture 0 and its
     * environment are sent if they changed. Otherwise every enabled unit is switched off and the
     * count drops to 0. Counts outside 0 to 2 leave the state unchanged.
     */
    private void setParticleSpriteCurrentTextureIndexes(GL10 gl, boolean _isTextured){
        needTexturing = texturingEnabled && _isTextured;
        if (needTexturing) {
            // textures and textureEnvironments must be non-null on this path, since element 0 of
            // each is read.
            int[] textureIndexes = getTextureIndexes();
            numOfAvailableTexturesToPut = 1;
            switch (currentNumOfTextures) {
                case 0:
                case 1:
                case 2:
                    // Trace from count 2: unit 1 is disabled here, the next check enables unit 0,
                    // and the count becomes 1.
                    if (currentNumOfTextures == 2) {
                        gl.glActiveTexture(GL10.GL_TEXTURE1);
                        gl.glDisable(GL10.GL_TEXTURE_2D);
                        gl.glClientActiveTexture(GL10.GL_TEXTURE1);
                        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                    }
                    if(currentNumOfTextures != 1) {
                        gl.glActiveTexture(GL10.GL_TEXTURE0);
                        gl.glEnable(GL10.GL_TEXTURE_2D);
                        gl.glClientActiveTexture(GL10.GL_TEXTURE0);
                        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                        currentNumOfTextures = 1;
                    }
                    if (currentTextureIndexes[0] != textureIndexes[0]) {
                        currentTextureIndexes[0] = textureIndexes[0];
                        textures[0].putTexuture(gl);
                    }
                    if (currentTextureEnvironments[0] != textureEnvironments[0]) {
                        currentTextureEnvironments[0] = textureEnvironments[0];
                        gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, textureEnvironments[0]);
                    }
                    break; 
            }
        } 
        else {
            // From a count of 0 nothing happens; from 1 or 2 unit 1 is turned off if needed, then
            // unit 0.
            switch (currentNumOfTextures) {
                case 1:
                case 2:
                    if (currentNumOfTextures == 2) {
                        gl.glActiveTexture(GL10.GL_TEXTURE1);
                        gl.glDisable(GL10.GL_TEXTURE_2D);
                        gl.glClientActiveTexture(GL10.GL_TEXTURE1);
                        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                    }
                    gl.glActiveTexture(GL10.GL_TEXTURE0);
                    gl.glDisable(GL10.GL_TEXTURE_2D);
                    gl.glClientActiveTexture(GL10.GL_TEXTURE0);
                    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                    currentNumOfTextures = 0;
                    break;
            }
        }
    }
}
