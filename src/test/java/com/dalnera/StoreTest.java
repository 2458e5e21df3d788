package com.dalnera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.content.SharedPreferences;

import com.android.vending.billing.IabHelper;
import com.dalnera.backend.TrackingServer;
import com.dalnera.manager.ResourcesManager;
import com.dalnera.scene.StoreScene;
import com.facebook.share.widget.AppInviteDialog;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.tapjoy.TJPlacement;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * Same values as Android's MotionEvent down, up and move actions.
	 */
	private static final int DOWN = 0, UP = 1, MOVE = 2;
	/**
	 * Indexes into the store's touch-area list with the default cards; the list has 17 areas, with
	 * CLOSE last.
	 */
	private static final int ADS = 0, VIDEO = 1, NATIVEX = 2, TAPJOY = 3, FYBER = 4, STRAWBERRY = 5, LOLLIPOP = 6,
			SHIELD = 7, INVITE = 9, COINS_1000 = 10, COINS_5000 = 11, WORLD_3 = 14, CLOSE = 16;
	private final ResourcesManager rm = ResourcesManager.getInstance();
	private final SharedPreferences prefsGP = prefs("play_games"), bought = prefs("in_app_billing_prefs");
	private GameActivity activity;

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	private void start(String username, int coins) {
		// Written before the activity is built, so GameScene and the store start from this
		// balance.
		prefsGP.edit().putString("username", username).putInt("coinsCollectedGP", coins).commit();
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	/**
	 * The child at that index must be a Text, or the cast throws ClassCastException.
	 */
	private static String text(Entity entity, int child) {
		return ((Text) entity.getChildByIndex(child)).getText().toString();
	}

	/**
	 * Each touch area whose parent is not the store scene itself adds its parent's child 1, in
	 * registration order, with a trailing comma.
	 */
	private String titles() {
		String titles = "";
		for (Entity card : rm.storeScene.getTouchAreas())
			if (card.getParent() != rm.storeScene)
				titles += text(card.getParent(), 1) + ",";
		return titles;
	}

	/**
	 * titles() then reads rm.storeScene, which this new scene is expected to take over.
	 */
	private void reopen(boolean onlyFreeCoins) {
		new StoreScene(rm.camera, rm, rm.vbom, rm.gameScene, rm.engine, true, 0, rm.music, onlyFreeCoins);
	}

	private void press(int card, int action) {
		// Goes straight to the area with zero coordinates, since the stub Scene does no hit
		// testing.
		rm.storeScene.getTouchAreas().get(card).onAreaTouched(TouchEvent.obtain(0, 0, action), 0, 0);
	}

	private void tap(int card) {
		press(card, DOWN);
		press(card, UP);
	}

	private void drag(int action, float x) {
		// The stub Scene forwards this to its child scene, the open store.
		rm.gameScene.onSceneTouchEvent(TouchEvent.obtain(x, 0, action));
	}

	private void assertCoins(int coins) {
		assertEquals(coins, prefsGP.getInt("coinsCollectedGP", 0));
		// Checks the stored count and the store's coin text, child 2 of the store scene.
		assertEquals("Coins: " + coins, text(rm.storeScene, 2));
	}

	@Test
	public void startOpensStoreOverGameScene() {
		start("", 120);
		assertSame(rm.storeScene, rm.gameScene.getChildScene());
		assertCoins(120);
		assertEquals(17, rm.storeScene.getTouchAreas().size());
	}

	@Test
	public void listRules() {
		start("", 0);
		prefsGP.edit().putBoolean("purchased_ads", true).putBoolean("purchased_world1", true).commit();
		prefs("levels").edit().putBoolean("world_unlocked2", true).commit();
		activity.invited = true;
		reopen(false);
		// Compared with the default indexes, this list lacks the remove-ads card, the invite card
		// and two world cards.
		assertEquals("20 coins,Free coins,Free coins,Free coins,Strawberry,Lollipop,Shield,Show hidden blocks,1000 coins,"
				+ "5000 coins,10000 coins,Unlock world 4,", titles());
		activity.invited = false;
		reopen(true);
		// With onlyFreeCoins the list keeps the coin cards and adds a 100 coins card.
		assertEquals("20 coins,Free coins,Free coins,Free coins,100 coins,1000 coins,5000 coins,10000 coins,", titles());
		// The flag is a field on the shared manager, so finally restores it for the tests that
		// follow.
		rm.isThirdPartyStoreVersion = true;
		try {
			reopen(false);
			assertEquals("Strawberry,Lollipop,Shield,Show hidden blocks,", titles());
		} finally {
			rm.isThirdPartyStoreVersion = false;
		}
	}
	@Test
	public void dragStopsAtFirstAndLastCard() {
		start("", 0);
		Entity cards = rm.storeScene.getChildByIndex(1);
		// Dragging from x 600 to 100 moves the cards by -500.
		drag(DOWN, 600);
		drag(MOVE, 100);
		assertEquals(-500, cards.getX(), 0);
		// 100 - 9000 would give -9600, which stops at -3000; the opposite drag below stops at 0.
		drag(MOVE, -9000);
		assertEquals(-3000, cards.getX(), 0);
		drag(UP, 0);
		drag(DOWN, 100);
		drag(MOVE, 9000);
		assertEquals(0, cards.getX(), 0);
	}

	@Test
	public void guestBuysWithCoins() {
		start("1", 400);
		// 400 coins become 200, and the mushroom flag is set for GameScene to collect.
		tap(STRAWBERRY);
		assertCoins(200);
		assertTrue(bought.getBoolean("mushroom", false));
		assertEquals("Purchase successful!", getTextOfLatestToast());

		// Holding the press through 0.4 s of updates before release must not buy the flower.
		press(LOLLIPOP, DOWN);
		rm.gameScene.onUpdate(0.4f);
		press(LOLLIPOP, UP);
		assertFalse(bought.getBoolean("flower", false));

		// Shield costs more than the 200 left, so nothing changes and a toast says so.
		tap(SHIELD);
		assertCoins(200);
		assertFalse(bought.getBoolean("star", false));
		assertEquals("Not enough coins", getTextOfLatestToast());
	}

	@Test
	public void closeReturnsToGame() {
		start("", 300);
		tap(STRAWBERRY);
		// UP alone closes the store; the 300 - 200 = 100 balance then shows in the game HUD and
		// the mushroom flag moves into powerUps.
		press(CLOSE, UP);
		assertNull(rm.gameScene.getChildScene());
		assertTrue(rm.music.isPlaying());
		assertEquals(0, rm.camera.getHUD().getY(), 0);
		assertEquals("Coins: 100", text(rm.camera.getHUD(), 0));
		assertEquals("[mushroom]", rm.gameScene.powerUps.toString());
		assertFalse(bought.getBoolean("mushroom", false));
	}

	@Test
	public void unpaidGrantsNothing() {
		start("", 0);
		tap(ADS);
		tap(COINS_1000);
		// Only the two values written by start remain, so the unpaid answers stored no flag.
		assertEquals(2, prefsGP.getAll().size());
		assertCoins(0);
	}

	@Test
	public void paidGrantsBySku() {
		start("", 0);
		IabHelper.answerPaid(true);
		try {
			tap(ADS);
			tap(COINS_5000);
			// WORLD_3 yields purchased_world2 and COINS_5000 yields 5000 coins; ADS adds a flag
			// and no coins.
			tap(WORLD_3);
		} finally {
			IabHelper.answerPaid(false);
		}
		assertTrue(prefsGP.getBoolean("purchased_ads", false) && prefsGP.getBoolean("purchased_world2", false));
		assertCoins(5000);
	}

	@Test
	public void tapjoyShownOnceReady() {
		start("", 0);
		// A placement that never requested content, so none is available.
		activity.tapjoyPlacement = new TJPlacement(activity);
		tap(TAPJOY);
		assertEquals("Content not available!", getTextOfLatestToast());
		activity.tapjoyPlacement.requestContent();
		tap(TAPJOY);
		assertEquals("Content not yet ready! Try again!", getTextOfLatestToast());
		// Runs the posted task that marks the content ready; the third tap shows it, logged once
		// under Tapjoy.
		ShadowLooper.idleMainLooper();
		tap(TAPJOY);
		assertEquals(1, ShadowLog.getLogsForTag("Tapjoy").size());
	}

	@Test
	public void nativexFetchedThenShown() {
		start("", 0);
		// The first tap fetches for Store_Open; the second shows the ready ad and clears it.
		tap(NATIVEX);
		assertEquals("Loading offers, tap again in a moment", getTextOfLatestToast());
		assertTrue(MonetizationManager.isAdReady(NativeXAdPlacement.Store_Open));
		tap(NATIVEX);
		assertFalse(MonetizationManager.isAdReady(NativeXAdPlacement.Store_Open));
	}

	@Test
	public void fyberOfferwallStarted() {
		start("", 0);
		tap(FYBER);
		assertEquals("com.fyber.OFFERWALL", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void invitePaysGuestFiveTimes() {
		start("", 0);
		AppInviteDialog.answerSuccess(true);
		try {
			// Six successful invites add only 500 coins in total.
			for (int i = 0; i < 6; i++)
				tap(INVITE);
			assertCoins(500);
			prefsGP.edit().putString("username", "ann").commit();
			activity.invited_times = 0;
			// Under a signed-in name with the counter reset, an invite adds nothing.
			tap(INVITE);
			assertCoins(500);
		} finally {
			AppInviteDialog.answerSuccess(false);
		}
		// With success off the stub answers cancel, which the store reports as an error.
		tap(INVITE);
		assertEquals("Error while inviting friend", getTextOfLatestToast());
	}

	@Test
	public void videoGivesTwentyCoins() {
		start("", 5);
		// The stub fetches and completes within the tap, so 5 becomes 25 at once.
		tap(VIDEO);
		assertCoins(25);
	}

	@Test
	public void signedInPlayerRedeemsOverFifteenCoins() throws Exception {
		// Port 0 lets the system choose a free port; the proxy properties send Post's http request
		// here whatever host the URL names.
		TrackingServer server = new TrackingServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
		try {
			start("ann", 40);
			// A signed-in player tapping an item with 40 coins redeems all 40 rather than buying.
			tap(STRAWBERRY);
			assertCoins(0);
			assertEquals("Redeem successful!", getTextOfLatestToast());
			// Polls up to 100 times at 100 ms, about 10 s, for the request to reach the server.
			for (int i = 0; i < 100 && server.getCredits("ann") == null; i++)
				Thread.sleep(100);
			assertEquals("40", server.getCredits("ann"));

			prefsGP.edit().putInt("coinsCollectedGP", 15).commit();
			rm.storeScene.updateCoins();
			// With exactly 15 coins the tap redeems nothing and the balance stays 15.
			tap(LOLLIPOP);
			assertCoins(15);
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop();
		}
	}
}
