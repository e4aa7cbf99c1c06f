/*
 * Shuts the app down after the user confirms exit. onPreExecute shows an exiting dialog.
 * doInBackground cancels notification 0, empties the application's activity stack and broadcasts a
 * cache-clear intent. onPostExecute closes the dialog, finishes the welcome screen and ends the
 * process.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.NetworkUtils;

@SuppressWarnings({ "rawtypes", "unchecked" })
class ExitAppTask extends AsyncTask {
	final WelcomeActivity activity;
	private ProgressDialog progressDialog;

	// Monitor for the shutdown block in onPostExecute.
	private Integer lock = Integer.valueOf(0);
	
	ExitAppTask(WelcomeActivity welcomeactivity) {
		this.activity = welcomeactivity;
	}

	
	protected Object doInBackground(Object aobj[]) {
		Message message = activity.handler.obtainMessage();
		message.what = 4;
		activity.handler.sendMessage(message);
		NotificationManager notificationmanager = (NotificationManager) activity.context
				.getSystemService("notification");
		notificationmanager.cancel(0);
		if (activity.app != null) {
			// Logs the stack size before and after clear, so the second value shows whether the
			// clear emptied it.
			Log.e("welcome",
					(new StringBuilder()).append("")
							.append(activity.app.getActivityStack()
									.count()).toString());
			activity.app.getActivityStack().clear();
			Log.e("welcome",
					(new StringBuilder()).append("")
							.append(activity.app.getActivityStack()
									.count()).toString());
		}
		Intent intent = new Intent(
				"com.xy.activity.CLEAR_CACHE");
		activity.sendBroadcast(intent);
		return null;
	}

	
	protected void onPostExecute(Object obj) {
		super.onPostExecute(obj);
		synchronized(lock){
			progressDialog.dismiss();
			System.gc();
			activity.finish();
			// System.exit(0) ends the whole process, so no screen runs any code after this point.
			System.exit(0);			
		}
	}

	
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = NetworkUtils.showProgressDialogRes(
				activity.context, R.string.tip,
				R.string.exiting);
	}
}
