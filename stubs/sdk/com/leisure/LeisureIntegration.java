// Stand-in for the ad library: always "loaded", shows no ads.
package com.leisure;

public final class LeisureIntegration {
	public static boolean isLoaded() { return true; }
	public static void showAds() {}
}
