/*
 * Tapping a status picture opens the zoom view with the middle-size image URL, or with the
 * thumbnail URL when the status has no middle-size image.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.view.View;

import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

/**
 * 点微博的配图: 打开大图.
 */
class PictureClickListener implements View.OnClickListener {
	final WeiboDiscussActivity activity;
	final Statuses statuses;

	PictureClickListener(WeiboDiscussActivity activity, Statuses statuses) {
		this.activity = activity;
		this.statuses = statuses;
	}

	@Override
	public void onClick(View v) {
		activity.openPictureZoom(statuses.getBmiddlePic() != null ? statuses.getBmiddlePic() : statuses.getThumbnailPic());
	}
}
