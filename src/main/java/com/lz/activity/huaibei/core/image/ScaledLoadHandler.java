/*
 * Passes the cropped Drawable, or null when decoding failed, to the DrawableLoadCallback with its
 * url, on the thread whose Looper created the handler.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ScaledLoadHandler extends Handler {
	final ScaledImageLoader loader;
	final DrawableLoadCallback callback;
	final String url;
	ScaledLoadHandler(ScaledImageLoader loader,DrawableLoadCallback callback,String url) {
		this.loader = loader;
		this.callback = callback;
		this.url= url;
	}
	
	@Override
	public void handleMessage(Message msg) {
		callback.onDrawableLoaded((Drawable) msg.obj, url);
	}
}
