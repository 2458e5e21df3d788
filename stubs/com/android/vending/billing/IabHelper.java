// Play billing helper stand-in: answers unpaid unless a test's own call asks for paid.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;

public class IabHelper {

	private static boolean answerPaid;

	public interface OnIabPurchaseFinishedListener {

		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public static class IabResult {

		private final boolean success;

		IabResult(boolean success) {
			this.success = success;
		}

		public boolean isFailure() {
			return !success;
		}
	}

	public static class Purchase {

		private final String sku;

		Purchase(String sku) {
			this.sku = sku;
		}

		public String getSku() {
			return sku;
		}
	}

	public IabHelper(Context context) {
	}

	public static void answerPaid(boolean paid) {
		answerPaid = paid;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		// Answers within this call; the Play helper reports only after its purchase screen
		// returns.
		listener.onIabPurchaseFinished(new IabResult(answerPaid), answerPaid ? new Purchase(sku) : null);
	}
}
