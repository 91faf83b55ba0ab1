// Stand-in for the ad library: always "loaded", shows no ads; when asked to show one it records the
// time (global property interTime, in milliseconds), which the game's ad interval reads.
package com.leisure;

import com.jalrorel.sdk.HCLib;

public final class LeisureIntegration {
	public static boolean isLoaded() { return true; }

	public static void showAds() {
		HCLib.setGlobalProperty("interTime", String.valueOf(System.currentTimeMillis()));
		HCLib.saveGlobalProperties();
	}
}
