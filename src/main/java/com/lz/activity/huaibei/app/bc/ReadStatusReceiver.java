/*
 * Reacts to "read_status_changed" by comparing the mode cached under "read_status" with
 * NetworkProvider's current mode. If they match it returns quietly. Otherwise it stores the
 * current mode and logs the change.
 */
package com.lz.activity.huaibei.app.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lz.activity.huaibei.data.network.NetworkMode;
import com.lz.activity.huaibei.data.network.NetworkProvider;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.ServiceLocator;

public class ReadStatusReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String type = intent.getAction();
		if (type.equals("read_status_changed")) {
			
			if (type.equals("read_status_changed")) {
				// The service is looked up under ChannelServiceKey and cast to AdService. If none
				// is found, the cache step is skipped but the log below still runs.
				AdService adService = (AdService) ServiceLocator.getInstance().get(ChannelServiceKey.class);
				if (adService != null) {
					Object o = adService.getCache().get("read_status");
					if (o != null) {
						Log.i("ReadStatus", "Read status cache is : " + o.toString());
						// The cached value is compared by parsing its text back into a
						// NetworkMode.
						if (NetworkMode.parse(o.toString()) == NetworkProvider.getInstance().getMode()) {
							return;
						}
					}
					adService.getCache().put("read_status", NetworkProvider.getInstance().getMode());
				}
				
				Log.i("ReadStatusReceiver", "接收到改变阅读状态广播，将改为：" + NetworkProvider.getInstance().getMode());
			}
		}
	}
}
