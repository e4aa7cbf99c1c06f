/*
 * Fetches the topic channel list over HTTP in the background, then installs a fresh
 * TopicChannelAdapter on the fragment's grid on the UI thread. The request carries type 2, the
 * current user id and size 20. The response stream goes to NewsChannelTitleParser, whose map is
 * read for the list under "newChanneltitles". The pull-to-refresh indicator is stopped whatever
 * the outcome, and a toast reports success, an empty result or a network problem.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.os.AsyncTask;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.parser.NewsChannelTitleParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class TopicChannelFetchTask extends AsyncTask {
	final TopicGridFragment fragment;

	TopicChannelFetchTask(TopicGridFragment paramTopicGridFragment) {
		this.fragment = paramTopicGridFragment;
	}

	@Override
	protected Object doInBackground(Object[] paramArrayOfObject) {
		Object localObject;
		try {
			HttpURLConnection localHttpURLConnection = (HttpURLConnection) new URL(UrlConstants.baseUrl + "/app/queryZTChannel.do?type=2&userId=" + AppConfig.userId + "&size=20").openConnection();
			localHttpURLConnection.setRequestProperty("Content-Type", "text/html;charset=gb2312");
			localHttpURLConnection.setRequestProperty("Connection", "Keep-Alive");
			localHttpURLConnection.setRequestProperty("Charset", "gb2312");
			InputStream localInputStream = localHttpURLConnection.getInputStream();
			if (localInputStream != null) {
				localObject = NewsChannelTitleParser.getInstance().parseChannelTitles(localInputStream);
				localInputStream.close();
			} else {
				localObject = null;
			}
		} catch (Exception localException) {
			// Any failure yields an empty map rather than null, so onPostExecute treats it as a
			// response without a channel list and shows an error toast.
			localObject = new HashMap();
			localException.printStackTrace();
		}
		return localObject;
	}

	@Override
	protected void onPostExecute(Object paramObject) {
		super.onPostExecute(paramObject);
		this.fragment.refreshView.onRefreshComplete();
		Map localMap = (Map) paramObject;
		// A null result, which comes from a missing stream, or a map without the list key ends in
		// an error toast. The toast text depends on whether the network is available.
		if ((paramObject != null) && (localMap.get("newChanneltitles") != null)) {
			ArrayList localArrayList = (ArrayList) localMap.get("newChanneltitles");
			TopicChannelAdapter localTopicChannelAdapter = new TopicChannelAdapter(this.fragment, localArrayList, this.fragment.context);
			this.fragment.gridView.setAdapter(localTopicChannelAdapter);
			// Passes the same list the constructor received, so this call only triggers a redraw.
			localTopicChannelAdapter.setChannelTitles(localArrayList);
			ToastUtils.show(this.fragment.context, "已是最新数据");
		} else if (NetworkUtils.isNetworkAvailable(this.fragment.context))
			ToastUtils.show(this.fragment.context, R.string.noDatasError);
		else
			ToastUtils.show(this.fragment.context, R.string.noDatasErrorORNetError);
	}
}
