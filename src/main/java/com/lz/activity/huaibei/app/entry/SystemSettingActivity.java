/*
 * Settings list with a single entry that clears the cache. Tapping that entry shows a spinner
 * dialog and starts a ClearCacheThread built with this activity. A SystemSettingHandler built with
 * the activity sits in the handler field, and showToast gives other code a short toast.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.lz.activity.huaibei.R;

/**
 * 系统设置
 */
public class SystemSettingActivity extends ListActivity {

	Handler handler = new SystemSettingHandler(this);
	ProgressDialog progressDialog;
	String[] items = { "清除缓存" };

	public void showToast(String info) {
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_setting);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setTitle("清除缓存");
		progressDialog.setMessage("正在清除缓存...");
		progressDialog.setIndeterminate(false);
		// The adapter shows the items array, so position 0 is the cache-clearing row.
		ListAdapter adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_expandable_list_item_1, items);
		setListAdapter(adapter);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		switch (position) {
		case 0:
			// The dialog is shown before the thread starts, so the spinner is already visible
			// while clearing runs.
			progressDialog.show();
			new ClearCacheThread(this).start();
			break;
		case 1:
			Toast.makeText(this, "设置完成", Toast.LENGTH_SHORT).show();
			break;

		}

	}
}
