// Facebook SDK stand-in: answers a cancel unless a test's own call asks for success.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

	private static boolean answerSuccess;

	private FacebookCallback<Result> callback;

	public static class Result {
	}

	public AppInviteDialog(Activity activity) {
	}

	public static void answerSuccess(boolean success) {
		answerSuccess = success;
	}

	public static boolean canShow() {
		return true;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		this.callback = callback;
	}

	/**
	 * Answers within this call; the SDK shows a dialog and reports later.
	 */
	public void show(AppInviteContent content) {
		if (answerSuccess)
			callback.onSuccess(new Result());
		else
			callback.onCancel();
	}
}
