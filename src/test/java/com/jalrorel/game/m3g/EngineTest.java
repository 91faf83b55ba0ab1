package com.jalrorel.game.m3g;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.opengl.Matrix;

import com.jalrorel.game.MainActivity;
import com.jalrorel.game.importers.MeshDataImporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ShortBuffer;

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
		GenaWorld world = new GenaWorld();
		world.setActiveCamera(new GenaCamera());
		world.getActiveCamera().setTranslation(0, 0, 130);
		world.setIsInWorldToRender(true);

		GenaGroup button = new GenaGroup();
		GenaRectangle zone = new GenaRectangle();
		zone.setUserID(2000);
		zone.setVertex(0, new float[] {0, 0});
		zone.setVertex(1, new float[] {40, 0});
		zone.setVertex(2, new float[] {0, -20});
		zone.setVertex(3, new float[] {40, -20});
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
}
