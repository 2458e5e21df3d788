/*
 * Shows the stored coin count in a HUD and gathers bought power-ups. The constructor reads
 * coinsCollectedGP, installs a HUD holding one coin text on the shared camera, and fills it
 * through addToCoin. updateInAppBillingEvents moves each set purchase flag into powerUps.
 */
package com.dalnera.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.cubic.adventuresofdwarf.R;
import com.dalnera.manager.ResourcesManager;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;

public class GameScene extends Scene {

	private static final String[] POWER_UPS = { "mushroom", "flower", "star",
			"hidden_block" };

	private ResourcesManager resourcesManager = ResourcesManager.getInstance();
	private Text coinsText;

	public int coinsCollected;
	public List<String> powerUps = new ArrayList<String>();

	public GameScene() {
		coinsCollected = resourcesManager.activity.getSharedPreferences(
				"play_games", Context.MODE_PRIVATE).getInt("coinsCollectedGP", 0);

		Scene hud = new Scene();
		// Needs fontSmall, so loadStoreResources must have run before this scene is built.
		coinsText = new Text(150, 650, resourcesManager.fontSmall, "",
				resourcesManager.vbom);
		hud.attachChild(coinsText);
		resourcesManager.camera.setHUD(hud);
		addToCoin();
	}

	public void addToCoin() {
		coinsText.setText(resourcesManager.activity.getString(R.string.coins)
				+ " " + String.valueOf(coinsCollected));
	}

	public void updateInAppBillingEvents() {
		SharedPreferences inAppBillingPreferences = resourcesManager.activity
				.getSharedPreferences("in_app_billing_prefs",
						Context.MODE_PRIVATE);
		// Flags are checked in the order of POWER_UPS and each is cleared once added, so a
		// purchase is collected once and a second call adds nothing.
		for (String powerUp : POWER_UPS) {
			if (inAppBillingPreferences.getBoolean(powerUp, false)) {
				powerUps.add(powerUp);
				inAppBillingPreferences.edit().putBoolean(powerUp, false).apply();
			}
		}
	}
}
