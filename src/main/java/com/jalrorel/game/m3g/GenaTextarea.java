/*
 * Draws a block of text as triangles, with optional line wrapping and vertical scrolling. setText
 * stores the string and, for boxes taller than 35 units, wraps it through the font manager and
 * records line counts. It then hands the object to LetterMeshManager and calls generateBuffers,
 * which bakes the current render transform into vertex positions snapped to whole screen pixels.
 * calculate refreshes that transform when it has changed. render draws either from VBOs (when GL11
 * is supported) or from direct client-side buffers, and on a timer can advance the scroll itself.
 */
package com.jalrorel.game.m3g;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.common.Data;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GenaTextarea
		extends GenaMesh {
	public FloatBuffer vertexBuffer;
	public FloatBuffer normalBuffer;
	public FloatBuffer texturesBuffer;
	public ShortBuffer indexesBuffer;
	public float[] vertexArray;
	public short[] indexesArray;
	public float[] normalArray;
	public float[] texturesArray;
	/**
	 * Model-view matrix that generateBuffers bakes into each vertex; entries 0 and 5 are
	 * overwritten there.
	 */
	protected float[] textAreaRenderTransform = new float[16];
	protected int appIndex;
	protected String text;
	public static final int VERTEX_ID = 0;
	public static final int NORMAL_ID = 1;
	public static final int TEXTURES_ID = 2;
	public static final int INDEX_ID = 3;
	public int[] indexInGLBuffer;
	protected float textwidth;
	protected float textheight;
	protected int textalign;
	/**
	 * Set only by setTextheight, and read by setText to decide whether to wrap and set up
	 * scrolling.
	 */
	protected boolean needParse = false;
	/**
	 * Result of fontManager.parseText; its length minus one is taken as the line count.
	 */
	public short[] parsed;
	protected int[] rect = new int[4];
	public FontManager fontManager;
	public boolean regenGL11Buffer = false;
	/**
	 * Scroll offset in lines; scroll(int) keeps it within 0 to maxLines - maxLinesVisible.
	 */
	private int scroll;
	private long lastScrollTime;
	private boolean hasAutoScroll = false;
	private boolean needScroll = false;
	private int maxLines;
	private int maxLinesVisible;

	public GenaTextarea() {
		super(true);

		fontManager = FontManager.getFont(0);
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public void setFontManager(FontManager fm) {
		fontManager = fm;
	}

	public void setAutoScroll(boolean scroll) {
		hasAutoScroll = scroll;
	}

	public void setTranslation(float transX, float transY, float transZ) {
		super.setTranslation(transX, transY, transZ);
		setLayer((int) transZ);
	}

	public void setTranslationZ(float transZ) {
		super.setTranslationZ(transZ);
		setLayer((int) transZ);
	}

	public void setTranslation3F(float[] xyz) {
		super.setTranslation3F(xyz);
		setLayer((int) xyz[2]);
	}

	public void removeObject3DFromMeshList() {
		LetterMeshManager.words.remove(this);

		super.removeObject3DFromMeshList();
	}

	public void setTextalign(int textalign) {
		this.textalign = textalign;
	}

	public void setTextheight(float textheight) {
		// Only boxes taller than 35 units are wrapped. Set the height before setText, because
		// setText reads needParse.
		needParse = textheight > 35.0F;
		this.textheight = textheight;
	}

	public void setTextwidth(float textwidth) {
		this.textwidth = textwidth;
	}

	public int getScroll() {
		return scroll;
	}

	public void setScroll(int scroll) {
		this.scroll = scroll;
		// Redraws the glyphs for the new offset and then re-bakes the vertex buffers.
		LetterMeshManager.drawWord(this);
		generateBuffers();
	}

	public int scroll(int delta) {
		if (needScroll) {
			int actualDelta = delta;
			// Clamps the step at both ends. For example, with maxLines 10, 4 lines visible, scroll
			// 5 and delta 3, the total 12 exceeds 10, so the step becomes 1 and scroll becomes 6.
			// The step actually applied is returned.
			if (maxLinesVisible + scroll + actualDelta > maxLines) {
				actualDelta = maxLines - maxLinesVisible - scroll;
			} else if (scroll + actualDelta < 0) {
				actualDelta = -scroll;
			}
			setScroll(scroll + actualDelta);
			return actualDelta;
		}
		// Returns 0 when the text fits, so nothing moves.
		return 0;
	}

	protected static float[] tempF16 = new float[16];

	/**
	 * Composes the transform on the GL matrix stack and reads back the model-view matrix, then
	 * re-bakes the vertices.
	 */
	protected void calculate(GL11 gl, boolean force) {
		if ((isRenderingEnabled()) && (
				(force) || (this.renderTransChanged))) {
			gl.glPushMatrix();
			getCompositeTransform(gl);
			// Push and pop leave the caller's GL matrix stack unchanged.
			gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, this.textAreaRenderTransform, 0);
			this.renderTransChanged = false;
			gl.glPopMatrix();
			generateBuffers();
		}
	}

	protected void calculate(float[] parentCompositeTransform, boolean force) {
		if ((isRenderingEnabled()) && (
				(force) || (this.renderTransChanged))) {
			getCompositeTransform(tempF16);

			// Combines this node's composite transform with the parent's to get the matrix that is
			// baked in.
			MatrixUtils.multiplyMatrixes(tempF16, parentCompositeTransform, textAreaRenderTransform);
			this.renderTransChanged = false;

			generateBuffers();
		}
	}

	public void render(GL10 gl) {
		if (!isRenderingEnabled()) return;
		if ((text == null) || (text.length() == 0)) {
			return;
		}
		if (vertexBuffer == null) return;
		if (normalArray == null) return;
		if (indexesArray == null) return;

		// Auto-scroll moves one line per second and wraps to the top. For example, with maxLines 6
		// and 4 visible, going from scroll 2 to 3 gives 3+4 > 6, so it resets to 0.
		if ((hasAutoScroll) && (needScroll) && (System.currentTimeMillis() - lastScrollTime > 1000L)) {
			scroll += 1;
			if (scroll + maxLinesVisible > maxLines) {
				setScroll(0);
			} else
				setScroll(scroll);
			lastScrollTime = System.currentTimeMillis();
		}

		// The vertices already carry the full transform, so the model-view matrix is reset to
		// identity.
		gl.glLoadIdentity();

		if (GlRenderer.gl11Supported) {
			GL11 gl11 = (GL11) gl;

			LetterMeshManager.getAppearance(appIndex).setAppearance(gl, false, true);

			// generateBuffers only sets the flag; the upload happens here, inside the draw call
			// with a live GL.
			if (this.regenGL11Buffer) regenGL11Buffers(gl11);

			gl11.glClientActiveTexture(GL10.GL_TEXTURE0);

			// The slots follow VERTEX_ID, NORMAL_ID, TEXTURES_ID and INDEX_ID: 2 holds texture
			// coordinates, 0 positions, 1 normals and 3 indices.
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, this.indexInGLBuffer[2]);
			gl11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);

			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, this.indexInGLBuffer[0]);
			gl11.glVertexPointer(3, GL10.GL_FLOAT, 0, 0);

			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, this.indexInGLBuffer[1]);
			gl11.glNormalPointer(GL10.GL_FLOAT, 0, 0);

			gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, this.indexInGLBuffer[3]);
			gl11.glDrawElements(GL10.GL_TRIANGLES, this.indexesArray.length, GL10.GL_UNSIGNED_SHORT, 0);

			// Unbinds both targets so that later draws with client-side arrays are not read from
			// these VBOs.
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
			gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
		} else {
			LetterMeshManager.getAppearance(appIndex).setAppearance(gl, false, true);

			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.texturesBuffer);

			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, this.vertexBuffer);

			gl.glNormalPointer(GL10.GL_FLOAT, 0, this.normalBuffer);

			gl.glDrawElements(GL10.GL_TRIANGLES, this.indexesArray.length, GL10.GL_UNSIGNED_SHORT, this.indexesBuffer);
		}
	}

	public void setText(String text, int app) {
		boolean changed = false;

		// Null-safe comparison. appIndex is updated even when the text is unchanged, but nothing
		// is rebuilt in that case.
		changed = text == null ? this.text != null : !text.equals(this.text);

		appIndex = app;

		if (changed) {
			this.text = text;

			if ((needParse) && (text != null)) {
				// A box centred on the origin; width 200 and height 100 give {-100, -50, 100, 50}.
				rect = new int[]{(int) (-textwidth / 2.0F), (int) (-textheight / 2.0F), (int) (textwidth / 2.0F), (int) (textheight / 2.0F)};

				parsed = fontManager.parseText(text, 0, text.length(), (int) textwidth);
				scroll = 0;
				maxLines = (parsed.length - 1);
				// Integer division: height 100 with fontH 24 gives 4 visible lines. Scrolling is
				// enabled only when there are more lines than that.
				maxLinesVisible = ((int) textheight / fontManager.fontH);
				needScroll = (maxLines > maxLinesVisible);
				lastScrollTime = System.currentTimeMillis();
			}
			// Keep this order. generateBuffers returns early while any array is null, so the
			// letter meshes must be drawn first.
			LetterMeshManager.setText(this);
			LetterMeshManager.drawWord(this);
			generateBuffers();
		}
	}

	public void setText(String text, int app, int font) {
		fontManager = FontManager.getFont(font);
		setText(text, app);
	}

	public String getText() {
		return text;
	}

	public GenaNode duplicate() {
		GenaTextarea newNode = new GenaTextarea();
		newNode.setRenderingEnable(renderingEnabled);
		newNode.setUserID(userID);
		newNode.setTranslation3F(translation);
		newNode.setOrientation(orientationMatrix);
		newNode.setScale(scale[0], scale[1], scale[2]);

		newNode.setTextalign(textalign);
		// The height is set before the text so that the copy's needParse is in place when setText
		// runs.
		newNode.setTextheight(textheight);
		newNode.setTextwidth(textwidth);
		newNode.setFontManager(fontManager);

		newNode.setText(text, appIndex);

		return newNode;
	}

	public float getTextWidth() {
		return textwidth;
	}

	public void createArrays(int size) {
		// Six vertices per slot, so each slot is two triangles with no shared vertices. Indices
		// simply run 0, 1, 2 and so on.
		int vertexCount = size * 6;

		this.vertexArray = new float[vertexCount * 3];
		this.normalArray = new float[vertexCount * 3];
		this.texturesArray = new float[vertexCount * 2];

		this.indexesArray = new short[vertexCount];

		for (int i = 0; i < this.indexesArray.length; i++) {
			this.indexesArray[i] = ((short) i);
		}
		// Every normal points along +Z.
		for (int i = 0; i < this.normalArray.length / 3; i++) {
			this.normalArray[(i * 3 + 0)] = 0.0F;
			this.normalArray[(i * 3 + 1)] = 0.0F;
			this.normalArray[(i * 3 + 2)] = 1.0F;
		}
	}

	public void generateBuffers() {
		if ((this.normalArray == null) ||
				(this.texturesArray == null) ||
				(this.indexesArray == null) ||
				(this.vertexArray == null)) {
			return;
		}
		// With GL11 the data only needs to survive glBufferData, so the heap arrays are wrapped.
		// Without it, client-side pointers need direct buffers in native byte order.
		if (GlRenderer.gl11Supported) {
			this.regenGL11Buffer = true;

			this.normalBuffer = FloatBuffer.wrap(this.normalArray);
			this.texturesBuffer = FloatBuffer.wrap(this.texturesArray);
			this.indexesBuffer = ShortBuffer.wrap(this.indexesArray);
		} else {
			int len = this.normalArray.length;
			ByteBuffer bb = ByteBuffer.allocateDirect(len * 4);
			bb.order(ByteOrder.nativeOrder());
			this.normalBuffer = bb.asFloatBuffer();
			this.normalBuffer.put(this.normalArray, 0, len);
			((Buffer) this.normalBuffer).position(0);

			len = this.texturesArray.length;
			bb = ByteBuffer.allocateDirect(len * 4);
			bb.order(ByteOrder.nativeOrder());
			this.texturesBuffer = bb.asFloatBuffer();
			this.texturesBuffer.put(this.texturesArray, 0, len);
			((Buffer) this.texturesBuffer).position(0);

			len = this.indexesArray.length;
			bb = ByteBuffer.allocateDirect(len * 2);
			bb.order(ByteOrder.nativeOrder());
			this.indexesBuffer = bb.asShortBuffer();
			this.indexesBuffer.put(this.indexesArray, 0, len);
			((Buffer) this.indexesBuffer).position(0);
		}
		// The vertex buffer is direct on both paths and is reallocated on every call.
		ByteBuffer vbb = ByteBuffer.allocateDirect(this.vertexArray.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		this.vertexBuffer = vbb.asFloatBuffer();
		int vCount = this.vertexArray.length / 3;

		// Sets the x and y scale to 480 divided by the screen height; a 960-pixel-high screen
		// gives 0.5.
		textAreaRenderTransform[0] = (480.0F / Data.screenPixelsHeight);
		textAreaRenderTransform[5] = (480.0F / Data.screenPixelsHeight);

		for (int i = 0; i < vCount; i++) {
			float[] v = new float[4];
			System.arraycopy(this.vertexArray, i * 3, v, 0, 3);
			v[3] = 1.0F;

			MatrixUtils.multiplyMatrixesOnVecSafe(v, textAreaRenderTransform, v);

			// Only x and y are snapped; z passes through unchanged.
			v[0] = convertToScreenCoord(v[0]);
			v[1] = convertToScreenCoord(v[1]);

			this.vertexBuffer.put(v, 0, 3);
		}
		((Buffer) this.vertexBuffer).position(0);
	}

	// Snaps a coordinate in 480-unit space to the nearest whole screen pixel.
	private static float convertToScreenCoord(float f) {
		// Rounds half away from zero. With f = 10.3 on a 720-pixel screen, 15.45 + 0.5 truncates
		// to 15, which maps back to 10.0.
		int pixels = (int) (f * Data.screenPixelsHeight / 480.0F + (f > 0.0F ? 0.5F : -0.5F));
		double snapped = pixels * 480.0F / Data.screenPixelsHeight;

		f = (float) snapped;
		return f;
	}

	public void regenGL11Buffers(GL11 gl11) {
		if (this.indexInGLBuffer == null)
			this.indexInGLBuffer = new int[4];
		else {
			// Old buffer names are deleted only if this array was registered in VBOBuffers. The
			// list compares int[] by identity.
			if (LetterMeshManager.VBOBuffers.contains(this.indexInGLBuffer))
				gl11.glDeleteBuffers(4, this.indexInGLBuffer, 0);
		}
		gl11.glGenBuffers(4, this.indexInGLBuffer, 0);
		if (!LetterMeshManager.VBOBuffers.contains(this.indexInGLBuffer)) LetterMeshManager.VBOBuffers.add(this.indexInGLBuffer);


		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, this.indexInGLBuffer[0]);
		// Byte sizes are 4 per float and 2 per short index.
		gl11.glBufferData(GL11.GL_ARRAY_BUFFER, 4 * this.vertexBuffer.capacity(), this.vertexBuffer, GL11.GL_STATIC_DRAW);
		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);

		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, this.indexInGLBuffer[1]);
		gl11.glBufferData(GL11.GL_ARRAY_BUFFER, 4 * this.normalBuffer.capacity(), this.normalBuffer, GL11.GL_STATIC_DRAW);
		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);

		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, this.indexInGLBuffer[2]);
		gl11.glBufferData(GL11.GL_ARRAY_BUFFER, 4 * this.texturesBuffer.capacity(), this.texturesBuffer, GL11.GL_STATIC_DRAW);
		gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);

		gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, this.indexInGLBuffer[3]);
		gl11.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, 2 * this.indexesBuffer.capacity(), this.indexesBuffer, GL11.GL_STATIC_DRAW);
		gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
		// Cleared so that render does not upload again until generateBuffers runs.
		this.regenGL11Buffer = false;
	}
}
