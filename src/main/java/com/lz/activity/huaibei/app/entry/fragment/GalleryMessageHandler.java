/*
 * Applies carousel moves on the handler's thread. Message 0 selects gallery position arg1 and
 * passes the same index to gallery.ads; other codes are ignored.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 接收更改图片的handler
 */
class GalleryMessageHandler extends Handler {
	final MyGallery gallery;

	GalleryMessageHandler(MyGallery galleryView) {
		super();
		gallery = galleryView;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 0:
			gallery.setSelection(msg.arg1);
			gallery.ads.setCurrentPosition(msg.arg1);
			break;

		default:
			break;
		}
	}
}
