/*
 * Click listener that finishes the DownloadCenterActivity it was built with, closing the download
 * center screen.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

//后台关闭事件监听器
class DownloadCenterCloseListener implements View.OnClickListener {

	final DownloadCenterActivity activity;
	DownloadCenterCloseListener(DownloadCenterActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();	
	}

}
