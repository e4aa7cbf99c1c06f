/*
 * Runs one fetch as a pool task. Only a non-null result enters the memory cache, so a failed url
 * is fetched again on the next request; the message is posted either way.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class NetLoadThread extends Thread {
	final NetImageLoader loader ;
	String url;
	Handler handler;
	public NetLoadThread(NetImageLoader loader,String url,Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		Drawable drawable = loader.fetchBitmap(url);
		if(drawable!=null)
		loader.memoryCache.put(url, new SoftReference(drawable));
		Message message = new Message();
		message.obj = drawable;
		handler.sendMessage(message);
		
	}

}
