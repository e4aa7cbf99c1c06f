/*
 * Handles taps on a paper in the DownloadBar: the first tap loads that paper's volume list through
 * a VolumeListLoader, and later taps toggle the visibility of the list already added.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.view.View;
import android.widget.LinearLayout;

import com.lz.activity.huaibei.app.entry.DownloadCenterActivity;
import com.lz.activity.huaibei.app.entry.widget.DownloadBarDelegate;

/**
 * 点击下载报纸，弹出报纸的所有版列表
 * 
 */
class DownloadItemListener
		implements DownloadBarDelegate {
	final DownloadCenterLoader loader;

	DownloadItemListener(DownloadCenterLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onItemClick(String tag, String contentId, LinearLayout container) {
		// VolumeListLoader tags the FrameLayout it adds with this same tag, so a match means the
		// volumes were already loaded into this container.
		View view = container.findViewWithTag(tag);
		if (view == null) {
			((DownloadCenterActivity) loader.context).showLoading();
			Object[] params = { loader.context, tag, contentId, container };
			new VolumeListLoader(loader).execute(params);
		} else {
			// Any other state, such as INVISIBLE, is left unchanged.
			if (view.getVisibility() == View.VISIBLE) {
				view.setVisibility(View.GONE);
			} else if (view.getVisibility() == View.GONE) {
				view.setVisibility(View.VISIBLE);
			}
		}
	}
}
