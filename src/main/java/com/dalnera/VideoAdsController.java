/*
 * Fetches a NativeX ad for the player-event placement and pays 20 coins when the video completes.
 * One shared listener chains the steps: FETCHED shows the ready ad with the same listener, and
 * VIDEO_COMPLETED calls addCoins.
 */
package com.dalnera;

import com.dalnera.manager.ResourcesManager;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEventV2;

public class VideoAdsController {

	private static final NativeXAdPlacement PLACEMENT = NativeXAdPlacement.Player_Generated_Event;

	private static final OnAdEventV2 rewardListener = new OnAdEventV2() {
		@Override
		public void onEvent(AdEvent event, String message) {
			// Looked up on each event, so prepareManager must already have stored the activity.
			GameActivity activity = ResourcesManager.getInstance().activity;
			if (event == AdEvent.FETCHED)
				MonetizationManager.showReadyAd(activity, PLACEMENT, this);
			else if (event == AdEvent.VIDEO_COMPLETED)
				activity.addCoins(20);
		}
	};

	// The store passes false; no caller passes true.
	public static void showVideoAd(boolean option) {
		MonetizationManager.fetchAd(ResourcesManager.getInstance().activity,
				PLACEMENT, rewardListener);
	}
}
