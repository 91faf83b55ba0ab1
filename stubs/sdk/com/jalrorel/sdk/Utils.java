// Stand-in for the maker's SDK: opens a web page with an ACTION_VIEW intent.
package com.jalrorel.sdk;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.jalrorel.sdk.android.AppCtrl;

public final class Utils {
	public static void openBrowser(String url) {
		if (url == null || url.isEmpty()) return;
		try {
			AppCtrl.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {}
	}
}
