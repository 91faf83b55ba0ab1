// Stand-in for the maker's SDK: the base of the game's app object (not an Activity); AppCtrl
// creates it and forwards the Activity lifecycle to it.
package com.jalrorel.sdk.android;

import android.app.Activity;
import android.os.Bundle;

public abstract class HCAppBase {
	protected Activity getContext() { return AppCtrl.context; }
	protected void onCreate(Bundle b) {}
	protected void onStart() {}
	protected void onResume() {}
	protected void onPause() {}
	protected void onStop() {}
	protected void onDestroy() {}
	public boolean onBackPressed() { return false; }
}
