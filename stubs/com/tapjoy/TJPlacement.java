// Tapjoy stand-in: content is ready once the main thread ran on.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TJPlacement {

	private boolean contentAvailable, contentReady;

	public TJPlacement(Context context) {
	}

	public void requestContent() {
		contentAvailable = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				contentReady = true;
			}
		});
	}

	public boolean isContentAvailable() {
		return contentAvailable;
	}

	public boolean isContentReady() {
		return contentReady;
	}

	public void showContent() {
		// Only logs; Tapjoy shows the content.
		Log.i("Tapjoy", "offerwall shown");
	}
}
