// NativeX stand-in.
package com.nativex.monetization.enums;

public enum AdEvent {
	/**
	 * Only two of NativeX's events.
	 */
	FETCHED, VIDEO_COMPLETED
}
