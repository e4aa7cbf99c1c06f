/*
 * Back-button listener for the download panel. It shows the activity's first container child again
 * and removes the inflated panel view. It then restarts a DownloadTask with the activity's
 * context, handler, list and container. It reaches the activity through the open listener that
 * created it.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

import com.lz.activity.huaibei.app.entry.download.DownloadTask;

//关闭下载中心
class DownloadPanelCloseListener implements View.OnClickListener {

	final DownloadPanelOpenListener openListener;
	DownloadPanelCloseListener(DownloadPanelOpenListener openListener){
		this.openListener = openListener;
	}
	@Override
	public void onClick(View v) {
		openListener.activity.container.getChildAt(0).setVisibility(View.VISIBLE);
		openListener.activity.container.removeView(openListener.activity.view);
		Object[] params = new Object[] { openListener.activity.context,
				openListener.activity.handler, openListener.activity.paperList,
				openListener.activity.container };
		new DownloadTask().execute(params);
	}

}
