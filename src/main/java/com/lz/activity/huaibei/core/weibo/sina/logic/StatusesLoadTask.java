/*
 * Loads one user's timeline: doInBackground unpacks the arguments, asks StatusApi.userTimeline for
 * the page and hands the outcome to a ResultCallback on the main thread. On success parseStatuses
 * turns the JSON into Statuses, and its partial-result rule means the list may be shorter than the
 * response.
 */
package com.lz.activity.huaibei.core.weibo.sina.logic;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.lz.activity.huaibei.app.entry.fragment.ResultCallback;
import com.lz.activity.huaibei.core.weibo.sina.net.AccessToken;
import com.lz.activity.huaibei.core.weibo.sina.net.RequestListener;
import com.lz.activity.huaibei.core.weibo.sina.request.FeatureType;
import com.lz.activity.huaibei.core.weibo.sina.request.StatusApi;
import com.lz.activity.huaibei.core.weibo.sina.sdk.RequestException;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 读取一个用户发布的微博.
 * 参数依次为: context, count, 用户昵称, AccessToken, sinceId, maxId, page, ResultCallback.
 * 结果在主线程交给ResultCallback: 成功时 onResult(1, 微博列表), 失败时 onResult(0, 错误信息).
 */
public class StatusesLoadTask extends AsyncTask {

	/**
	 * JSON出错时返回已解析的部分.
	 */
	public static ArrayList parseStatuses(String result) {
		// Example: if getJSONObject fails on the third element of "statuses", the loop stops and
		// the first two are returned. A missing "statuses" key gives an empty list.
		ArrayList list = new ArrayList();
		try {
			JSONArray statuses = new JSONObject(result).getJSONArray("statuses");
			for (int i = 0; i < statuses.length(); i++) {
				list.add(new Statuses().parse(statuses.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected Object doInBackground(Object... params) {
		int count = ((Integer) params[1]).intValue();
		String screenName = (String) params[2];
		AccessToken token = (AccessToken) params[3];
		long sinceId = ((Long) params[4]).longValue();
		long maxId = ((Long) params[5]).longValue();
		int page = ((Integer) params[6]).intValue();
		final ResultCallback callback = (ResultCallback) params[7];
		// The callback can run on any thread, so results are posted to a Handler on the main
		// looper and the callback always runs on the main thread.
		final Handler main = new Handler(Looper.getMainLooper());
		new StatusApi(token).userTimeline(screenName, sinceId, maxId, count, page, false, FeatureType.ALL, false,
				new RequestListener() {
					public void onComplete(String response) {
						// Parsing happens before the post, off the main thread; only the finished
						// list is passed to the main thread.
						final ArrayList list = parseStatuses(response);
						main.post(new Runnable() {
							public void run() {
								// A null callback is allowed, and the result is then dropped.
								if (callback != null) {
									callback.onResult(1, list);
								}
							}
						});
					}

					public void onError(final RequestException e) {
						main.post(new Runnable() {
							public void run() {
								if (callback != null) {
									callback.onResult(0, e.getMessage());
								}
							}
						});
					}
				});
		return null;
	}
}
