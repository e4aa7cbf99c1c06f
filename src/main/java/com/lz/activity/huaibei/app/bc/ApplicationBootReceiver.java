/*
 * Handles only the first broadcast in a process. If that broadcast's action is "application_boot",
 * it marks the network service state as available and starts DefaultApplicationServiceImpl with
 * reqCode 2.
 */
package com.lz.activity.huaibei.app.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lz.activity.huaibei.data.network.NetworkStatusManager;
import com.lz.activity.huaibei.data.network.ServiceState;
import com.lz.activity.huaibei.app.service.DefaultApplicationServiceImpl;

public class ApplicationBootReceiver extends BroadcastReceiver {

	/**
	 * The flag is static, so it guards once per process. It is set before the action is checked,
	 * so a first broadcast with any other action also disables all later handling.
	 */
	private static boolean started = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!started) {
			started = true;
			String action = intent.getAction();
			if (action.equals("application_boot")) {
				Log.i("ApplicationBootReceiver", "Application has booted");
				
				NetworkStatusManager.getInstance().updateServiceState(context, ServiceState.avaliable);
				
				Intent ads = new Intent(context, DefaultApplicationServiceImpl.class);
				ads.putExtra("reqCode", 2);
				context.startService(ads);
			}
		}
	}
}
