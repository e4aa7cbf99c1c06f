/*
 * Loads the list of downloaded papers off the UI thread and shows it in a list view. The caller
 * passes a context, a handler, the list view and a container, in that order, to execute.
 * doInBackground stores them in fields and then queries DownloadDao. onPostExecute runs on the UI
 * thread: it binds the adapter, notifies the handler and installs tap and long-press listeners.
 * Those listeners later read this task's context field.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lz.activity.huaibei.app.entry.adapter.DownloadListAdapter;
import com.lz.activity.huaibei.app.entry.dao.DownloadDao;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.List;

public class DownloadTask extends AsyncTask {

	Context context;
	Handler handler;
	private ListView listView;
	FrameLayout container;
	AdService dataCache = (AdService) ServiceLocator.getInstance().get(ChannelServiceKey.class);

	@Override
	protected Object doInBackground(Object... params) {
		// Parameters are positional: params[0..3] must be a Context, Handler, ListView and
		// FrameLayout, or these casts throw ClassCastException.
		context = (Context) params[0];
		handler = (Handler) (params[1]);
		listView = (ListView) params[2];
		container = (FrameLayout) params[3];
		return DownloadDao.getInstance().getDownloadedPapers();
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		DownloadListAdapter downloadListAdapter = new DownloadListAdapter(context, (List) result, listView);
		listView.setAdapter(downloadListAdapter);
		// The handler is told with message what = -1, after the adapter is already in place.
		handler.sendEmptyMessage(-1);
		// Both listeners get this task so they can reach its context, which is only set once
		// doInBackground has run.
		listView.setOnItemClickListener(new PaperItemClickListener(DownloadTask.this, downloadListAdapter));
		listView.setOnItemLongClickListener(new PaperItemLongClickListener(DownloadTask.this, downloadListAdapter));
	}
}
