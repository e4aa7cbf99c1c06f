/*
 * Delivers the fetched Drawable, null when fetching failed, to the DrawableLoadCallback with its
 * url, on the thread whose Looper created the handler.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class NetLoadHandler extends Handler {
	final String url;
	final DrawableLoadCallback callback;
	final NetImageLoader loader;
	NetLoadHandler(NetImageLoader loader,DrawableLoadCallback callback,String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}
	
	@Override
	public void handleMessage(Message msg) {
		callback.onDrawableLoaded((Drawable) msg.obj, url);
	}
	
}
