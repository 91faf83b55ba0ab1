package com.jalrorel.game.m3g;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.Matrix;

import com.jalrorel.game.GlRenderer;
import com.jalrorel.game.MainActivity;
import com.jalrorel.game.importers.MeshDataImporter;
import com.jalrorel.game.importers.TextureImporter;

import MibeVan.PackFont;
import MibeVan.PngReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	/** The CPU composite of a translated, rotated and scaled node is the GL stack's T x R x S. */
	@Test
	public void compositeTransformMatchesTheGlMatrixStack() {
		GenaGroup node = new GenaGroup();
		node.setTranslation(10, 20, 5);
		node.setOrientation(30, 1, 1, 0);
		node.setScale(2, 3, 1);
		float[] cpu = new float[16];
		node.getCompositeTransform(cpu);

		float[] gl = new float[16];
		Matrix.setIdentityM(gl, 0);
		Matrix.translateM(gl, 0, 10, 20, 5);
		Matrix.rotateM(gl, 0, 30, 1, 1, 0);
		Matrix.scaleM(gl, 0, 2, 3, 1);
		assertArrayEquals(gl, cpu, 1e-4f);

		float[] orientation = new float[4];
		node.getOrientation(orientation);
		assertArrayEquals(new float[] {30, 0.70710677f, 0.70710677f, 0}, orientation, 1e-3f);
	}

	/** A zone under a translated, mirrored parent is hit at its world box, and only while shown. */
	@Test
	public void tapZoneFollowsItsParentInTheWorld() {
		GenaWorld world = world();

		GenaGroup button = new GenaGroup();
		GenaRectangle zone = zone();
		zone.setUserID(2000);
		button.addChild(zone);
		button.setTranslation(100, 50);
		button.setScale(-1, 1, 1);
		world.addChild(button);
		world.calculate();

		assertSame(zone, RectanglesManager.getRectangle(80, 40));
		assertNull(RectanglesManager.getRectangle(120, 40));
		button.setRenderingEnable(false);
		assertNull(RectanglesManager.getRectangle(80, 40));
		button.setRenderingEnable(true);

		GenaGroup copy = (GenaGroup) button.duplicate();
		copy.setTranslation(300, 50);
		world.addChild(copy);
		world.calculate();
		GenaRectangle copied = (GenaRectangle) RectanglesManager.getRectangle(280, 40);
		assertSame(copied, copy.find(2000));
		assertTrue(copied != zone);

		world.removeChild(button);
		assertNull(RectanglesManager.getRectangle(80, 40));
	}

	/** A mesh file becomes a non-indexed triangle list: positions, normals and indexes 0..V-1. */
	@Test
	public void meshFileIsReadIntoBuffers() {
		MainActivity.context = Robolectric.buildActivity(Activity.class).get();
		MeshData mesh = MeshDataImporter.load(200, "k200", "data/");

		int v = mesh.getIndexesCount();
		assertEquals(6, v);
		assertEquals(3 * v, mesh.getPositions().capacity());
		assertEquals(3 * v, mesh.getNormals().capacity());
		assertEquals(2 * v, mesh.getTextureCoords().capacity());
		ShortBuffer indexes = mesh.getIndexes();
		for (int i = 0; i < v; i++) assertEquals(i, indexes.get(i));
		assertTrue(mesh.getPositions().isDirect() && mesh.isUseFirstTexture());
	}

	/** A group hidden while its parent moved follows the parent once it is shown again. */
	@Test
	public void reshownGroupFollowsItsMovedParent() {
		GenaWorld world = world();
		GenaGroup outer = new GenaGroup();
		GenaGroup inner = new GenaGroup();
		GenaRectangle zone = zone();
		inner.addChild(zone);
		outer.addChild(inner);
		world.addChild(outer);
		world.calculate();

		inner.setRenderingEnable(false);
		outer.setTranslation(100, 50);
		world.calculate();
		inner.setRenderingEnable(true);
		world.calculate();
		assertSame(zone, RectanglesManager.getRectangle(120, 40));
	}

	/** Asking for the transform to a node that is no ancestor answers false; a bare mesh copies. */
	@Test
	public void nodesOutsideTheParentChainAndBareMeshes() {
		GenaGroup parent = new GenaGroup();
		GenaGroup child = new GenaGroup();
		GenaGroup sibling = new GenaGroup();
		parent.addChild(child);
		parent.addChild(sibling);
		float[] m = new float[16];
		assertFalse(parent.getTransformTo(child, m));
		assertFalse(child.getTransformTo(sibling, m));
		assertTrue(child.getTransformTo(parent, m));

		assertNull(((GenaMesh) new GenaMesh(false).duplicate()).getAppearance());
	}

	/** A sprite turns the same way whether the Z rotation is applied before or after. */
	@Test
	public void spritePreRotateTurnsLikePostRotate() {
		GenaSprite2D sprite = new GenaSprite2D(4);
		sprite.preRotate(30, 0, 0, 1);
		assertEquals(0.5f, sprite.getSinOnZ(), 1e-5f);
	}

	/** After a textured appearance, one without textures unbinds the texture instead of failing. */
	@Test
	public void appearanceWithoutTexturesAfterATexturedOne() {
		Appearance.reset();
		Texture.texturesBuffer = IntBuffer.wrap(new int[] {7});
		Texture texture = new Texture();
		texture.setIndex(1);
		Appearance textured = new Appearance();
		textured.setIndex(1);
		textured.setTextures(new Texture[] {texture});
		textured.setTextureEnvironments(new int[] {GL10.GL_MODULATE});
		Appearance plain = new Appearance();
		plain.setIndex(2);

		List<Integer> bound = new ArrayList<Integer>();
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
			if (method.getName().equals("glBindTexture")) bound.add((Integer) args[1]);
			return null;
		});
		textured.setAppearance(gl, false, true);
		plain.setAppearance(gl, false, true);
		assertEquals(Arrays.asList(7, 0), bound);
	}

	/** A texture record names its bitmap; a text area keeps the appearance it is given. */
	@Test
	public void textureAndTextAreaKeepWhatTheyAreGiven() {
		MainActivity.context = Robolectric.buildActivity(Activity.class).get();
		GlDataManager.textureMap.remove(1);
		assertEquals("t001", TextureImporter.load(1, "t001", "materials/").getBitmap());

		GlRenderer.fontFolder = "font/480/";
		FontManager.prepareFonts();
		GenaTextarea text = new GenaTextarea();
		text.setText("OK", 12);
		assertEquals(12, ((GenaTextarea) text.duplicate()).appIndex);
	}

	/** A string ending in the icon marker '_' is measured without reading past its end. */
	@Test
	public void fontMeasuresAStringEndingInTheIconMarker() {
		MainActivity.context = Robolectric.buildActivity(Activity.class).get();
		PackFont font = PackFont.initFont("font/none", 0, 0, 0, true, true);
		assertEquals(0, font.stringWidth("a_"));
	}

	/** An indexed PNG whose image data is split over two IDAT chunks decodes whole. */
	@Test
	public void pngWithImageDataInTwoChunksDecodes() throws IOException {
		Deflater deflater = new Deflater();
		deflater.setInput(new byte[] {0, 0, 1});
		deflater.finish();
		byte[] z = new byte[64];
		int zLen = deflater.deflate(z);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream png = new DataOutputStream(bytes);
		png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		chunk(png, "IHDR", new byte[] {0, 0, 0, 2, 0, 0, 0, 1, 8, 3, 0, 0, 0});
		chunk(png, "PLTE", new byte[] {(byte) 255, 0, 0, 0, (byte) 255, 0});
		chunk(png, "IDAT", Arrays.copyOfRange(z, 0, 4));
		chunk(png, "IDAT", Arrays.copyOfRange(z, 4, zLen));
		chunk(png, "IEND", new byte[0]);

		Bitmap image = PngReader.createImage(bytes.toByteArray());
		assertEquals(0xFFFF0000, image.getPixel(0, 0));
		assertEquals(0xFF00FF00, image.getPixel(1, 0));
	}

	/** A world seen through a camera 130 units out. */
	private static GenaWorld world() {
		GenaWorld world = new GenaWorld();
		world.setActiveCamera(new GenaCamera());
		world.getActiveCamera().setTranslation(0, 0, 130);
		world.setIsInWorldToRender(true);
		return world;
	}

	/** A 40 x 20 tap zone hanging down and right from its node's origin. */
	private static GenaRectangle zone() {
		GenaRectangle zone = new GenaRectangle();
		zone.setVertex(0, new float[] {0, 0});
		zone.setVertex(1, new float[] {40, 0});
		zone.setVertex(2, new float[] {0, -20});
		zone.setVertex(3, new float[] {40, -20});
		return zone;
	}

	private static void chunk(DataOutputStream png, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes("US-ASCII"));
		crc.update(data);
		png.writeInt(data.length);
		png.writeBytes(type);
		png.write(data);
		png.writeInt((int) crc.getValue());
	}
}
