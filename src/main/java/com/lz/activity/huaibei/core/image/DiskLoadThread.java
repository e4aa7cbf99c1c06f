package com.lz.activity.huaibei.core.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.SoftReference;

class DiskLoadThread extends Thread {
	final String url;
	final Handler handler;
	final DiskImageLoader loader;
	DiskLoadThread(DiskImageLoader loader,String url,Handler handler) {
		this.loader = loader;this.url =url;this.handler = handler;
	}
	
	@Override
	public void run() {
		if(url!=null) {
			Log.d("hu","image Url : " + url);
			Drawable drawable;
			// Loads of one address wait for each other: a cache file that another load has created
			// but not yet filled decodes as nothing and is deleted, and neither load shows the picture.
			synchronized (url.intern()) {
				drawable = loader.loadDrawable(url);
			}
			synchronized (loader) {
				loader.memoryCache.put(url, new SoftReference(drawable));
			}
			Message message = new Message();
			message.obj = drawable;
			handler.sendMessage(message);
		}
		
	}
	
}
