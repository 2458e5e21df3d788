// Fyber stand-in.
package com.fyber.requesters;

import android.content.Intent;

public interface RequestCallback {

	void onAdAvailable(Intent intent);
}
