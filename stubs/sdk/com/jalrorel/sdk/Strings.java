// Stand-in for the maker's SDK: texts and config read from the asset translate.dat (UTF-8; parts end
// with a line equal to the marker; part 1 is config KEY=VALUE, each further part a language: its
// display name on the first line, then KEY=VALUE; "\n" in a value is a newline).
package com.jalrorel.sdk;

import com.jalrorel.sdk.android.AppCtrl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class Strings {
	private static final String LANG = "lang";
	private static final HashMap<String, String> config = new HashMap<>();
	private static final ArrayList<String> names = new ArrayList<>();
	private static final ArrayList<HashMap<String, String>> langs = new ArrayList<>();
	private static HashMap<String, String> texts;
	private static int active = -1;

	public static void readFile(String path, String a, String b, String marker) {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(
				AppCtrl.context.getAssets().open(path.startsWith("/") ? path.substring(1) : path), StandardCharsets.UTF_8))) {
			HashMap<String, String> part = config;
			for (String line; (line = r.readLine()) != null; ) {
				if (line.startsWith("\uFEFF")) line = line.substring(1);
				if (line.equals(marker)) {
					part = null;
				} else if (part == null) {
					names.add(line);
					langs.add(part = new HashMap<>());
				} else {
					int e = line.indexOf('=');
					if (e > 0) part.put(line.substring(0, e), line.substring(e + 1).replace("\\n", "\n"));
				}
			}
		} catch (IOException e) {}
	}

	// -1: the saved choice, else the device language (matched by display name), else the first.
	public static void activateLocalization(int i) {
		if (i >= 0) {
			if (i >= names.size()) return;
			HCLib.global.setProperty(LANG, names.get(i));
			HCLib.saveGlobalProperties();
		} else {
			Locale l = Locale.getDefault();
			i = names.indexOf(HCLib.getGlobalProperty(LANG, null));
			for (int k = 0; i < 0 && k < names.size(); k++)
				if (names.get(k).equalsIgnoreCase(l.getDisplayLanguage(l)) || names.get(k).equalsIgnoreCase(l.getDisplayLanguage(Locale.ENGLISH))) i = k;
			if (i < 0) i = 0;
		}
		active = i;
		texts = i < langs.size() ? langs.get(i) : null;
	}

	public static String getProperty(String key) {
		String v = texts != null ? texts.get(key) : null;
		return v != null ? v : config.get(key);
	}

	public static String getProperty(String key, String def) {
		String v = getProperty(key);
		return v != null ? v : def;
	}

	public static int getProperty(String key, int def) {
		try {
			return Integer.parseInt(getProperty(key).trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	public static String[] getLocalizationsFull() { return names.toArray(new String[0]); }
	public static int getActiveLocalizationIndex() { return active; }
	public static boolean isMultilang() { return names.size() > 1; }
}
