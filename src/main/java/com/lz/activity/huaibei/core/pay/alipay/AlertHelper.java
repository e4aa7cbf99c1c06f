package com.lz.activity.huaibei.core.pay.alipay;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a payment message in a dialog with an icon and an OK button.
 */
public class AlertHelper {

	public static void showAlert(Activity activity, String title, String message, int iconRes) {
		// With a null listener, OK only dismisses. Like any dialog, this must run on the UI
		// thread.
		new AlertDialog.Builder(activity).setIcon(iconRes).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
