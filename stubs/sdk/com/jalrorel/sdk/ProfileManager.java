// Stand-in for the maker's SDK: the player profiles, kept in profiles.dat in the app's files
// (DataOutputStream: int active index, int count, then per profile: UTF name, int length, record;
// a record is YourCraftProfile's part followed by the game's own onSave data).
package com.jalrorel.sdk;

import com.jalrorel.sdk.android.AppCtrl;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class ProfileManager {
	private static final ArrayList<String> names = new ArrayList<>();
	private static final ArrayList<byte[]> data = new ArrayList<>();
	private static Class<? extends YourCraftProfile> cls;
	private static int active = -1;
	static int achievementQty;
	static YourCraftProfile cur;

	private static File file() { return new File(AppCtrl.context.getFilesDir(), "profiles.dat"); }

	static void init(Class<? extends YourCraftProfile> c, int qty) {
		cls = c;
		achievementQty = qty;
		int a = 0;
		try (DataInputStream in = new DataInputStream(new FileInputStream(file()))) {
			a = in.readInt();
			for (int n = in.readInt(); n > 0; n--) {
				String name = in.readUTF();
				byte[] b = new byte[in.readInt()];
				in.readFully(b);
				names.add(name);
				data.add(b);
			}
		} catch (IOException e) {}
		activateProfile(a);
	}

	private static YourCraftProfile create() {
		try {
			return cls.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static void use(int i, YourCraftProfile p) {
		active = i;
		cur = p;
		p.save();
		p.onActivate();
	}

	static void store(YourCraftProfile p) {
		if (p != cur || active < 0) return;
		try {
			data.set(active, p.write());
		} catch (IOException e) {
			return;
		}
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file()))) {
			out.writeInt(active);
			out.writeInt(names.size());
			for (int i = 0; i < names.size(); i++) {
				out.writeUTF(names.get(i));
				out.writeInt(data.get(i).length);
				out.write(data.get(i));
			}
		} catch (IOException e) {}
	}

	static void reset() {
		if (active >= 0) use(active, create());
	}

	public static int getProfileQty() { return names.size(); }

	public static void newProfile(String name) {
		if (cur != null) cur.save();
		names.add(name);
		data.add(new byte[0]);
		use(names.size() - 1, create());
	}

	public static void activateProfile(int i) {
		if (i < 0 || i >= names.size()) return;
		if (cur != null) cur.save();
		YourCraftProfile p = create();
		try {
			p.read(data.get(i));
		} catch (IOException e) {}
		use(i, p);
	}

	public static void renameActiveProfile(String name) {
		if (active < 0) return;
		names.set(active, name);
		cur.save();
	}

	public static void deleteProfile(int i) {
		if (i < 0 || i >= names.size() || names.size() < 2) return;
		names.remove(i);
		data.remove(i);
		if (i == active) {
			cur = null;
			activateProfile(0);
		} else {
			if (i < active) active--;
			cur.save();
		}
	}

	public static String getNameByIndex(int i) { return i >= 0 && i < names.size() ? names.get(i) : null; }
	public static int getIndexByName(String name) { return names.indexOf(name); }
	public static int getActiveProfileIndex() { return active; }
}
