// Stand-in for the maker's SDK: the launcher Activity. It builds the app object named by its
// manifest <meta-data android:name="app"> and forwards the lifecycle to it.
package com.jalrorel.sdk.android;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppCtrl extends Activity {
	public static Activity context;
	public static AppCtrl appcontrol;
	private HCAppBase app;

	public static boolean isLibCanStart() { return appcontrol != null; }

	public boolean getNeedWhile() { return false; }

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		context = this;
		try {
			String name = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData.getString("app");
			app = (HCAppBase) Class.forName(name).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		app.onCreate(b);
		appcontrol = this;
	}

	@Override
	protected void onStart() { super.onStart(); app.onStart(); }

	@Override
	protected void onResume() { super.onResume(); app.onResume(); }

	@Override
	protected void onPause() { super.onPause(); app.onPause(); }

	@Override
	protected void onStop() { super.onStop(); app.onStop(); }

	@Override
	protected void onDestroy() { super.onDestroy(); app.onDestroy(); }

	@Override
	public void onBackPressed() {
		if (!app.onBackPressed()) super.onBackPressed();
	}
}
