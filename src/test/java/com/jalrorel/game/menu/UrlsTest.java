/*
 * Taps each menu action that opens an outside page and checks the result through the Robolectric
 * shadow of the host activity. Each check expects the next started activity to be a VIEW intent
 * whose data string equals the address stored under a key in Strings. More games comes first,
 * behind its query step, then the online buttons, then support, reached through settings and the
 * info pages. At the end the activity is expected to be finishing.
 */
package com.jalrorel.game.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.sdk.Strings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UrlsTest {

	/** Job 21: social, tell-a-friend, more games and support open the addresses translate.dat configures. */
	@Test
	public void buttonsOpenConfiguredUrls() throws Exception {
		GameHost host = GameHost.start();
		// The shadow queues the activities the game starts and each assertOpened pops one, so
		// every tap that opens a page must be followed by exactly one check, in the same order.
		ShadowActivity activity = shadowOf(host.controller.get());

		host.tapAction(MenuActions.ACT_GOTO_MOREGAME_QUERY_nd);
		host.tapAction(MenuActions.ACT_GOTO_MORE_GAMES);
		assertOpened(activity, "URL_MOREGAMES");

		host.tapAction(MenuActions.ACT_SHOW_ONLINE_BUTTONS);
		host.tapAction(MenuActions.ACT_GOTO_FACEBOOK);
		assertOpened(activity, "URL_FB");
		host.tapAction(MenuActions.ACT_GOTO_TWITTER);
		assertOpened(activity, "URL_TW");
		host.tapAction(MenuActions.ACT_GOTO_VKONTAKTE);
		assertOpened(activity, "URL_VK");
		host.tapAction(MenuActions.ACT_TELL_FRIEND);
		assertOpened(activity, "URL_DISCUSSION");

		host.tapZone((GenaRectangle) ((MenuSceneMain) MenuProcessor.curScene).buttonOnline.find(2000));
		host.tapAction(MenuActions.ACT_GOTO_MENU_SETTINGS);
		host.tapAction(MenuActions.ACT_GOTO_MENU_INFO);
		host.waitMenuIdle();
		// A left-to-right swipe across the middle of the screen; the wait below allows up to 5
		// seconds for the info scene to reach page 6, where the support action is tapped.
		host.swipe(GameHost.WIDTH * 0.2f, GameHost.HEIGHT / 2f, GameHost.WIDTH * 0.8f, GameHost.HEIGHT / 2f);
		host.until(() -> ((MenuSceneInfo) MenuProcessor.curScene).page == 6, 5000);
		host.tapAction(MenuActions.ACT_GOTO_SUPPORT);
		assertOpened(activity, "URL_SUPPORT");
		assertTrue(host.controller.get().isFinishing());
	}

	private static void assertOpened(ShadowActivity activity, String key) {
		// getNextStartedActivity returns null when nothing was started, so a tap that opened no
		// page fails on the next line with a NullPointerException rather than an assertion
		// message.
		Intent intent = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Strings.getProperty(key), intent.getDataString());
	}
}
