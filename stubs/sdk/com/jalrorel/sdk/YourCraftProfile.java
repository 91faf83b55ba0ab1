// Stand-in for the maker's SDK: a player profile's own part (score tables, achievements), the
// shop (products exist, every purchase answers unpaid), URLs from translate.dat's config and a
// local score table (scores.properties in the app's files, key "table/name" = best score).
package com.jalrorel.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

public abstract class YourCraftProfile {
	private static final String SCORES = "scores.properties";
	private static final String[] NET = {"URL_VK", "URL_FB", "URL_TW"};
	private final HashMap<String, Integer> scores = new HashMap<>();
	private final byte[] ach = new byte[ProfileManager.achievementQty];

	public static boolean isEnabled() { return true; }
	public static boolean isProductSupported(int productId) { return productId >= 0 && productId <= 11; }
	public static boolean isFeatureSupported(long flag) { return flag == 256L && has("URL_DISCUSSION"); }
	public static int getMode() { return 1; }
	public static void reset() { ProfileManager.reset(); }

	private static boolean has(String key) {
		String v = Strings.getProperty(key);
		return v != null && !v.isEmpty();
	}

	private static String net(int n) { return n >= 0 && n < NET.length ? NET[n] : ""; }

	void read(byte[] b) throws IOException {
		DataInputStreamEx in = new DataInputStreamEx(new ByteArrayInputStream(b));
		for (int n = in.readInt(); n > 0; n--) scores.put(in.readUTF(), in.readInt());
		in.readFully(ach);
		onLoad(in, 1);
	}

	byte[] write() throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		DataOutputStreamEx out = new DataOutputStreamEx(b);
		out.writeInt(scores.size());
		for (Map.Entry<String, Integer> e : scores.entrySet()) {
			out.writeUTF(e.getKey());
			out.writeInt(e.getValue());
		}
		out.write(ach);
		onSave(out);
		out.flush();
		return b.toByteArray();
	}

	public void save() { ProfileManager.store(this); }

	public int getScore(String table) {
		Integer v = scores.get(table);
		return v == null ? 0 : v;
	}

	public void setScore(String table, int v) { scores.put(table, v); }
	public boolean getAchievement(int i) { return ach[i] != 0; }
	public void addAchievement(int i) { ach[i] = 1; }
	public byte[] getAchievements() { return ach; }
	public String getDefString() { return null; }

	public void purchaseProduct(int productId, String sku) {
		if (canApplyProduct(productId)) HCLib.post(() -> onPurchaseStateChanged(productId, 0, 1, 0));
	}

	public void openMoreGamesURL() { Utils.openBrowser(Strings.getProperty("URL_MOREGAMES")); }
	public boolean isMoreGamesURLAvailable() { return has("URL_MOREGAMES"); }
	public void openExternalNetworkURL(int net) { Utils.openBrowser(Strings.getProperty(net(net))); }
	public boolean isExternalNetworkURLAvailable(int net) { return has(net(net)); }
	public void openDiscussionURL() { Utils.openBrowser(Strings.getProperty("URL_DISCUSSION")); }
	public void openSupportURL() { Utils.openBrowser(Strings.getProperty("URL_SUPPORT")); }
	public boolean isSupportURLAvailable() { return has("URL_SUPPORT"); }

	// getMode() is 1 (in-app table), so no scores page is opened.
	public void openScoresURL(String table, int a, int b, int c, int d) {}

	// Rows {rank, name, score}, best first.
	private static String[][] rows(Properties s, String table) {
		ArrayList<String[]> l = new ArrayList<>();
		for (String k : s.stringPropertyNames())
			if (k.startsWith(table + "/")) l.add(new String[] {null, k.substring(table.length() + 1), s.getProperty(k)});
		l.sort((x, y) -> Long.compare(Long.parseLong(y[2]), Long.parseLong(x[2])));
		for (int i = 0; i < l.size(); i++) l.get(i)[0] = String.valueOf(i + 1);
		return l.toArray(new String[0][]);
	}

	public void getServerScoresAsync(String table, int a, int b, int c, int d, Object ctx) {
		String[][] r = rows(HCLib.load(SCORES), table);
		HCLib.post(() -> onGetServerScoresResult(r, ctx, null));
	}

	public void submitServerScoresAsync(String table, Object ctx) {
		Properties s = HCLib.load(SCORES);
		String name = ProfileManager.getNameByIndex(ProfileManager.getActiveProfileIndex());
		String key = table + "/" + name;
		s.setProperty(key, String.valueOf(Math.max(getScore(table), Integer.parseInt(s.getProperty(key, "0")))));
		HCLib.store(s, SCORES);
		String[][] r = rows(s, table);
		int i = 0;
		while (i < r.length && !r[i][1].equals(name)) i++;
		int[] rewards = {0, i + 1, i + 1, i + 1};
		HCLib.post(() -> onSubmitServerScoresResult(rewards, ctx, null));
	}

	public void syncAchievementsAsync(Object ctx) {
		HCLib.post(() -> onSyncAchievementsResult(new byte[0], ctx, null));
	}

	protected abstract void onDemoDialog(String msg1, String msg2, String title, String buttonOk, String buttonCancel);
	protected abstract boolean canApplyProduct(int productId);
	public abstract void onPurchaseStateChangedMy(String productId, int state);
	protected abstract void onPurchaseStateChanged(int productId, int price, int state, int boughtBefore);
	protected abstract void onSyncAchievementsResult(byte[] failed, Object ctx, YourCraftException ex);
	protected abstract void onSubmitServerScoresResult(int[] rewards, Object ctx, YourCraftException ex);
	protected abstract void onGetServerScoresResult(String[][] res, Object ctx, YourCraftException ex);
	protected abstract void onReceiveBonuses(Hashtable bonuses);
	protected abstract void onEarnStateChanged(int req, int status, int done, int total);
	protected abstract void onProfileSynchronization(YourCraftProfile remote);
	protected abstract void onActivate();
	protected abstract void onLoad(DataInputStreamEx dis, int version) throws IOException;
	protected abstract void onSave(DataOutputStreamEx dos) throws IOException;
}
