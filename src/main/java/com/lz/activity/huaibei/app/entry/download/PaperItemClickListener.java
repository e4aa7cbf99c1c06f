/*
 * Opens a downloaded paper on tap: reads the Paper at the tapped position from the adapter and
 * passes it to a new PaperLoadTask built with the owning DownloadTask.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.app.entry.adapter.DownloadListAdapter;
import com.lz.activity.huaibei.core.db.bean.Paper;

class PaperItemClickListener implements AdapterView.OnItemClickListener {

	final DownloadTask owner;
	final DownloadListAdapter adapter;

	PaperItemClickListener(DownloadTask downloadTask, DownloadListAdapter adapter2) {
		owner = downloadTask;
		adapter = adapter2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Paper paper = (Paper) adapter.getItem(position);
		// Only slot 0 is filled; slot 1 stays null.
		Object[] params = new Object[2];
		params[0] = paper;
		new PaperLoadTask(owner).execute(params);

	}

}
