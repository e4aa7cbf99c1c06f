/*
 * Template for tasks that deliver a local result first and an online result second. doInBackground
 * calls loadLocal and posts its result as message 0. It then calls loadOnline only when the
 * network is available and posts that result, or null, as message 1. WorkHandler passes both
 * messages to the matching callback along with the saved params.
 */
package com.lz.activity.huaibei.app.entry.download.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.lz.activity.huaibei.core.image.NetworkUtils;

/**
 * 加载基类 </br>
 * 提供模板方法，1.先加载本地；2.再加载远程.</br>
 */
public abstract class BaseLoadTask extends AsyncTask {
	/**
	 * Built when the task is constructed, so it uses the Looper of the constructing thread, and
	 * both callbacks run on that thread.
	 */
	private WorkHandler handler = new WorkHandler(this);
	Object[] params;
	private Context context;

	public abstract Object loadOnline(Object[] params);

	public abstract void onLocalLoaded(Object result, Object[] params);

	public abstract Object loadLocal(Object[] params);

	public abstract void onOnlineLoaded(Object result, Object[] params);

	public BaseLoadTask(Context context) {
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final Object doInBackground(Object[] params) {
		// Saved before any message is sent, because WorkHandler reads owner.params when it
		// delivers them.
		this.params = params;
		// 先加载本地
		Object localResult = loadLocal(params);
		Message msg_local = handler.obtainMessage();
		msg_local.what = 0;
		msg_local.obj = localResult;
		handler.sendMessage(msg_local);
		// 稍后加载在线资源.
		Message msg_online = handler.obtainMessage();
		msg_online.what = 1;
		// onOnlineLoaded is always called, with null when offline or when loadOnline returns null.
		Object onlineResult = null;
		if (NetworkUtils.isNetworkAvailable(context)) {
			onlineResult = loadOnline(params);
		}
		msg_online.obj = onlineResult;
		handler.sendMessage(msg_online);
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result) {
		// Final and empty of results: doInBackground returns null, and subclasses get their data
		// only through the two handler callbacks.
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
