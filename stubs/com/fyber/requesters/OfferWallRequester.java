// Fyber stand-in.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

public class OfferWallRequester {

	private final RequestCallback callback;

	private OfferWallRequester(RequestCallback callback) {
		this.callback = callback;
	}

	public static OfferWallRequester create(RequestCallback callback) {
		return new OfferWallRequester(callback);
	}

	public void request(Context context) {
		// Answers at once; Fyber asks its server first.
		callback.onAdAvailable(new Intent("com.fyber.OFFERWALL"));
	}
}
