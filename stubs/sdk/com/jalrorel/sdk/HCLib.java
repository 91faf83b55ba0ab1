// Stand-in for the maker's SDK: start-up, global properties (global.properties in the app's files),
// the demo gate (always a demo, nothing turns it off) and callbacks queued for the GL thread.
package com.jalrorel.sdk;

import com.jalrorel.sdk.android.AppCtrl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.opengles.GL10;

public final class HCLib {
	private static final String GLOBAL = "global.properties";
	private static final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
	static Properties global = new Properties();
	private static boolean inited, destroyed;

	public static void init(int w, int h, String translateFile, boolean b, int achievementQty,
			int i2, int i3, Class<? extends YourCraftProfile> profileClass, Object extra) {
		global = load(GLOBAL);
		inited = true;
		ProfileManager.init(profileClass, achievementQty);
	}

	static Properties load(String name) {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(new File(AppCtrl.context.getFilesDir(), name))) {
			p.load(in);
		} catch (IOException e) {}
		return p;
	}

	static void store(Properties p, String name) {
		try (OutputStream out = new FileOutputStream(new File(AppCtrl.context.getFilesDir(), name))) {
			p.store(out, null);
		} catch (IOException e) {}
	}

	static void post(Runnable r) { queue.add(r); }

	public static void update() {
		for (Runnable r; (r = queue.poll()) != null; ) r.run();
	}

	public static boolean isScreenBlocked() { return false; }
	public static void drawGL(GL10 gl) {}
	public static boolean pointerEvent(int type, int x, int y) { return false; }
	public static boolean keyEvent(int type, int keyCode) { return false; }
	public static void setDelay(int a, int ms) {}
	public static void ready() {}

	public static synchronized void destroy() {
		if (destroyed) return;
		destroyed = true;
		if (inited) {
			saveGlobalProperties();
			if (ProfileManager.cur != null) ProfileManager.cur.save();
		}
		if (AppCtrl.context != null) AppCtrl.context.runOnUiThread(AppCtrl.context::finish);
	}

	public static boolean isDemoVersion() { return true; }

	public static void demoEnd() {
		if (ProfileManager.cur != null) ProfileManager.cur.onDemoDialog(Strings.getProperty("T_DEMO_TITLE", "T_DEMO_TITLE"),
				Strings.getProperty("T_DEMO_TEXT", "T_DEMO_TEXT"), null, null, Strings.getProperty("URL_FULL"));
	}

	// No purchase path here: the demo stays unpaid.
	public static void demoPurchase() {}

	public static boolean isDefUp() { return false; }

	public static String getGlobalProperty(String key, String def) { return global.getProperty(key, def); }

	public static boolean getGlobalProperty(String key, boolean def) {
		String v = global.getProperty(key);
		return v == null ? def : v.equals("true");
	}

	public static void setGlobalProperty(String key, boolean v) { global.setProperty(key, String.valueOf(v)); }
	public static void setGlobalProperty(String key, String v) { global.setProperty(key, v); }

	public static void saveGlobalProperties() {
		if (inited) store(global, GLOBAL);
	}
}
