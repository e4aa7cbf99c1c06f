/*
 * Downloads one image on its own thread and decodes it. It then stores the bitmap in the shared
 * ImageCache under its URL and sends the view and bitmap to the given Handler as message 1 for
 * display.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import com.lz.activity.huaibei.core.weibo.sina.logic.ImageCache;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;

import java.io.InputStream;

/**
 * 在后台下载一张微博图片, 存入缓存后把 [ImageView, Bitmap] 发给handler.
 */
class ImageLoadThread extends Thread {
	private final Handler handler;
	private final ImageView imageView;
	private final String url;

	ImageLoadThread(Context context, Handler handler, ImageView imageView, String url) {
		this.handler = handler;
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public void run() {
		// A null URL, a null stream or data that BitmapFactory cannot decode each end the thread
		// with no message, so the view keeps what it showed.
		if (url == null) {
			return;
		}
		try {
			InputStream in = ResourceClientFactory.create().getReader().openStream(url);
			if (in == null) {
				return;
			}
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap != null) {
				// The bitmap is cached before the message is sent, so a lookup by the same URL
				// finds it while the message is still queued.
				new ImageCache().putBitmap(url, bitmap);
				handler.sendMessage(handler.obtainMessage(1, new Object[] { imageView, bitmap }));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
