/*
 * On a long press, shows a choice dialog for the pressed downloaded paper and passes the chosen
 * item to a DeleteConfirmListener, along with the labels and the paper. The dialog is built on the
 * DownloadTask's context, so that task must already have run doInBackground.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.adapter.DownloadListAdapter;
import com.lz.activity.huaibei.core.db.bean.Paper;

class PaperItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final DownloadTask owner;
	final DownloadListAdapter adapter;


	PaperItemLongClickListener(DownloadTask downloadTask, DownloadListAdapter adapter2) {
		owner = downloadTask;
		adapter = adapter2;

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Paper paper = (Paper) adapter.getItem(position);
		// The same array goes to the dialog and to the listener, so a clicked index maps to the
		// same label in both.
		final String[] array = new String[] {
				 "删除", "取消"  };

		new AlertDialog.Builder(owner.context).setTitle(R.string.pleaseSelect)
				.setItems(array, new DeleteConfirmListener(PaperItemLongClickListener.this, array, paper)).create().show();
		// Returning true consumes the long press, so the ordinary item click does not also fire.
		return true;
	}

}
