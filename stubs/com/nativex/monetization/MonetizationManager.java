// NativeX stand-in: a shown ad plays to its end at once.
package com.nativex.monetization;

import android.app.Activity;

import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.enums.NativeXAdPlacement;
import com.nativex.monetization.listeners.OnAdEventV2;

import java.util.EnumSet;
import java.util.Set;

public class MonetizationManager {

	private static final Set<NativeXAdPlacement> ready = EnumSet.noneOf(NativeXAdPlacement.class);

	public static boolean isAdReady(NativeXAdPlacement placement) {
		return ready.contains(placement);
	}

	public static void fetchAd(Activity activity, NativeXAdPlacement placement, OnAdEventV2 listener) {
		ready.add(placement);
		// Reports FETCHED within the call; NativeX fetches over the network and reports later.
		listener.onEvent(AdEvent.FETCHED, placement.name());
	}

	public static void showReadyAd(Activity activity, NativeXAdPlacement placement, OnAdEventV2 listener) {
		if (ready.remove(placement) && listener != null)
			listener.onEvent(AdEvent.VIDEO_COMPLETED, placement.name());
	}
}
