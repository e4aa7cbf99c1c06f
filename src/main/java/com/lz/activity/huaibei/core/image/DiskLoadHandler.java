/*
 * Hands the finished load, possibly null, to the ImageCallback with the url it was created for, on
 * the thread that created the handler.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class DiskLoadHandler extends Handler {
	final String url;
	final ImageCallback callback;
	final DiskImageLoader loader;
	
	DiskLoadHandler(DiskImageLoader loader,ImageCallback callback,String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}
	
	@Override
	public void handleMessage(Message msg) {
		callback.onImageLoaded((Drawable) msg.obj, url);
	}
}
