/*
 * Takes the two-element array [ImageView, Bitmap] that ImageLoadThread sends and sets the bitmap
 * on the view on this handler's thread; the message code is not checked.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 把ImageLoadThread下载好的图片显示到它的ImageView上.
 */
class ImageLoadHandler extends Handler {
	final Context context;

	ImageLoadHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		Object[] result = (Object[]) msg.obj;
		((ImageView) result[0]).setImageBitmap((Bitmap) result[1]);
	}
}
