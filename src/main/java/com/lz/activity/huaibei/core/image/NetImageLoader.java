/*
 * Loads images with no disk cache: each miss runs fetchBitmap on an eight-thread pool through
 * NetLoadThread, and NetLoadHandler returns the result to the DrawableLoadCallback. The memory map
 * is a synchronized wrapper, so loadAsync takes no lock of its own, though its containsKey and get
 * are two separate calls.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class NetImageLoader {	
	private static NetImageLoader instance = new NetImageLoader();
	private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(8);
	Map memoryCache;
	
	private NetImageLoader() {
		memoryCache = Collections.synchronizedMap(new HashMap());
	}
	
	final Drawable fetchBitmap(String url) {
		Drawable drawable ;
		Logger.d(url);
		// A null bitmap becomes a null Drawable, which NetLoadThread does not cache.
		Bitmap bitmap = BitmapUtils.loadBitmap(url);
		if (bitmap == null) {
			drawable = null;		
		}else {
			drawable = new BitmapDrawable(bitmap);
		}	
		return drawable;
	}

	public static NetImageLoader getInstance() {
		return instance;
	}

	public Drawable loadAsync(String url, DrawableLoadCallback callback) {
		if (memoryCache.containsKey(url)) {
			SoftReference reference = (SoftReference) memoryCache.get(url);
			if (reference.get() != null) {
				return (Drawable) reference.get();
			}
		}
		NetLoadHandler handler = new NetLoadHandler(this, callback, url);
		executor.execute(new NetLoadThread(this, url, handler));
		return null;
	}
}
