/*
 * Dialog button listener that opens the system Wi-Fi settings screen through the stored context;
 * checkNetworkWithDialog uses it for its positive button.
 */
package com.lz.activity.huaibei.core.image;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class WifiSettingsListener implements
		DialogInterface.OnClickListener {

	final Context context;

	WifiSettingsListener(Context context) {

		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		context.startActivity(new Intent(
				"android.settings.WIFI_SETTINGS"));
	}
}
