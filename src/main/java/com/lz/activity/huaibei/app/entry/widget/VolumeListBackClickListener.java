/*
 * Handles the back button of the volume list. It removes the list from its container, shows the
 * container's first child again and sends empty message 6 to the hosting DownloadCenterActivity's
 * handler.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;

import com.lz.activity.huaibei.app.entry.DownloadCenterActivity;

final class VolumeListBackClickListener implements View.OnClickListener {
	
	final VolumeListView view;
	
	VolumeListBackClickListener(VolumeListView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		
		view.container.removeViewAt(1);
		view.container.getChildAt(0).setVisibility(View.VISIBLE);
		
		DownloadCenterActivity dca = (DownloadCenterActivity) view.getContext();
		dca.handler.sendEmptyMessage(6);
	}

}
