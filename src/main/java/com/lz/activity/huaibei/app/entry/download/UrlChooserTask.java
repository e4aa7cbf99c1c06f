package com.lz.activity.huaibei.app.entry.download;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.NetworkUtils;

public class UrlChooserTask extends AsyncTask {
	private String urls;
	String title;
	Context context;

	/**
	 * 显示链接选择对话框
	 */
	protected void showDialog(String[] items) {
		super.onPostExecute(items);
		NetworkUtils.notifyError();
		// A null or empty array shows no dialog.
		if (items == null || items.length == 0)
			return;

		Dialog dlg = new android.app.AlertDialog.Builder(context)
				.setTitle(R.string.pleaseSelect).setItems(items,
						new UrlClickListener(this, items)).create();
		dlg.show();
	}

	protected String[] parseUrls(Object... params) {
		// Params are the Context, the URL string and the article title; the last two are read
		// through toString.
		context = (Context) params[0];
		urls = params[1].toString();
		title = params[2].toString();
		String[] items = urls.split(";");
		for (int i = 0; i < items.length; i++) {
			String item = items[i];
			if (!item.startsWith("http://") && !item.startsWith("https://")) {
				items[i] = "http://" + item;
			}
		}

		return items;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return this.parseUrls(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.showDialog((String[]) result);
	}

}
