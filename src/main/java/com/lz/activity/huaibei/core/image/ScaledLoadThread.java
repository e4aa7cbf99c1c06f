/*
 * Runs one download, decode and crop as a pool task.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class ScaledLoadThread extends Thread {
	String url;
	Handler  handler;
	final ScaledImageLoader loader; 
	public ScaledLoadThread(ScaledImageLoader loader, String url,
			Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Drawable drawable = loader.decodeScaled(url);
		// Without braces this if covers only the synchronized block, so null results are not
		// cached but the message below is sent either way.
		if(drawable!=null)
		synchronized (loader) {
			loader.memoryCache.put(url, new SoftReference(drawable));
		}
		Message msg = new Message();
		msg.obj = drawable;
		handler.sendMessage(msg);
	}

}
