/*
 * Holds one textured sprite quad, drawn as two triangles of six vertices. Texture coordinates,
 * per-vertex colours and transformed vertex positions are kept in flat arrays, and the getters
 * hand these arrays out directly. The animation setters look up a texture rectangle and pivot
 * through Drawer, rebuild the untransformed corners and the normalised texture coordinates, and
 * then flag the transform as changed. One of the two calculate overloads later turns those corners
 * into vertexCoords. Rotation is held only as the cosine and sine about Z, alongside the scale and
 * translation from GenaNode. The type number chooses which manager list the sprite joins and what
 * depth its corners get.
 */
package com.jalrorel.game.m3g;

import com.jalrorel.game.common.Drawer;

import javax.microedition.khronos.opengles.GL11;

public class GenaSprite2D extends GenaNode {

	/**
	 * Pixel coordinates are divided by these, so a texture x of 256 becomes 0.25.
	 */
	private static final float TEXTURE_HEIGHT = 1024.0F;
	private static final float TEXTURE_WIDTH = 1024.0F;

	private int type;

	private int animationType, animationIndex, animationPosition;
	private int vertexColor;
	/**
	 * These scratch arrays are shared by every instance. Each setVertexAndTextureCoords call fills
	 * and reads them within itself, so they hold nothing between calls.
	 */
	private static int[] textureRectangle = new int[4];
	private static int[] pivotCoordinates = new int[2];
	private static int[] textureIntCoordinates = new int[12];

	private float cosOnZ;
	private float sinOnZ;

	// Перезаписывается при каждом calculate актуальным преобразованием.
	private float[] renderTransform;
	/**
	 * Holds six vertices of x, y, z for triangles (0,1,2) and (3,4,5), where vertex 3 repeats 2
	 * and vertex 5 repeats 0.
	 */
	private float[] vertexCoords;
	/**
	 * Holds RGBA per vertex, 24 floats in all, and stays all zero until setVertexColor receives a
	 * value other than -1.
	 */
	private float[] vertexColors;
	/**
	 * Holds corners relative to the pivot before scale, rotation and translation.
	 */
	private float[] startVertexPos;
	private float[] textureCoords;

	private static float[] temp2F4 = new float[4]; // вспомогательный массив для
													// временных данных при
													// вычислении вершинных
													// координат и цветов.

	// текущий поворот
	private float currentRotation;

	public GenaSprite2D(int type) {
		super();
		this.type = type;
		renderTransform = new float[16];
		MatrixUtils.setIndentity(renderTransform);
		startVertexPos = new float[18];
		vertexCoords = new float[18];
		vertexColors = new float[24];
		textureCoords = new float[12];
		cosOnZ = 1;
		sinOnZ = 0;
		// -1 means unset, so the first setter call with a real value differs and triggers a
		// rebuild.
		animationType = -1;
		animationIndex = -1;
		animationPosition = -1;
		vertexColor = -1;
	}

	public int getAnimationIndex() {
		return animationIndex;
	}

	public int getAnimationPosition() {
		return animationPosition;
	}

	public int getAnimationType() {
		return animationType;
	}

	public void setAnimationIndex(int value) {
		if (animationIndex != value) {
			animationIndex = value;
			setVertexAndTextureCoords();
		}
	}

	public void setAnimationPosition(int value) {
		if (animationPosition != value) {
			animationPosition = value;
			setVertexAndTextureCoords();
		}
	}

	public void setAnimationType(int value) {
		if (animationType != value) {
			animationType = value;
			setVertexAndTextureCoords();
		}
	}

	/**
	 * Takes all three values at once so the Drawer lookup runs once instead of up to three times.
	 */
	public void setAnimation(int animType, int animIndex, int animPos) {
		if ((animationType != animType) || (animationPosition != animPos)
				|| (animationIndex != animIndex)) {
			animationType = animType;
			animationIndex = animIndex;
			animationPosition = animPos;
			setVertexAndTextureCoords();
		}
	}

	public void setVertexColor(int value) {
		if (vertexColor != value) {
			vertexColor = value;

			setVertexColor();
		}
	}

	public int getVertexColor() {
		return vertexColor;
	}

	/**
	 * Writing the cosine or sine directly leaves the stored degree angle as it was.
	 */
	public void setCosOnZ(float value) {
		cosOnZ = value;
		setComTransChanged();
	}

	public float getCosOnZ() {
		return cosOnZ;
	}

	public void setSinOnZ(float value) {
		sinOnZ = value;

		setComTransChanged();
	}

	public float getSinOnZ() {
		return sinOnZ;
	}

	/**
	 * Returns the live array, not a copy, so the next calculate overwrites whatever a caller
	 * writes into it.
	 */
	public float[] getVertexCoords() {
		return vertexCoords;
	}

	public float[] getVertexColors() {
		return vertexColors;
	}

	public float[] getTextureCoords() {
		return textureCoords;
	}

	@Override
	public void addObject3DToMeshList() {
		// Types with no case here, such as 4, join no list. The contains check keeps a repeated
		// call from adding the sprite twice.
		switch (type) {
		case 2: {
			if (!GlDataManager.birdsManager.spritesList.contains(this)) {
				GlDataManager.birdsManager.spritesList.add(this);
			}
		}
			break;
		case 1: {
			if (!GlDataManager.flyingBirdsManager.spritesList.contains(this)) {
				GlDataManager.flyingBirdsManager.spritesList.add(this);
			}
		}
			break;
		case 6: {
			if (!GlDataManager.gunbirdsManager.spritesList.contains(this)) {
				GlDataManager.gunbirdsManager.spritesList.add(this);
			}
		}
			break;
		case 3: {
			if (!GlDataManager.bonusesManager.spritesList.contains(this)) {
				GlDataManager.bonusesManager.spritesList.add(this);
			}
		}
			break;
		case 5: {
			if (!GlDataManager.effectsManager.spritesList.contains(this)) {
				GlDataManager.effectsManager.spritesList.add(this);
			}
		}
			break;
		}
	}

	@Override
	public void removeObject3DFromMeshList() {
		switch (type) {
		case 2: {
			GlDataManager.birdsManager.spritesList.remove(this);
		}
			break;
		case 1: {
			GlDataManager.flyingBirdsManager.spritesList.remove(this);
		}
			break;
		case 3: {
			GlDataManager.bonusesManager.spritesList.remove(this);
		}
			break;
		case 6: {
			GlDataManager.gunbirdsManager.spritesList.remove(this);
		}
			break;
		case 5: {
			GlDataManager.effectsManager.spritesList.remove(this);
		}
			break;
		}
	}

	/**
	 * Computes vertexCoords on the CPU without GL. The rotation and scale go into renderTransform
	 * in column-major order, with 0,1 as the first column and 4,5 as the second, and the
	 * translation goes into 12 to 14. Only the parent's z offset, element 14, is inherited. For
	 * example, with cos 0, sin 1 and unit scale, corner (10,0) becomes (tx, 10+ty).
	 */
	@Override
	protected void calculate(float[] parentTransform, boolean forceWork) {
		if (renderingEnabled) {
			if (renderTransChanged || forceWork) {
				MatrixUtils.setIndentity(renderTransform);

				{
					renderTransform[0] = cosOnZ * scale[0];
					renderTransform[1] = sinOnZ * scale[0];
					renderTransform[4] = -sinOnZ * scale[1];
					renderTransform[5] = cosOnZ * scale[1];
					renderTransform[10] = scale[2];

					renderTransform[12] = translation[0];
					renderTransform[13] = translation[1];
					renderTransform[14] = translation[2] + parentTransform[14];
					for (int i = 0; i < 6; i++) {
						// вершины 3 и 5 совпадают с вершинами 2 и 0
						if (i == 3) {
							// This copy is valid because vertex 2 is computed at i 2, earlier in
							// the same loop; vertex 0 is likewise ready before i 5.
							vertexCoords[9] = vertexCoords[6];
							vertexCoords[10] = vertexCoords[7];
							vertexCoords[11] = vertexCoords[8];
						} else if (i == 5) {
							vertexCoords[15] = vertexCoords[0];
							vertexCoords[16] = vertexCoords[1];
							vertexCoords[17] = vertexCoords[2];
						} else {
							int first = i * 3;
							vertexCoords[first] = startVertexPos[first]
									* renderTransform[0]
									+ startVertexPos[first + 1]
									* renderTransform[4]
									+ renderTransform[12];
							vertexCoords[first + 1] = startVertexPos[first]
									* renderTransform[1]
									+ startVertexPos[first + 1]
									* renderTransform[5]
									+ renderTransform[13];
							// Rotation is about Z only, so z is just scaled and offset and never
							// mixes with x and y.
							vertexCoords[first + 2] = startVertexPos[first + 2]
									* renderTransform[10] + renderTransform[14];

						}
					}
				}
				renderTransChanged = false;
				comTransChanged = false;
			}
		} else {
			// While rendering is disabled nothing is computed, but a forced pass is remembered so
			// the first enabled calculate rebuilds the vertices.
			if (forceWork) {
				renderTransChanged = true;
			}
		}
	}

	/**
	 * This GL variant lets getCompositeTransform apply the node's transform to the current
	 * modelview and then reads the result back; the push and pop leave the caller's matrix stack
	 * unchanged. Each corner is multiplied as (x, y, z, 1), with temp2F4 serving as both input and
	 * output.
	 */
	@Override
	protected void calculate(GL11 gl, boolean forceWork) {
		if (renderingEnabled) {
			if (renderTransChanged || forceWork) {
				gl.glPushMatrix();
				{
					getCompositeTransform(gl);
					gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, renderTransform, 0);
				}
				gl.glPopMatrix();

				renderTransChanged = false;
				for (int i = 0; i < 6; i++) {
					System.arraycopy(startVertexPos, i * 3, temp2F4, 0, 3);
					temp2F4[3] = 1f;
					MatrixUtils.multiplyMatrixesOnVecSafe(temp2F4,
							renderTransform, temp2F4);
					System.arraycopy(temp2F4, 0, vertexCoords, i * 3, 3);
				}
			}
		} else {
			if (forceWork) {
				renderTransChanged = true;
			}
		}
	}

	@Override
	public boolean isRenderingEnabled() {

		return renderingEnabled;
	}

	@Override
	public void postRotate(float angle, float x, float y, float z) {
		postRotate(angle);
	}

	// повернуть спрайт на угол в градусах
	public void postRotate(float angle) {
		// A zero angle changes nothing, so the trigonometry and the change flag are skipped.
		if (angle != 0) {
			currentRotation += angle;
			setRotantionAngleOnZ(currentRotation);
			setComTransChanged();
		}
	}

	/**
	 * Rotations about Z commute, so this is the same rotation as postRotate. The axis arguments
	 * are ignored, as they are in postRotate and setOrientation.
	 */
	@Override
	public void preRotate(float angle, float x, float y, float z) {
		postRotate(angle);
	}

	@Override
	public void setOrientation(float angle, float x, float y, float z) {
		setOrientation(angle);
	}

	public void setOrientation(float angle) {
		// Sets an absolute angle in degrees, unlike postRotate, which adds to the stored angle.
		if (currentRotation != angle) {
			currentRotation = angle;
			setRotantionAngleOnZ(currentRotation);
			setComTransChanged();
		}
	}

	private void setRotantionAngleOnZ(float angle) {
		cosOnZ = (float) Math.cos(Math.toRadians(angle));
		sinOnZ = (float) Math.sin(Math.toRadians(angle));
	}

	/**
	 * Bypasses the stored degree angle, so a later postRotate adds to the old angle, not to the
	 * rotation set here.
	 */
	public void setRotationBySinCos(float angleSin, float angleCos) {
		cosOnZ = angleCos;
		sinOnZ = angleSin;
		setComTransChanged();
	}

	/**
	 * Turns the sprite so its local +Y axis points at the target, because the matrix's second
	 * column (-sin, cos) becomes (dX, dY)/len. For example, a point straight to the right gives
	 * dX>0 and dY 0, so cos is 0 and sin is -1.
	 */
	public void setRotationToPoint(float pointX, float pointY) {
		float dX = (pointX - translation[0]);
		float dY = (pointY - translation[1]);
		float len = (float) Math.sqrt(dX * dX + dY * dY);
		cosOnZ = dY / len;
		sinOnZ = -dX / len;
		setComTransChanged();
	}

	private void setVertexColor() {
		// -1 leaves vertexColors as they are. Each listed code sets a fixed RGBA, and any other
		// value gives opaque white.
		if (vertexColor != -1) {
			switch (vertexColor) {
			case 0: {
				temp2F4[0] = 1f;
				temp2F4[1] = 0f;
				temp2F4[2] = 0f;
				temp2F4[3] = 1f;
			}
				break;
			case 2: {
				temp2F4[0] = 0f;
				temp2F4[2] = 0f;
				temp2F4[1] = 1f;
				temp2F4[3] = 1f;
			}
				break;
			case 1: {
				temp2F4[0] = 0f;
				temp2F4[2] = 1f;
				temp2F4[1] = 0f;
				temp2F4[3] = 1f;
			}
				break;
			case 3: {
				temp2F4[0] = 1f;
				temp2F4[2] = 0f;
				temp2F4[1] = 1f;
				temp2F4[3] = 1f;
			}
				break;
			case 4: {
				temp2F4[0] = 0.5f;
				temp2F4[1] = 1f;
				temp2F4[2] = 1f;
				temp2F4[3] = 1f;
			}
				break;
			case 5: {
				temp2F4[0] = 1f;
				temp2F4[2] = 1f;
				temp2F4[1] = 0.5f;
				temp2F4[3] = 1f;
			}
				break;
			case 6: {
				temp2F4[1] = 1f;
				temp2F4[2] = 1f;
				temp2F4[0] = 1f;
				temp2F4[3] = 1f;
			}
				break;
			case 7: {
				temp2F4[1] = 0.25f;
				temp2F4[2] = 0.25f;
				temp2F4[0] = 0.25f;
				temp2F4[3] = 1;
			}
				break;
			default: {
				temp2F4[1] = 1;
				temp2F4[2] = 1;
				temp2F4[0] = 1;
				temp2F4[3] = 1;
			}
				break;
			}
			// Every one of the six vertices gets the same colour, 4 floats each.
			for (int i = 0; i < 6; i++) {
				System.arraycopy(temp2F4, 0, vertexColors, i * 4, 4);
			}
		}
	}

	/**
	 * Recomputes the texture coordinates and the untransformed corners for the current animation
	 * triple. It overwrites all twelve texture values and all eighteen corner values.
	 */
	private void setVertexAndTextureCoords() {

		Drawer.getBirdCoord(animationType, animationIndex, animationPosition,
				textureRectangle, pivotCoordinates);

		// Texture corners follow the same vertex order as startVertexPos below. The larger texture
		// y pairs with the lower vertex y, so image rows are flipped relative to vertex y. For
		// example, with rect (256,512,64,32), vertex 0 takes texture (256,544), which becomes
		// (0.25, 0.53125).
		textureIntCoordinates[0] = textureRectangle[0];
		textureIntCoordinates[1] = textureRectangle[1] + textureRectangle[3];
		textureIntCoordinates[2] = textureRectangle[0] + textureRectangle[2];
		textureIntCoordinates[3] = textureRectangle[1] + textureRectangle[3];
		textureIntCoordinates[4] = textureRectangle[0] + textureRectangle[2];
		textureIntCoordinates[5] = textureRectangle[1];
		textureIntCoordinates[6] = textureRectangle[0] + textureRectangle[2];
		textureIntCoordinates[7] = textureRectangle[1];
		textureIntCoordinates[8] = textureRectangle[0];
		textureIntCoordinates[9] = textureRectangle[1];
		textureIntCoordinates[10] = textureRectangle[0];
		textureIntCoordinates[11] = textureRectangle[1] + textureRectangle[3];
		for (int i = 0; i < textureIntCoordinates.length; i++) {

			// Even indices are u and odd indices are v.
			if (i % 2 == 0) {
				textureCoords[i] = textureIntCoordinates[i]
						/ TEXTURE_WIDTH;
			} else {
				textureCoords[i] = textureIntCoordinates[i]
						/ TEXTURE_HEIGHT;
			}

		}

		// With pivot (px,py), width w and height h, the corners are v0 (px,py-h), v1 (px+w,py-h),
		// v2 (px+w,py) and v4 (px,py). v3 and v5 repeat v2 and v0.
		startVertexPos[0] = pivotCoordinates[0];
		startVertexPos[1] = pivotCoordinates[1] - textureRectangle[3];

		startVertexPos[3] = pivotCoordinates[0] + textureRectangle[2];
		startVertexPos[4] = pivotCoordinates[1] - textureRectangle[3];

		startVertexPos[6] = pivotCoordinates[0] + textureRectangle[2];
		startVertexPos[7] = pivotCoordinates[1];

		startVertexPos[9] = pivotCoordinates[0] + textureRectangle[2];
		startVertexPos[10] = pivotCoordinates[1];

		startVertexPos[12] = pivotCoordinates[0];
		startVertexPos[13] = pivotCoordinates[1];

		startVertexPos[15] = pivotCoordinates[0];
		startVertexPos[16] = pivotCoordinates[1] - textureRectangle[3];

		// Every corner gets the same depth, so the quad stays flat. Type 1 gives -2, type 3 gives
		// 5, types 4 to 6 give 30, and all others, including 2, stay at 0.
		float zPos = 0;
		switch (type) {
		case 1: {
			zPos = -2;
		}
			break;
		case 3: {
			zPos = 5;
		}
			break;
		case 4:
		case 5:
		case 6: {
			zPos = 30;
		}
			break;
		}

		startVertexPos[2] = zPos;
		startVertexPos[5] = zPos;
		startVertexPos[8] = zPos;
		startVertexPos[11] = zPos;
		startVertexPos[14] = zPos;
		startVertexPos[17] = zPos;

		// Because the corners changed, the next calculate recomputes vertexCoords even without
		// forceWork.
		renderTransChanged = true;
	}

	@Override
	public GenaNode duplicate() {
		// Only the type is copied. Animation, colour, rotation and transform start fresh, and the
		// corners stay zero until an animation setter runs.
		return new GenaSprite2D(type);
	}

	/**
	 * Sprites change frames only through the animation setters, so per-frame updates do nothing
	 * here.
	 */
	@Override
	public void animate(double deltaTime) {
	}

}
