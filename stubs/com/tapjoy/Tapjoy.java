// Tapjoy stand-in.
package com.tapjoy;

import android.content.Context;

public class Tapjoy {

	private static boolean connected;

	public static void connect(Context context) {
		// Instant; Tapjoy connects over the network.
		connected = true;
	}

	public static boolean isConnected() {
		return connected;
	}
}
