/*
 * Static store and GPU uploader for everything the game draws: mesh data, appearances, textures,
 * the render list and the six sprite managers. prepareBuffers, on GL11 only, deletes the previous
 * vertex buffer objects and zeroes the counters. It then counts and generates buffer names,
 * uploads each mesh's arrays and allocates one shared set of sprite buffers. Per-kind counters
 * walk through the name arrays, and the sprite buffers always take the last slot of each kind.
 * renderAll sets fixed GL state, recalculates gameWorld and renders meshList in order.
 */
package com.jalrorel.game.m3g;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.importers.AppImporter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GlDataManager {
	
	/**
	 * Constant normal written for every sprite vertex, pointing along +Z.
	 */
	private static final float[] NORMAL_VECTOR = {0.0f, 0.0f, 1.0f};
	
	/**
	 * Scratch values shared by the fill methods through assignment expressions: index is the
	 * buffer name just bound, size is the byte length uploaded.
	 */
	private static int index; 
	
	private static int size; 
	
	/**
	 * GL buffer names, one array per attribute kind, created in generateBuffers, used in fill
	 * order and deleted in releaseHardwareBuffers.
	 */
	private static int[] vertexBufferArray, indexBufferArray, normalBufferArray,
	firstTextureBufferArray, colorBufferArray;
	
	private static int numOfVertexCoordinatesBuffers;  
	private static int numOfIndexBuffers; 
	private static int numOfNormalBuffers; 
	private static int numOfColorBuffers;
	private static int numOfFirstTextureCoordinatesBuffers;  
	
	/**
	 * Next unused slot in each name array; the mesh fill advances them first, so the sprite fill
	 * lands on the last slot.
	 */
	private static int vertexCoordinatesBufferIndexCounter; 
	private static int indexesBufferIndexCounter; 
	private static int normalsBufferIndexCounter;
	private static int colorsBufferIndexCounter;
	private static int firstTextureCoordinatesBufferIndexCounter; 
	
	/**
	 * Each mesh takes one vertex, index and normal buffer, and a color or texture buffer only if
	 * it uses one; then one of each kind is added for sprites. Example: 3 meshes, one with colors
	 * and two with textures, give 4 vertex, index and normal buffers, 2 color and 3 texture
	 * buffers.
	 */
	private static void generateBuffers(GL11 gl) {
		// Storing the values view here lets fillBuffersForMeshes iterate the same map in the same
		// order, keeping the counters aligned with the counted totals while the map is unchanged.
		for (MeshData meshData : meshDatas = meshDataMap.values()) {
			numOfVertexCoordinatesBuffers++; 
			numOfIndexBuffers++;
			numOfNormalBuffers++;
			if (meshData.isUseColors()) {
				numOfColorBuffers++;
			}
			if (meshData.isUseFirstTexture()) {
				numOfFirstTextureCoordinatesBuffers++;
			}								
		}
		// one more buffer of each kind for the sprite managers
		numOfVertexCoordinatesBuffers++; 
		numOfIndexBuffers++;
		numOfNormalBuffers++;
		numOfColorBuffers++;
		numOfFirstTextureCoordinatesBuffers++;

		if (numOfVertexCoordinatesBuffers > 0) {
			vertexBufferArray = new int[numOfVertexCoordinatesBuffers];
			gl.glGenBuffers(
					numOfVertexCoordinatesBuffers, 
					vertexBufferArray,
					0);
		}

		if (numOfIndexBuffers > 0) {
			indexBufferArray = new int[numOfIndexBuffers]; 
			gl.glGenBuffers(
					numOfIndexBuffers, 
					indexBufferArray,
					0);
		}

		if (numOfNormalBuffers > 0) {
			normalBufferArray = new int[numOfNormalBuffers];                     
			gl.glGenBuffers(
					numOfNormalBuffers, 
					normalBufferArray,
					0);
		}

		if (numOfColorBuffers > 0) {
			colorBufferArray = new int[numOfColorBuffers];                     
			gl.glGenBuffers(
					numOfColorBuffers, 
					colorBufferArray,
					0);
		}

		if (numOfFirstTextureCoordinatesBuffers > 0) {
			firstTextureBufferArray = new int[numOfFirstTextureCoordinatesBuffers];                     
			gl.glGenBuffers(
					numOfFirstTextureCoordinatesBuffers, 
					firstTextureBufferArray,
					0);
		}
	}

	/**
	 * Uploads each mesh's positions, normals, optional colors and texture coordinates, and indices
	 * into static buffers, storing each buffer name back on the MeshData for later drawing.
	 */
	private static void fillBuffersForMeshes(GL11 gl) {
		for (MeshData meshData : meshDatas) {
			gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = vertexBufferArray[vertexCoordinatesBufferIndexCounter]); 
			FloatBuffer posBuff = meshData.getPositions();
			// Byte size is float count times 4; a position buffer of 300 floats uploads 1200
			// bytes.
			gl.glBufferData(GL11.GL_ARRAY_BUFFER, size = posBuff.capacity() * FLOAT_SIZE, posBuff, GL11.GL_STATIC_DRAW);
			meshData.setVertexCoordinatesBufferIndex(index);
			vertexCoordinatesBufferIndexCounter++;

			gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = normalBufferArray[normalsBufferIndexCounter]);
			FloatBuffer normalBuff = meshData.getNormals();
			gl.glBufferData(GL11.GL_ARRAY_BUFFER, size = normalBuff.capacity() * FLOAT_SIZE, normalBuff, GL11.GL_STATIC_DRAW);
			meshData.setNormalsBufferIndex(index);
			normalsBufferIndexCounter++;

			if (meshData.isUseColors()) { 
				gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = colorBufferArray[colorsBufferIndexCounter]);                     
				FloatBuffer colorBuff = meshData.getColors();
				gl.glBufferData(GL11.GL_ARRAY_BUFFER, size = colorBuff.capacity() * FLOAT_SIZE, colorBuff, GL11.GL_STATIC_DRAW);
				meshData.setColorsBufferIndex(index);
				colorsBufferIndexCounter++;
			}
			if (meshData.isUseFirstTexture()) {
				gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = firstTextureBufferArray[firstTextureCoordinatesBufferIndexCounter]);                     
				FloatBuffer textBuff = meshData.getTextureCoords();
				gl.glBufferData(GL11.GL_ARRAY_BUFFER, size = textBuff.capacity() * FLOAT_SIZE, textBuff, GL11.GL_STATIC_DRAW);
				meshData.setFirstTextureCoordinatesBufferIndex(index);
				firstTextureCoordinatesBufferIndexCounter++;
			}
			// Unbinding stops later client-side array calls from reading this buffer by mistake.
			gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);

			gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, index = indexBufferArray[indexesBufferIndexCounter]);
			ShortBuffer indicesBuff = meshData.getIndexes();                                     
			gl.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, size = indicesBuff.capacity() * SHORT_ZIZE, indicesBuff, GL11.GL_STATIC_DRAW);
			meshData.setIndexesBufferIndex(index);
			indexesBufferIndexCounter++;
			gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
		}
	}
	
	/**
	 * Allocates room for 1800 sprite vertices; Sprite2DManager receives the names through static
	 * setters, so every sprite manager shares these buffers.
	 */
	private static void fillBuffersForSprite2DManager(GL11 gl) {
		// Vertices are done
		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = vertexBufferArray[vertexCoordinatesBufferIndexCounter]);                     
		FloatBuffer buff;
		// 21600 bytes is 5400 floats, three coordinates for each of 1800 vertices.
		size = 21600; 
		buff = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()).asFloatBuffer();
		gl.glBufferData(GL11.GL_ARRAY_BUFFER, size, buff, GL11.GL_DYNAMIC_DRAW);
		Sprite2DManager.setVertexCoordinatesBufferIndex(index);
		vertexCoordinatesBufferIndexCounter++;
		
		// Normals are done
		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = normalBufferArray[normalsBufferIndexCounter]);                     
		size = 21600; 
		buff = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()).asFloatBuffer();
		int i, j;
		// The inner loop runs once per pass, so 1800 normals of 3 floats fill the 21600 bytes
		// exactly.
		for (i = 0; i < 1800; i++) {
			for (j = 0; j < 1; j++) {
				buff.put(NORMAL_VECTOR);
			}
		}
		// put leaves the position at the end; glBufferData reads from the current position, so the
		// buffer is rewound first.
		buff.position(0);
		gl.glBufferData(GL11.GL_ARRAY_BUFFER, size, buff, GL11.GL_STATIC_DRAW);
		Sprite2DManager.setNormalsBufferIndex(index);	
		normalsBufferIndexCounter++;

		// Colors are done
		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = colorBufferArray[colorsBufferIndexCounter]);                     
		// 28800 bytes is 7200 floats, four color components per vertex.
		size = 28800; 
		buff = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()).asFloatBuffer();
		gl.glBufferData(GL11.GL_ARRAY_BUFFER, size, buff, GL11.GL_DYNAMIC_DRAW);
		Sprite2DManager.setColorsBufferIndex(index);
		colorsBufferIndexCounter++;
		
		// Texture are done
		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, index = firstTextureBufferArray[firstTextureCoordinatesBufferIndexCounter]);                     
		// 14400 bytes is 3600 floats, two texture coordinates per vertex.
		size = 14400; 
		buff = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()).asFloatBuffer();
		gl.glBufferData(GL11.GL_ARRAY_BUFFER, size, buff, GL11.GL_DYNAMIC_DRAW);
		Sprite2DManager.setTextureCoordinatesBufferIndex(index);
		firstTextureCoordinatesBufferIndexCounter++;		
		
		gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
			
		// Indexes are done
		gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, index = indexBufferArray[indexesBufferIndexCounter]);                     
	    // 3600 bytes is 1800 shorts; the indices run 0 to 1799, so vertices are drawn in stored
	    // order.
	    size = 3600; 
	    ShortBuffer shortBuff = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()).asShortBuffer();
	    for (i = 0; i < 1800; i++) {			
			for (j = 0; j < 1; j++, i = (short)i) {
				shortBuff.put((short)i);
			}
		}
		shortBuff.position(0);
		gl.glBufferData(GL11.GL_ELEMENT_ARRAY_BUFFER, size, shortBuff, GL11.GL_STATIC_DRAW);		                                      
	    Sprite2DManager.setIndexesBufferIndex(index);
		indexesBufferIndexCounter++;
		gl.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0); 
	}	                                                                                                                                                                                                                                                
	
	/**
	 * Uses the counts and arrays of the previous prepare, so it must run before reset; on the
	 * first call all counts are zero and nothing is deleted.
	 */
	private static void releaseHardwareBuffers(GL11 gl) {
		if (numOfVertexCoordinatesBuffers > 0) gl.glDeleteBuffers(numOfVertexCoordinatesBuffers, vertexBufferArray, 0);             
		if (numOfIndexBuffers > 0) gl.glDeleteBuffers(numOfIndexBuffers, indexBufferArray, 0);
		if (numOfNormalBuffers > 0) gl.glDeleteBuffers(numOfNormalBuffers, normalBufferArray, 0);
		if (numOfColorBuffers > 0) gl.glDeleteBuffers(numOfColorBuffers, colorBufferArray, 0);
		if (numOfFirstTextureCoordinatesBuffers > 0) gl.glDeleteBuffers(numOfFirstTextureCoordinatesBuffers, firstTextureBufferArray, 0);
		System.gc();
	}
	
	/**
	 * Draws a frame with textures and blending on and culling, depth test and lighting off.
	 */
	public static void renderAll(GL10 gl) {  
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glClientActiveTexture(GL10.GL_TEXTURE0);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_CULL_FACE); 
		gl.glDisable(GL10.GL_DEPTH_TEST);                           
		gl.glEnable(GL10.GL_BLEND);
		gl.glDisable(GL10.GL_LIGHTING);
		
		// gameWorld must be assigned beforehand; the world matrices are computed before any mesh
		// renders.
		gameWorld.calculate();
		for (Renderable mesh: meshList) {							
			mesh.render(gl);			
		}
		
		// Leaves no buffer bound for code that draws from client arrays afterwards.
		if (GlRenderer.gl11Supported) {
			GL11 gl11 = (GL11) gl;
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
			gl11.glBindBuffer(GL11.GL_ELEMENT_ARRAY_BUFFER, 0);
		}
	}
	
	/**
	 * Empties the mesh data, the render list and five of the sprite managers.
	 */
	public static void clear() {
		meshDataMap.clear();
		flyingBirdsManager.clear();
		birdsManager.clear();
		bonusesManager.clear();
		effectsManager.clear();
		gunbirdsManager.clear();
		meshList.clear();
	}
	
	private static void reset() {
		numOfVertexCoordinatesBuffers = 0;  
		numOfIndexBuffers = 0; 
		numOfNormalBuffers = 0; 
		numOfColorBuffers = 0;
		numOfFirstTextureCoordinatesBuffers = 0; 
		
		vertexCoordinatesBufferIndexCounter = 0; 
		indexesBufferIndexCounter = 0; 
		normalsBufferIndexCounter = 0;
		colorsBufferIndexCounter = 0;
		firstTextureCoordinatesBufferIndexCounter = 0;		 
	}
	
	/**
	 * Order matters: old buffers are freed with their old counts, counters are zeroed, then names
	 * are generated and filled.
	 */
	public static void prepareBuffers(GL10 gl) {
		if (GlRenderer.gl11Supported) {
			GL11 gl11 = (GL11) gl;
			releaseHardwareBuffers(gl11);
			reset();
			generateBuffers(gl11);
			fillBuffersForMeshes(gl11);
			fillBuffersForSprite2DManager(gl11);
		}
	}
	
	/**
	 * Ids run from 1 to 20 and are zero-padded to three digits, so id 7 loads "a007".
	 */
	public static void loadAppearances() {
		String appIdStr;
		for (int i = 1; i < 21; i++) {
			appIdStr = i + "";
			while (appIdStr.length() < 3) {
				appIdStr = "0" + appIdStr;
			}
			AppImporter.load(i, "a" + appIdStr);
		}
	}
	
	/**
	 * Reads appearance keys 6 and 7, so loadAppearances must have run first.
	 */
	public static void setAppearancesForSprite2DManagers() {			
		flyingBirdsManager.setAppearance(appearancesMap.get(6));
		birdsManager.setAppearance(appearancesMap.get(6));
		bonusesManager.setAppearance(appearancesMap.get(7));
		traectoryManager.setAppearance(appearancesMap.get(7));
		effectsManager.setAppearance(appearancesMap.get(7));
		gunbirdsManager.setAppearance(appearancesMap.get(6));
	}
	
	/**
	 * Byte sizes used to turn element counts into glBufferData lengths.
	 */
	public static final int FLOAT_SIZE = 4;
	public static final int SHORT_ZIZE = 2;
	
	private static Collection<MeshData> meshDatas;
	
	public static Map<Integer, MeshData> meshDataMap = new HashMap<Integer, MeshData>(90);
	public static Map<Integer, Appearance> appearancesMap = new HashMap<Integer, Appearance>(80);
	public static Map<Integer, Texture> textureMap = new HashMap<Integer, Texture>(20);
	/**
	 * Rendered by renderAll in list order.
	 */
	public static List<Renderable> meshList = new ArrayList<Renderable>(10);
	
	public static Sprite2DManager flyingBirdsManager = new Sprite2DManager(1);
	public static Sprite2DManager birdsManager = new Sprite2DManager(2);
	public static Sprite2DManager bonusesManager = new Sprite2DManager(3);
	public static TraectoryManager traectoryManager = new TraectoryManager(4);
	public static Sprite2DManager effectsManager = new Sprite2DManager(5);
	public static Sprite2DManager gunbirdsManager = new Sprite2DManager(6);
	
	/**
	 * Root of the scene, recalculated each frame by renderAll.
	 */
	public static GenaWorld gameWorld;
}
