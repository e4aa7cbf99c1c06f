/*
 * Passes a finished decode, possibly null, to the DecodingCallback with the url it was built for,
 * on the thread whose Looper created it.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class DecodingLoadHandler extends Handler {
	final String url;
	final DecodingImageLoader loader;
	final DecodingCallback callback;
	 DecodingLoadHandler(DecodingImageLoader loader,DecodingCallback callback,String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}
	 
	 @Override
	public void handleMessage(Message msg) {
		callback.onDecoded((Drawable) msg.obj, url);
	}
}
