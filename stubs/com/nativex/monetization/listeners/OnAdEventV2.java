// NativeX stand-in.
package com.nativex.monetization.listeners;

import com.nativex.monetization.enums.AdEvent;

public interface OnAdEventV2 {

	void onEvent(AdEvent event, String message);
}
