// NativeX stand-in.
package com.nativex.monetization.enums;

public enum NativeXAdPlacement {
	/**
	 * Only two of NativeX's placements.
	 */
	Store_Open, Player_Generated_Event
}
