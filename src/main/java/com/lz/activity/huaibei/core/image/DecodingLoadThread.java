/*
 * Does one decode as a pool task; the executor only calls run, never start. With a non-null url it
 * decodes, stores the result (even null) under the loader's monitor, and posts it; a null url
 * posts nothing.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class DecodingLoadThread extends Thread {
	final String url;
	final DecodingImageLoader loader;
	final Handler handler;
	
	DecodingLoadThread(DecodingImageLoader loader,String url,Handler handler){
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		if(url!=null) {
			Drawable drawable = loader.decodeBitmap(url);
			synchronized (loader) {
				loader.memoryCache.put(url, new SoftReference(drawable));
			}
			Message message = new Message();
			message.obj = drawable;
			handler.sendMessage(message);
		}
	}

}
