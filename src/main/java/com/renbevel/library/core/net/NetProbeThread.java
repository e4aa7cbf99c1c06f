/*
 * Runs on its own thread, asks ConnectivityManager for the active network, and reports wifi,
 * mobile or other to NetManager.setNetType.
 */
package com.renbevel.library.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Looks up the active network and tells NetManager its type.
 */
class NetProbeThread extends Thread {

	final NetManager manager;
	final Context context;

	NetProbeThread(NetManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void run() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			manager.setNetType(NetType.wifi);
		} else if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
			manager.setNetType(NetType.mobile);
		} else {
			// Having no active network (null info) and any other network type both end up here as
			// other.
			manager.setNetType(NetType.other);
		}
	}
}
