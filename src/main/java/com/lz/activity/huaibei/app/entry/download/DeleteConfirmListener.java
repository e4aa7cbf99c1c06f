/*
 * Handles the choice made in a paper's long-click menu. Only the entry whose label equals the
 * literal in onClick starts deletion: it shows a progress dialog and hands that dialog to a
 * DeleteDownloadThread, which removes the paper's files and records.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.image.NetworkUtils;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final PaperItemLongClickListener owner;

	final String[] items;
	final Paper paper;
	
	DeleteConfirmListener(PaperItemLongClickListener owner, String[] items, Paper paper) {
		this.owner = owner; 
		this.items = items;
		this.paper = paper;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int position) {
		// position indexes the same items array the dialog showed, so labels and order must stay
		// in step.
		if (items[position].equals("删除")) {
			final ProgressDialog pd = NetworkUtils.showProgressDialogRes(
					owner.owner.context, R.string.tip, R.string.deleting);

			Thread deletionThread = new DeleteDownloadThread(this, pd);
			deletionThread.start();
		} 
	}
}
