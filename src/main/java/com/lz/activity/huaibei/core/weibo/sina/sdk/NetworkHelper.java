/*
 * Reports whether the active connection is Wi-Fi. It returns false when there is no
 * ConnectivityManager or no active network, so false covers both offline and non-Wi-Fi.
 */
package com.lz.activity.huaibei.core.weibo.sina.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态.
 */
public class NetworkHelper {
	/**
	 * @return 当前连接是否为wifi
	 */
	public static boolean getNetworkState(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
