package com.lz.activity.huaibei.app.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lz.activity.huaibei.app.entry.BootActivity;
import com.lz.activity.huaibei.data.network.NetworkStatusManager;
import com.lz.activity.huaibei.data.network.NetworkType;
import com.lz.activity.huaibei.data.network.ServiceState;

public class DeviceNetStatusReceiver extends BroadcastReceiver {
	
	/**
	 * Returns false and sets the type to none only when there is no active network. Otherwise
	 * Wi-Fi wins whenever it is connected, then mobile. If neither applies, the previous type is
	 * kept.
	 */
	public boolean checkNetwork(Context context) {
		boolean rt = true;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mactiveNetInfo = connectivityManager.getActiveNetworkInfo();
		if (mactiveNetInfo == null) {
			NetworkStatusManager.getInstance().setNetworkType(NetworkType.none);
			rt = false;
		} else {
			NetworkInfo mMobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo mWifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWifiNetInfo != null && mWifiNetInfo.isConnected()) {
				NetworkStatusManager.getInstance().setNetworkType(NetworkType.wifi);
			} else if (mMobNetInfo != null) {
				NetworkStatusManager.getInstance().setNetworkType(NetworkType.mobile);
			}
		}
		
		return rt;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every connectivity broadcast pushes a service state, even when it has not changed.
		if (checkNetwork(context)) {
			NetworkStatusManager.getInstance().updateServiceState(context, ServiceState.avaliable);
		} else {
			NetworkStatusManager.getInstance().updateServiceState(context, ServiceState.unavaliable);
		}
		// The start waits for this first check (the system sends the current state on register).
		BootActivity.networkChecked = true;
	}

}
