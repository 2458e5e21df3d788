/*
 * Shows an in-game store overlay: it lays out one card per offer in a horizontally draggable row
 * and carries out the purchase for whichever buy button is released. createScene fills six
 * parallel lists in the same order, so one index names the same offer in all of them, and then
 * turns each entry that passes the filters into a card. A buy button acts by SKU: offerwalls,
 * rewarded video and friend invites go to their SDKs, other strings start in-app billing, and a
 * null SKU means the item is paid for with coins kept in the "play_games" preferences. The
 * constructor registers the scene in ResourcesManager. Releasing cancel clears that registration,
 * resumes the music and hands the coin balance back to the game scene.
 */
package com.dalnera.scene;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.cubic.adventuresofdwarf.R;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.dalnera.Post;
import com.dalnera.VideoAdsController;
import com.dalnera.manager.ResourcesManager;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.tapjoy.Tapjoy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Meant to be shown as a child scene of parentScene, which the cancel button clears to close the
 * store.
 */
public class StoreScene extends Scene {

	private Music music;
	private BoundCamera camera;
	private ResourcesManager resourcesManager;
	private VertexBufferObjectManager vbom;
	private Scene parentScene;
	private Engine engine;
	/**
	 * prefsGP holds the coin balance under "coinsCollectedGP", the username and the purchase
	 * flags; prefs ("levels") holds the world_unlocked flags.
	 */
	private SharedPreferences prefsGP;
	private SharedPreferences prefs;

	/**
	 * Picks one of four background offsets in createScene: 0 gives 2475, 1 gives 1225, 2 gives -25
	 * and any other value gives -1275, each 1250 apart.
	 */
	private int moveX;
	private Text coinsTxt;
	private int coins;

	/**
	 * Shared by all buy buttons: a press sets it true and a 0.3 s timer clears it, so a release
	 * only counts as a buy when it comes within that window.
	 */
	private boolean buyInTime = true;

	private int currentLevel;
	private int count = 11;

	Activity act = ResourcesManager.getInstance().activity;

	/**
	 * Parallel lists: every offer is appended to all six in one block, so they stay the same
	 * length and the card loop can read any of them by the SKUS index.
	 */
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<String> price = new ArrayList<String>();
	private ArrayList<String> SKUS = new ArrayList<String>();
	private ArrayList<Integer> tileIndexes = new ArrayList<Integer>();
	private ArrayList<Integer> coinsPrice = new ArrayList<Integer>();
	/**
	 * Key that is set true in "in_app_billing_prefs" after a coin purchase; null for every row
	 * that is not bought with coins.
	 */
	private ArrayList<String> sharedPrefsSuccess = new ArrayList<String>();

	/**
	 * When true, only the free-coin sources and the three coin packs get cards.
	 */
	private boolean onlyFreeCoins;

	private Entity entity;
	/**
	 * entityInitX is the row's starting x and its right drag limit, entityEndX is the left limit,
	 * and entityPos is the row's x at touch down.
	 */
	private float entityInitX, entityEndX, entityPos;
	/**
	 * A value of 0 means no drag is active, so move events are ignored; a press at x 0 or less
	 * does not start a drag.
	 */
	private float slideStartX = 0;
	private float newPos;

	/**
	 * restoreHud, the preferences and coins are set before createScene runs because createScene
	 * and its button handlers read them.
	 */
	public StoreScene(BoundCamera cam, ResourcesManager res,
			VertexBufferObjectManager vbom, Scene parScene, Engine engine,
			boolean restoreHud, int moveX, Music music, boolean onlyFreeCoins) {
		this.restoreHud = restoreHud;
		this.camera = cam;
		this.resourcesManager = res;
		this.vbom = vbom;
		this.parentScene = parScene;
		this.engine = engine;
		this.moveX = moveX;
		this.music = music;
		resourcesManager.storeOpened = true;

		prefsGP = ResourcesManager.getInstance().activity
				.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		prefs = ResourcesManager.getInstance().activity.getSharedPreferences(
				"levels", Context.MODE_PRIVATE);
		// Cached balance; coin purchases change it and updateCoins reloads it from preferences.
		coins = prefsGP.getInt("coinsCollectedGP", 0);

		this.onlyFreeCoins = onlyFreeCoins;

		createScene();
		// Lets other code, such as the invite callback path, reach this store through
		// ResourcesManager while it is open.
		resourcesManager.storeScene = this;

		// Keeps delivering move and up events to the touch area that got the down event, even
		// after the finger leaves it, so a buy button sees its own release.
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {

		if (pSceneTouchEvent.isActionDown()) {
			slideStartX = pSceneTouchEvent.getX();
			entityPos = entity.getX();
		} else if (pSceneTouchEvent.isActionUp()) {
			slideStartX = 0;
		} else if (pSceneTouchEvent.isActionMove() && slideStartX > 0) {
			// Example: entityPos 0, press at 800, move to 600 gives newPos = 0 - (800 - 600) =
			// -200, a drag to the left.
			newPos = entityPos - (slideStartX - pSceneTouchEvent.getX());

			// A rightward move is capped at entityInitX and a leftward one at entityEndX, so the
			// row cannot scroll past its first or last card.
			if (newPos >= entityPos) {
				if (newPos <= entityInitX)
					entity.setX(newPos);
				else
					entity.setX(entityInitX);

			} else {
				if (newPos >= entityEndX)
					entity.setX(newPos);
				else
					entity.setX(entityEndX);
			}
		}

		// Passes the event on so the registered buttons still get their touches.
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	public void createScene() {

		// The remove-ads offer is listed only until it has been bought, and it is then always
		// index 0.
		if (!prefsGP.getBoolean("purchased_ads", false)) {
			titles.add(act.getString(R.string.store_remove_ads));
			price.add("1$");
			SKUS.add("remove_ads");
			tileIndexes.add(0);
			coinsPrice.add(0);
			sharedPrefsSuccess.add(null);
		}

		// Eight fixed rows in this order: rewarded video, three offerwalls, then four coin-priced
		// items using tiles 1 to 4.
		titles.add(act.getString(R.string.store_20_coins));
		titles.add(act.getString(R.string.store_free_coins));
		titles.add(act.getString(R.string.store_free_coins));
		titles.add(act.getString(R.string.store_free_coins));
		titles.add(act.getString(R.string.store_strawberry));
		titles.add(act.getString(R.string.store_lollipop));
		titles.add(act.getString(R.string.store_shield));
		titles.add(act.getString(R.string.store_show_hidden));

		price.add(act.getString(R.string.store_free));
		price.add(act.getString(R.string.store_free_nativex));
		price.add(act.getString(R.string.store_free_tapjoy));
		price.add(act.getString(R.string.store_free_fyber));
		price.add(act.getString(R.string.store_200_coins));
		price.add(act.getString(R.string.store_300_coins));
		price.add(act.getString(R.string.store_250_coins));
		price.add(act.getString(R.string.store_300_coins));

		SKUS.add("WATCH_VIDEO_REWARDED");
		SKUS.add("NATIVEX_OFFERWALL");
		SKUS.add("TAPJOY_OFFERWALL");
		SKUS.add("FYBER_OFFERWALL");
		SKUS.add(null);
		SKUS.add(null);
		SKUS.add(null);
		SKUS.add(null);

		tileIndexes.add(8);
		tileIndexes.add(8);
		tileIndexes.add(8);
		tileIndexes.add(8);
		tileIndexes.add(1);
		tileIndexes.add(2);
		tileIndexes.add(3);
		tileIndexes.add(4);

		coinsPrice.add(0);
		coinsPrice.add(0);
		coinsPrice.add(0);
		coinsPrice.add(0);
		coinsPrice.add(200);
		coinsPrice.add(300);
		coinsPrice.add(250);
		coinsPrice.add(300);

		sharedPrefsSuccess.add(null);
		sharedPrefsSuccess.add(null);
		sharedPrefsSuccess.add(null);
		sharedPrefsSuccess.add(null);
		sharedPrefsSuccess.add("mushroom");
		sharedPrefsSuccess.add("flower");
		sharedPrefsSuccess.add("star");
		sharedPrefsSuccess.add("hidden_block");

		// The invite offer is listed only while the activity's invited flag is false.
		if (!resourcesManager.activity.invited) {
			titles.add(act.getString(R.string.store_100_coins));
			price.add(act.getString(R.string.store_free_invite));
			SKUS.add("INVITE_FRIENDS");
			tileIndexes.add(8);
			coinsPrice.add(0);
			sharedPrefsSuccess.add(null);
		}

		// Three coin packs whose SKU strings go to the billing flow.
		titles.add(act.getString(R.string.store_1000_coins));
		titles.add(act.getString(R.string.store_5000_coins));
		titles.add(act.getString(R.string.store_10000_coins));
		price.add("3$");
		price.add("9$");
		price.add("13$");

		SKUS.add("mushroom");
		SKUS.add("flower");
		SKUS.add("star");

		tileIndexes.add(8);
		tileIndexes.add(8);
		tileIndexes.add(8);
		coinsPrice.add(0);
		coinsPrice.add(0);
		coinsPrice.add(0);
		sharedPrefsSuccess.add(null);
		sharedPrefsSuccess.add(null);
		sharedPrefsSuccess.add(null);

		// Each world-unlock offer is hidden once it has been bought or unlocked in the "levels"
		// preferences.
		if (!prefsGP.getBoolean("purchased_world1", false)
				&& !prefs.getBoolean("world_unlocked1", false)) {
			titles.add(act.getString(R.string.store_unlock_world2));
			price.add("3$");
			SKUS.add("unlock_world_2");
			tileIndexes.add(5);
			coinsPrice.add(0);
			sharedPrefsSuccess.add(null);
		}

		if (!prefsGP.getBoolean("purchased_world2", false)
				&& !prefs.getBoolean("world_unlocked2", false)) {
			titles.add(act.getString(R.string.store_unlock_world3));
			price.add("3$");
			SKUS.add("unlock_world_3");
			tileIndexes.add(6);
			coinsPrice.add(0);
			sharedPrefsSuccess.add(null);
		}

		if (!prefsGP.getBoolean("purchased_world3", false)
				&& !prefs.getBoolean("world_unlocked3", false)) {
			titles.add(act.getString(R.string.store_unlock_world4));
			price.add("3$");
			SKUS.add("unlock_world_4");
			tileIndexes.add(7);
			coinsPrice.add(0);
			sharedPrefsSuccess.add(null);
		}

		// Final because the buy button's anonymous class writes coin-purchase flags to it.
		final SharedPreferences inAppBillingPreferences = resourcesManager.activity
				.getSharedPreferences("in_app_billing_prefs",
						Context.MODE_PRIVATE);

		entity = new Entity(getX(), getY());
		// Read before setPosition below, so it records the scene's x as it was before the store is
		// centred.
		entityInitX = entity.getX();

		// Centres a 1200 by 704 store area on the camera.
		setPosition(camera.getCenterX() - (1200 / 2),
				camera.getCenterY() - (704 / 2));

		setBackgroundEnabled(false);

		Sprite bg = new Sprite(2475, 352, 5000, 730,
				resourcesManager.load_screen_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		attachChild(bg);
		attachChild(entity);

		// The Text is built with a long placeholder so its fixed glyph capacity can hold longer
		// balances; setText then shows the real label.
		coinsTxt = new Text(600, 650, resourcesManager.fontSmall,
				resourcesManager.activity.getString(R.string.coins)
						+ " XXXXXXXXXXXXXXXXX" + String.valueOf(coins),
				resourcesManager.vbom);
		coinsTxt.setText(resourcesManager.activity.getString(R.string.coins)
				+ " " + String.valueOf(coins));
		attachChild(coinsTxt);

		if (moveX == 0) {
			bg.setX(2475);
		} else if (moveX == 1) {
			bg.setX(1225);
		} else if (moveX == 2) {
			bg.setX(-25);
		} else {
			bg.setX(-1275);
		}

		int cardCount = 0;
		// Left margin of the first card; the third-party store build uses 210.
		int shift = 150;

		if (resourcesManager.isThirdPartyStoreVersion)
			shift = 210;

		for (int i = 0; i < SKUS.size(); i++) {
			final int index = i;

			// Because && binds tighter than ||, a row is shown either when onlyFreeCoins is false
			// or when its SKU is one of the listed strings; null-SKU coin items are dropped in
			// free-coins mode.
			if (!onlyFreeCoins
					|| onlyFreeCoins
					&& (SKUS.get(index) != null && (SKUS.get(index).equals(
							"INVITE_FRIENDS")
							|| SKUS.get(index).equals("TAPJOY_OFFERWALL")
							|| SKUS.get(index).equals("NATIVEX_OFFERWALL")
							|| SKUS.get(index).equals("FYBER_OFFERWALL")
							|| SKUS.get(index).equals("WATCH_VIDEO_REWARDED")
							|| SKUS.get(index).equals("mushroom")
							|| SKUS.get(index).equals("flower") || SKUS.get(index)
							.equals("star")))) {

				// In the third-party store build only null-SKU rows, the coin-priced items, get
				// cards.
				if ((resourcesManager.isThirdPartyStoreVersion && SKUS.get(i) == null)
						|| !resourcesManager.isThirdPartyStoreVersion) {
					// Cards are spaced by visible cards, not by list index: the third shown card
					// (cardIndex 2) with shift 150 sits at x 670.
					int cardIndex = cardCount++;

					Rectangle rect = new Rectangle(shift + cardIndex * 260, 400, 220,
							400, vbom);
					rect.setColor(Color.BLACK);
					rect.setAlpha(0.5f);

					entity.attachChild(rect);

					// Children are placed relative to the 220 by 400 card: icon at about 267,
					// title at 350, price at 150 and button at 50.
					TiledSprite icon = new TiledSprite(rect.getWidth() / 2,
							(rect.getHeight() / 6) * 4,
							resourcesManager.storeIcons, vbom);
					icon.setCurrentTileIndex(tileIndexes.get(i));
					icon.setScale(1.4f);
					rect.attachChild(icon);

					Text txt = new Text(rect.getWidth() / 2,
							(rect.getHeight() / 8) * 7,
							resourcesManager.fontSmall, titles.get(i),
							new TextOptions(HorizontalAlign.CENTER), vbom);
					txt.setScale(0.7f);
					rect.attachChild(txt);

					Text txtPrice = new Text(rect.getWidth() / 2,
							(rect.getHeight() / 8) * 3,
							resourcesManager.fontSmall, price.get(i),
							new TextOptions(HorizontalAlign.CENTER), vbom);
					txtPrice.setScale(0.7f);
					rect.attachChild(txtPrice);

					ButtonSprite buyButton = new ButtonSprite(
							rect.getWidth() / 2, rect.getHeight() / 8,
							resourcesManager.buyButton, vbom) {

						// Per-button flag set on press and cleared when the touch goes outside or
						// is cancelled.
						boolean canBuy = false;

						@Override
						public boolean onAreaTouched(
								TouchEvent pSceneTouchEvent,
								float pTouchAreaLocalX, float pTouchAreaLocalY) {
							if (pSceneTouchEvent.isActionDown()) {
								canBuy = true;

								buyInTime = true;
								// Each press registers a fresh one-shot timer on this button that
								// ends the buy window after 0.3 s.
								registerUpdateHandler(new TimerHandler(0.3f,
										new ITimerCallback() {

											@Override
											public void onTimePassed(
													TimerHandler pTimerHandler) {
												buyInTime = false;

											}
										}));

							} else if (pSceneTouchEvent.isActionUp() && canBuy
									&& buyInTime) {
								if (resourcesManager.bubble_sound != null)
									resourcesManager.bubble_sound.play();

								// A non-null SKU is handled by an external service; a null SKU is
								// a coin purchase.
								if (SKUS.get(index) != null) {
									if (SKUS.get(index).equals("TAPJOY_OFFERWALL")) {
										// Three separate toasts tell no connection, no content,
										// and content not yet ready apart.
										if (Tapjoy.isConnected()) {
											if (resourcesManager.activity.tapjoyPlacement
													.isContentAvailable()) {
												if (resourcesManager.activity.tapjoyPlacement
														.isContentReady())
													resourcesManager.activity.tapjoyPlacement
															.showContent();
												else
													showToast("Content not yet ready! Try again!");
											} else {
												showToast("Content not available!");
											}
										} else {
											showToast("No internet connection. Close the game and re-open");
										}
									} else if (SKUS.get(index).equals(
											"NATIVEX_OFFERWALL")) {
										// When no ad is ready, a fetch is started and the user is
										// asked to try again.
										if (MonetizationManager.isAdReady(
												NativeXAdPlacement.Store_Open))
											MonetizationManager.showReadyAd(
													resourcesManager.activity,
													NativeXAdPlacement.Store_Open,
													null);
										else {
											MonetizationManager
													.fetchAd(resourcesManager.activity,
															NativeXAdPlacement.Store_Open,
															resourcesManager.activity.onAdEventListener);
											showToast(resourcesManager.activity
													.getString(R.string.reload_offerwall));
										}

									} else if (SKUS.get(index).equals(
											"FYBER_OFFERWALL")) {
										resourcesManager.activity.fyberOfferwall
												.request(resourcesManager.activity);

									} else if (SKUS.get(index).equals(
											"INVITE_FRIENDS")) {
										String appLinkUrl, previewImageUrl;

										appLinkUrl = "https://fb.me/APP_LINK_ID";
										previewImageUrl = "https://images.example/app_preview.png";

										// When the dialog cannot be shown, the tap does nothing.
										if (AppInviteDialog.canShow()) {
											AppInviteContent content = new AppInviteContent.Builder()
													.setPreviewImageUrl(
															previewImageUrl)
													.setApplinkUrl(appLinkUrl)
													.build();

											AppInviteDialog inviteDialog = new AppInviteDialog(
													resourcesManager.activity);
											inviteDialog
													.registerCallback(
															resourcesManager.activity.callbackManager,
															new FacebookCallback<AppInviteDialog.Result>() {

																@Override
																public void onSuccess(
																		AppInviteDialog.Result result) {
																	Log.e("AppInvite",
																			"onSuccess");

																	// Gives 100 coins only when the username is empty or
																	// "1" and invited_times is under 5; the coins go
																	// straight to preferences and updateCoins reloads
																	// them.
																	if ((prefsGP
																			.getString(
																					"username",
																					"")
																			.equals("") || prefsGP
																			.getString(
																					"username",
																					"")
																			.equals("1"))
																			&& resourcesManager.activity.invited_times < 5) {
																		// just
																		// add
																		// coins
																		prefsGP.edit()
																				.putInt("coinsCollectedGP",
																						prefsGP.getInt(
																								"coinsCollectedGP",
																								0) + 100)
																				.apply();

																		updateCoins();

																		// Counts rewarded invites toward the limit of 5.
																		resourcesManager.activity.invited_times += 1;
																	}
																}

																@Override
																public void onCancel() {
																	Log.e("AppInvite",
																			"onCancel");
																	resourcesManager.activity
																			.runOnUiThread(new Runnable() {
																				@Override
																				public void run() {
																					Toast.makeText(
																							resourcesManager.activity,
																							"Error while inviting friend",
																							Toast.LENGTH_SHORT)
																							.show();
																				}
																			});

																}

																@Override
																public void onError(
																		FacebookException error) {
																	Log.e("AppInvite",
																			"onError");

																	resourcesManager.activity
																			.runOnUiThread(new Runnable() {
																				@Override
																				public void run() {
																					Toast.makeText(
																							resourcesManager.activity,
																							"Error while inviting friend",
																							Toast.LENGTH_SHORT)
																							.show();
																				}
																			});
																}
															});

											inviteDialog.show(content);
										}

									} else if (SKUS.get(index).equals(
											"WATCH_VIDEO_REWARDED")) {
										Log.e("Store", "Watch video");

										VideoAdsController.showVideoAd(false);

									} else {
										// Any other SKU (remove ads, coin packs, world unlocks)
										// starts a billing flow with request code 10001, and its
										// result goes to the activity's listener.
										resourcesManager.activity.mHelper
												.launchPurchaseFlow(
														resourcesManager.activity,
														SKUS.get(index), 10001,
														resourcesManager.activity.mPurchaseFinishedListener);
									}

								} else {
									// Users with an empty or "1" username spend coins locally.
									if (prefsGP.getString("username", "")
											.equals("")
											|| prefsGP
													.getString("username", "")
													.equals("1")) {
										// Example: a balance of 250 buying the 200-coin strawberry
										// leaves 50, which is saved, shown, and followed by
										// setting that item's flag key.
										if (coins >= coinsPrice.get(index)) {
											coins = coins
													- coinsPrice.get(index);
											prefsGP.edit()
													.putInt("coinsCollectedGP",
															coins).apply();

											coinsTxt.setText(resourcesManager.activity
													.getString(R.string.coins)
													+ " "
													+ String.valueOf(coins));

											inAppBillingPreferences
													.edit()
													.putBoolean(
															sharedPrefsSuccess
																	.get(index),
															true).apply();

											showToast(resourcesManager.activity
													.getString(R.string.store_purchase_successfull));
										} else {
											showToast(resourcesManager.activity
													.getString(R.string.store_purchase_no_coins));
										}
									} else {
										// For any other username, a balance above 15 is sent in
										// full to the server on a background thread; a balance of
										// 15 or less does nothing and shows no message.
										if (coins > 15) {
											// Snapshot taken before coins is zeroed below, so the
											// thread sends the pre-reset amount.
											final int credits = coins;

											final Thread thread = new Thread(
													new Runnable() {

														@Override
														public void run() {
															try {
																Random random = new Random();
																Post p = new Post();

																List<NameValuePair> params = new ArrayList<NameValuePair>();

																params.add(new BasicNameValuePair(
																		"username",
																		prefsGP.getString(
																				"username",
																				"null")));
																params.add(new BasicNameValuePair(
																		"credits",
																		credits
																				+ ""));
																// Random transaction id from 0 to 9999998.
																params.add(new BasicNameValuePair(
																		"trans_id",
																		random
																				.nextInt(9999999)
																				+ ""));

																p.getJSONFromUrl(
																		"http://backend.example/game/app/tracking.php?do=update_coins",
																		params);
															} catch (Exception e) {
																// Errors are only printed; the local reset below
																// runs without waiting for the request's result.
																e.printStackTrace();
															}
														}
													});
											thread.start();

											// The local balance is zeroed right after the thread
											// starts.
											coins = 0;
											prefsGP.edit()
													.putInt("coinsCollectedGP",
															coins).apply();

											coinsTxt.setText(resourcesManager.activity
													.getString(R.string.coins)
													+ " "
													+ String.valueOf(coins));

											showToast("Redeem successful!");
										}
									}
								}

							} else if (pSceneTouchEvent.isActionOutside()) {
								canBuy = false;
							} else if (pSceneTouchEvent.isActionCancel()) {
								canBuy = false;
							}
							// Calling super keeps ButtonSprite's pressed and normal states in step
							// with the touch.
							return super.onAreaTouched(pSceneTouchEvent,
									pTouchAreaLocalX, pTouchAreaLocalY);
						}
					};
					registerTouchArea(buyButton);
					rect.attachChild(buyButton);

					// Recomputed after every card, so the last card sets the limit: at x 2750 this
					// gives -(2750 - 1200 + 150) = -1700.
					entityEndX = -(rect.getX() - 1200 + 150);
				}

			}
		}

		// cancel button

		ButtonSprite button = new ButtonSprite(600, 85,
				resourcesManager.cancelbutton_region, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Calls super first for the button's pressed state and always returns true, so
				// this button consumes every touch it gets.
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (pSceneTouchEvent.isActionUp()) {

					// Detaches the store from its parent scene.
					parentScene.clearChildScene();
					resourcesManager.storeOpened = false;

					if (resourcesManager.bubble_sound != null)
						resourcesManager.bubble_sound.play();

					resourcesManager.storeScene = null;

					if (music != null)
						music.resume();
					// Pushes the local balance into the game scene and refreshes its purchase
					// state, unless the game has already finished.
					if (ResourcesManager.getInstance().gameScene != null
							&& !ResourcesManager.getInstance().gameFinishedInApp) {
						ResourcesManager.getInstance().gameScene.coinsCollected = coins;
						ResourcesManager.getInstance().gameScene
								.addToCoin();

						ResourcesManager.getInstance().gameScene
								.updateInAppBillingEvents();
					}
					// Moves the HUD back to y 0 when the store was opened with restoreHud set.
					if (restoreHud)
						camera.getHUD().setY(0);

					// During a boss fight its music is resumed, and any exception from that is
					// ignored.
					if (resourcesManager.isBossFight)
						try {
							resourcesManager.bossFightSound.resume();
						} catch (Exception e) {
						}
				}
				return true;
			}
		};
		button.setScale(0.7f);
		registerTouchArea(button);
		attachChild(button);

	}

	/**
	 * Reloads the balance from preferences instead of adjusting coins, so coins added elsewhere,
	 * such as by the invite reward, show up here.
	 */
	public void updateCoins() {
		coins = prefsGP.getInt("coinsCollectedGP", 0);
		coinsTxt.setText(resourcesManager.activity.getString(R.string.coins)
				+ " " + String.valueOf(coins));
	}

	/**
	 * Set first in the constructor and read by the cancel button.
	 */
	boolean restoreHud;

	/**
	 * Toasts must be shown on the UI thread, so this posts there and can be called from engine
	 * handlers or SDK callbacks.
	 */
	private void showToast(final String message) {
		resourcesManager.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(resourcesManager.activity, message,
						Toast.LENGTH_LONG).show();
			}
		});
	}

}
