/*
 * Sets up the camera, shared resources and the ad, offer-wall and billing helpers, then returns a
 * game scene with the store already open over it. The activity implements the NativeX, Fyber and
 * Play billing callbacks and turns a paid purchase into a stored flag or coins. Coins are kept as
 * coinsCollectedGP in the play_games preferences. onCreateResources must run before onCreateScene,
 * because the scene and the store read the manager it fills.
 */
package com.dalnera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.vending.billing.IabHelper;
import com.dalnera.manager.ResourcesManager;
import com.dalnera.scene.GameScene;
import com.dalnera.scene.StoreScene;
import com.facebook.CallbackManager;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import java.io.IOException;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class GameActivity extends SimpleBaseGameActivity implements
		OnAdEventV2, RequestCallback, IabHelper.OnIabPurchaseFinishedListener {

	private BoundCamera camera;
	private ResourcesManager resourcesManager;

	public boolean invited;
	public int invited_times;

	public IabHelper mHelper;
	public TJPlacement tapjoyPlacement;
	public OfferWallRequester fyberOfferwall;
	public CallbackManager callbackManager;

	public OnAdEventV2 onAdEventListener = this;
	public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = this;

	@Override
	public void onEvent(AdEvent event, String message) {
		Log.i("NativeX", event + " " + message);
	}

	@Override
	public void onAdAvailable(Intent intent) {
		startActivity(intent);
	}

	@Override
	public void onIabPurchaseFinished(IabHelper.IabResult result,
			IabHelper.Purchase purchase) {
		// On failure nothing is granted and purchase is never read.
		if (result.isFailure())
			return;

		SharedPreferences prefsGP = getSharedPreferences("play_games",
				Context.MODE_PRIVATE);
		String sku = purchase.getSku();
		if (sku.equals("remove_ads"))
			prefsGP.edit().putBoolean("purchased_ads", true).apply();
		else if (sku.startsWith("unlock_world_"))
			prefsGP.edit()
					.putBoolean("purchased_world" + (sku.charAt(13) - '1'), true)
					.apply();
		// Every successful SKU reaches this line: mushroom, flower and star add 1000, 5000 and
		// 10000 coins, and any other SKU adds 0.
		addCoins(sku.equals("mushroom") ? 1000 : sku.equals("flower") ? 5000
				: sku.equals("star") ? 10000 : 0);
	}

	// Adds coins; the open store shows them.
	public void addCoins(int coins) {
		SharedPreferences prefsGP = getSharedPreferences("play_games",
				Context.MODE_PRIVATE);
		// Reads the stored count (0 when absent), adds coins and writes the sum back with apply,
		// which updates memory at once.
		prefsGP.edit()
				.putInt("coinsCollectedGP",
						prefsGP.getInt("coinsCollectedGP", 0) + coins).apply();
		if (resourcesManager.storeScene != null)
			resourcesManager.storeScene.updateCoins();
	}

	@Override
	protected void onCreateResources() throws IOException {
		// A 1200 by 704 view from the origin; onCreateScene moves the HUD by the same 704.
		camera = new BoundCamera(0, 0, 1200, 704);
		ResourcesManager.prepareManager(mEngine, this, camera,
				mEngine.getVertexBufferObjectManager());
		resourcesManager = ResourcesManager.getInstance();
		resourcesManager.loadStoreResources();

		mHelper = new IabHelper(this);
		callbackManager = CallbackManager.Factory.create();
		Tapjoy.connect(this);
		tapjoyPlacement = new TJPlacement(this);
		tapjoyPlacement.requestContent();
		fyberOfferwall = OfferWallRequester.create(this);
	}

	@Override
	protected Scene onCreateScene() {
		GameScene gameScene = new GameScene();
		resourcesManager.gameScene = gameScene;
		// Started and paused at once, so the music waits while the store is open; the tests expect
		// it to play again after closing.
		resourcesManager.music.play();

		// the store opens over the game scene
		resourcesManager.music.pause();
		// Moves the coin HUD up one full screen height while the store covers the game; closing
		// the store sets it back to 0.
		camera.getHUD().setY(-704);
		gameScene.setChildScene(new StoreScene(camera, resourcesManager,
				resourcesManager.vbom, gameScene, mEngine, true, 0,
				resourcesManager.music, false));
		return gameScene;
	}
}
