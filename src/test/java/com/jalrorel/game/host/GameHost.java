package com.jalrorel.game.host;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.jalrorel.game.common.Data;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.menu.MenuSceneFinish;
import com.jalrorel.game.menu.MenuSceneLevelList;
import com.jalrorel.game.menu.MenuScenePopup;
import com.jalrorel.game.scenes.SceneProcessor;
import com.jalrorel.sdk.android.AppCtrl;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL11;

/**
 * Does the device's part and no more: builds the manifest's launcher activity, lets media play,
 * calls the game surface's own renderer with a GL stand-in at real time, and delivers touches,
 * the back key, and leaving and returning.
 */
public class GameHost {
	public static final int WIDTH = 1280, HEIGHT = 720;

	public final ActivityController<AppCtrl> controller;
	public final GLSurfaceView surface;
	private final GLSurfaceView.Renderer renderer;
	private final GL11 gl = GlStub.create();

	private GameHost() throws Exception {
		// A minute long: each loop of a looping player doubles its pending events in the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(AppCtrl.class).setup();
		surface = (GLSurfaceView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		Field f = GLSurfaceView.class.getDeclaredField("mRenderer");
		f.setAccessible(true);
		renderer = (GLSurfaceView.Renderer) f.get(surface);
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, WIDTH, HEIGHT);
	}

	/** Starts the game and runs it until the main menu stands idle. */
	public static GameHost start() throws Exception {
		GameHost host = new GameHost();
		host.waitMenuIdle();
		return host;
	}

	/** One frame; the main looper's clock follows the frame's sleep. */
	public void frame() {
		renderer.onDrawFrame(gl);
		try {
			Thread.sleep(15);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		ShadowLooper.idleMainLooper(15, TimeUnit.MILLISECONDS);
	}

	public void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) frame();
	}

	/** Runs frames until the condition holds; fails after timeoutMs. */
	public void until(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + describe());
			frame();
		}
	}

	public void waitMenuIdle() {
		until(() -> !SceneProcessor.loadingNow && MenuProcessor.curScene != null
				&& MenuProcessor.curScene.inAnimation == 0, 30000);
		frame();
	}

	public void tapPixel(float x, float y) {
		long t = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		frame();
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		frame();
		frame();
	}

	public void back() {
		surface.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		surface.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
		frame();
	}

	public void pause() {
		surface.onWindowFocusChanged(false);
		controller.pause();
		frame();
	}

	public void resume() {
		controller.resume();
		surface.onWindowFocusChanged(true);
		frame();
	}

	/** Waits for the idle menu, then taps the zone that the given action is registered under. */
	public void tapAction(int action) {
		waitMenuIdle();
		for (Map.Entry<GenaRectangle, Integer> e : MenuProcessor.curScene.tapIds.entrySet()) {
			if (e.getValue() == action && e.getKey().isRenderingEnabled()) {
				tapZone(e.getKey());
				return;
			}
		}
		throw new AssertionError("no zone for action " + action + ": " + describe());
	}

	/** The pixel at the centre of a zone's world box (the inverse of Data.setEvent). */
	public static float[] pixelCentre(GenaRectangle r) {
		float wx = (box(r, "minX") + box(r, "maxX")) / 2, wy = (box(r, "minY") + box(r, "maxY")) / 2;
		return new float[] {Data.halfScreenPixelsWidth + wx / Data.scale, Data.halfScreenPixelsHeight - wy / Data.scale};
	}

	private static float box(GenaRectangle r, String field) {
		try {
			Field f = GenaRectangle.class.getDeclaredField(field);
			f.setAccessible(true);
			return f.getFloat(r);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** One line: the game scene, the menu scene, and each enabled tap zone with its action and pixel centre. */
	public String describe() {
		StringBuilder s = new StringBuilder("scene=");
		s.append(SceneProcessor.curScene == null ? "none" : SceneProcessor.curScene.getClass().getSimpleName());
		MenuScene m = MenuProcessor.curScene;
		s.append(" menu=").append(m == null ? "none" : m.getClass().getSimpleName());
		if (m != null && m.tapIds != null) {
			for (Map.Entry<GenaRectangle, Integer> e : m.tapIds.entrySet()) {
				if (!e.getKey().isRenderingEnabled()) continue;
				float[] p = pixelCentre(e.getKey());
				s.append(String.format(" [action %d at %.0f,%.0f]", e.getValue(), p[0], p[1]));
			}
		}
		return s.toString();
	}

	/** A finger drawn from one pixel to another: down, five moves a frame apart, up. */
	public void swipe(float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		frame();
		for (int i = 1; i <= 5; i++) {
			surface.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
			frame();
		}
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2, y2, 0));
		frame();
		frame();
	}

	/** Taps the pixel over a world point (the inverse of Data.setEvent): a touch in the game field. */
	public void tapWorld(float wx, float wy) {
		tapPixel(Data.halfScreenPixelsWidth + wx / Data.scale, Data.halfScreenPixelsHeight - wy / Data.scale);
	}

	/** Taps the centre of a zone, e.g. an in-game HUD button, where no idle menu is needed. */
	public void tapZone(GenaRectangle r) {
		float[] p = pixelCentre(r);
		tapPixel(p[0], p[1]);
	}

	/** Taps the level list's button for level i of the shown stage. */
	public void tapLevel(int i) {
		waitMenuIdle();
		tapZone((GenaRectangle) ((MenuSceneLevelList) MenuProcessor.curScene).levelButtons[i].find(6000));
	}

	/** The device hands the renderer a new surface: onSurfaceChanged again, as after a rotation. */
	public void surfaceChanged() {
		renderer.onSurfaceChanged(gl, WIDTH, HEIGHT);
		frame();
	}

	/** Runs frames until the condition holds, tapping away hint and achievement pop-ups as a player would. */
	public void untilPopupsTapped(BooleanSupplier condition, long timeoutMs) {
		until(() -> {
			if (MenuProcessor.curScene instanceof MenuScenePopup && MenuProcessor.curScene.inAnimation == 0) tapPixel(10, 10);
			return condition.getAsBoolean();
		}, timeoutMs);
	}

	/** Runs frames, tapping pop-ups away (an achievement's may come first), until the Finish screen stands idle. */
	public void untilFinish(long timeoutMs) {
		untilPopupsTapped(() -> MenuProcessor.curScene instanceof MenuSceneFinish && MenuProcessor.curScene.inAnimation == 0, timeoutMs);
	}
}
