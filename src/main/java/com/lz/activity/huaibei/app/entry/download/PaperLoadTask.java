/*
 * Loads a paper's download records on a worker thread and shows them in a VolumeListView added on
 * top of the owner's container. The owner's handler gets message 1 before the query and -1 after
 * it. The view at index 0 is then hidden so the newly added list is what shows.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.os.AsyncTask;
import android.view.View;

import com.lz.activity.huaibei.app.entry.dao.DownloadDao;
import com.lz.activity.huaibei.app.entry.widget.VolumeListView;
import com.lz.activity.huaibei.core.db.bean.DownloadBean;
import com.lz.activity.huaibei.core.db.bean.Paper;

import java.util.List;

class PaperLoadTask extends AsyncTask {

	private Paper paper;
	
	final DownloadTask owner;
	
	PaperLoadTask(DownloadTask owner) {
		this.owner = owner; 
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		owner.handler.sendEmptyMessage(1);

		// The paper is kept in a field because onPostExecute needs it to build the list.
		paper = (Paper) params[0];
		return DownloadDao.getInstance().getDownloads(paper);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		owner.handler.sendEmptyMessage(-1);

		VolumeListView pl = new VolumeListView(owner.context, owner.container,
				paper, (List<DownloadBean>) result);
		owner.container.addView(pl);

		View subView = owner.container.getChildAt(0);
		subView.setVisibility(View.GONE);
	}
}
