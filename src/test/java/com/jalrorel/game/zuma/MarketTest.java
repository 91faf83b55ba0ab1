/*
 * Sets the adventure purse to 15 coins and buys the bomb through the HUD market. That buy costs 10
 * coins, counts one purchase and loads a bomb as the gun's first bird. A second attempt with the 5
 * coins left is expected to bring a dialog offering coins, with the purse and purchase count
 * unchanged. buyBomb requires that no menu is open; it opens the market from the left soft key,
 * taps the private bomb button found by reflection and confirms with action 60.
 */
package com.jalrorel.game.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrorel.game.common.Game;
import com.jalrorel.game.host.GameHost;
import com.jalrorel.game.m3g.GenaNode;
import com.jalrorel.game.m3g.GenaRectangle;
import com.jalrorel.game.menu.MenuProcessor;
import com.jalrorel.game.menu.MenuScene;
import com.jalrorel.game.menu.MenuSceneMarket;
import com.jalrorel.game.profile.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {

	/** Job 9: the HUD market sells the bomb (10 coins) for coins; with too few coins it offers to buy coins. */
	@Test
	public void buysABonusWithCoinsElseOffersCoins() throws Exception {
		GameHost host = GameHost.start();
		Play.enterLevel(host, 0);
		// 15 covers one bomb but not two: 15 - 10 = 5, which is less than 10.
		Profile.instance.monetAdventure = 15;

		buyBomb(host);
		// A completed purchase closes the market and returns to play, leaving no menu scene.
		host.until(() -> MenuProcessor.curScene == null, 5000);
		assertEquals(5, Profile.instance.monetAdventure);
		assertEquals(1, Profile.instance.bonusesPurchased);
		assertEquals(GunBird.GUN_BOMB, ZumaGame.gManagerL.gun.getFirstBirdZoomGunType());

		buyBomb(host);
		host.waitMenuIdle();
		assertEquals(MenuScene.MENU_SCENE_DIALOG, MenuProcessor.curScene.getMenuSceneType());
		// Action 61 among the dialog's tap targets identifies it as the offer to buy coins.
		assertTrue(MenuProcessor.curScene.tapIds.containsValue(61));
		assertEquals(5, Profile.instance.monetAdventure);
		assertEquals(1, Profile.instance.bonusesPurchased);
	}

	/** HUD market button, the bomb, then the tray that buys the chosen bonus. */
	private static void buyBomb(GameHost host) throws Exception {
		assertNull(MenuProcessor.curScene);
		host.tapZone((GenaRectangle) Game.leftSoft.find(2000));
		host.waitMenuIdle();
		Field bomb = MenuSceneMarket.class.getDeclaredField("buttonBonuseBomb");
		bomb.setAccessible(true);
		host.tapZone((GenaRectangle) ((GenaNode) bomb.get(MenuProcessor.curScene)).find(3000));
		host.tapAction(60);
	}
}
