/*
 * Handles a click on the picture of a reposted status: it takes the retweeted status of the status
 * given at construction and asks the activity to open that picture in the zoom view.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.view.View;

import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

/**
 * 点被转发微博的配图: 打开大图.
 */
class SubPictureClickListener implements View.OnClickListener {
	final WeiboDiscussActivity activity;
	final Statuses statuses;

	SubPictureClickListener(WeiboDiscussActivity activity, Statuses statuses) {
		this.activity = activity;
		this.statuses = statuses;
	}

	@Override
	public void onClick(View v) {
		Statuses retweeted = statuses.getRetweetedStatus();
		// Uses the middle-size picture when present and falls back to the thumbnail; the status
		// must have a retweeted status.
		activity.openPictureZoom(retweeted.getBmiddlePic() != null ? retweeted.getBmiddlePic() : retweeted.getThumbnailPic());
	}
}
