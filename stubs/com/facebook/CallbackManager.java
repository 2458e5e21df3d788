// Facebook SDK stand-in.
package com.facebook;

/**
 * Unlike the Facebook SDK's CallbackManager interface, this stub has no onActivityResult.
 */
public class CallbackManager {

	public static class Factory {

		public static CallbackManager create() {
			return new CallbackManager();
		}
	}
}
