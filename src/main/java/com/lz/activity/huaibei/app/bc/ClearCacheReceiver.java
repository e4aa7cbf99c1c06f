/*
 * Reinitialises the data manager's helper and logs the database reference before and after. It
 * then stops DefaultApplicationServiceImpl and kills its own process.
 */
package com.lz.activity.huaibei.app.bc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.lz.activity.huaibei.app.service.DefaultApplicationServiceImpl;
import com.lz.activity.huaibei.core.image.Logger;

public class ClearCacheReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.d("begin receive ClearCacheReceiver.");
		Log.e("receiver", "" + DefaultApplicationServiceImpl.dataService.getDataManager().getDatabase());
		// initHelper only reassigns the helper, so both log lines show the same database
		// reference.
		DefaultApplicationServiceImpl.dataService.getDataManager().initHelper();
		Log.e("receiver", "" + DefaultApplicationServiceImpl.dataService.getDataManager().getDatabase());
		Logger.d("end receive ClearCacheReceiver.");
		
		context.stopService(new Intent(context, DefaultApplicationServiceImpl.class));
		// Nothing runs after this call. The stop request is sent first for that reason.
		Process.killProcess(Process.myPid());
	}
}
