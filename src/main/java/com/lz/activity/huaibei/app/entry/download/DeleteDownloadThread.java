/*
 * Deletes a downloaded paper off the UI thread. It removes the paper's folder under the download
 * directory, then its database rows, then its entries in the cached downloads list and the
 * adapter. Finally it signals the activity's handler and cancels the progress dialog it was given.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.app.ProgressDialog;
import android.os.Looper;

import com.lz.activity.huaibei.app.entry.DownloadCenterActivity;
import com.lz.activity.huaibei.app.entry.dao.DownloadDao;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.DownloadBean;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;

class DeleteDownloadThread extends Thread {
	final DeleteConfirmListener owner;
	final ProgressDialog dialog; 
	
	DeleteDownloadThread(DeleteConfirmListener owner, ProgressDialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		/** Delete file first. */
		File targetFile = new File(AppPaths.downloadDir + "/"
				+ owner.paper.getId());
		NetworkUtils.deleteRecursively(targetFile);

		/** Delete records later. */
		DownloadBean bean = new DownloadBean();
		bean.setPaperId(owner.paper.getId());
		DownloadDao.getInstance().deletePaperDownloads(bean);
		
		// The list is shared through the owner chain's data store; removing through the iterator
		// drops every bean with the deleted paper id without a ConcurrentModificationException.
		List<DownloadBean> cached = (List<DownloadBean>) owner.owner.owner.dataCache.getDataStore().get("downloads");
		if (cached != null) {
			Iterator<DownloadBean> iterator = cached.iterator();
			while (iterator.hasNext()) {
				DownloadBean next = iterator.next();
				if (next.getPaperId() == bean.getPaperId()) {
					iterator.remove();
				}
			}
		}
		owner.owner.adapter.removePaperById(owner.paper
				.getId());
		((DownloadCenterActivity) owner.owner.owner.context)
				.getHandler()
				.sendEmptyMessage(4);
		// Looper.prepare gives this worker thread a looper before the dialog is cancelled from it,
		// and Looper.loop then keeps the thread serving its queue until that looper quits.
		Looper.prepare();

		dialog.cancel();
		Looper.loop();
	}
}
