/*
 * Keeps decoded bitmaps in one static map keyed by URL, so every ImageCache instance sees the same
 * entries, including the one ImageLoadThread creates per download; all access is synchronized on
 * that map.
 */
package com.lz.activity.huaibei.core.weibo.sina.logic;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 微博头像和图片的内存缓存, 以图片地址为键, 各页面共用.
 */
public class ImageCache {
	private static final Map<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	public Bitmap getBitmap(String url) {
		if (url == null) {
			return null;
		}
		synchronized (cache) {
			SoftReference<Bitmap> ref = cache.get(url);
			// The collector may clear a soft reference under memory pressure, so a known URL can
			// still give null and the caller must load again.
			return ref == null ? null : ref.get();
		}
	}

	public void putBitmap(String url, Bitmap bitmap) {
		if (url == null || bitmap == null) {
			return;
		}
		synchronized (cache) {
			cache.put(url, new SoftReference<Bitmap>(bitmap));
		}
	}
}
