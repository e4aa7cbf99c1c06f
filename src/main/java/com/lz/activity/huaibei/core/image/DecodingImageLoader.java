/*
 * Loads images for a url through a three-thread pool, keeping a disk copy in
 * AppPaths.imageCacheDir and an in-memory map of soft references. loadAsync answers from memory
 * when it can. Otherwise it returns null and queues a DecodingLoadThread, which calls
 * decodeBitmap, stores the result under the url and posts it to a DecodingLoadHandler that hands
 * it to the DecodingCallback. The map is a plain HashMap, so every access is made while holding
 * this loader's monitor.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class DecodingImageLoader  {
	private static DecodingImageLoader instance = new DecodingImageLoader();
	private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
	/**
	 * Maps url to a SoftReference of a Drawable; a failed decode is stored as a reference to null,
	 * which loadAsync treats as a miss and retries.
	 */
	Map memoryCache;
	/**
	 * Runs before the constructor body, so the constructor can see whether a client is already
	 * registered and creates and registers one only when none is.
	 */
	ResourceClient cacheService = (ResourceClient) ServiceLocator.getInstance().getService(ResourceClientFactory.class);
	ResourceReader source ;

	private DecodingImageLoader() {
		if(cacheService == null) {
			cacheService = ResourceClientFactory.create();
			ServiceLocator.getInstance().register(cacheService);
		}
		source = cacheService.getReader();
		memoryCache = new HashMap();
	}

	public static DecodingImageLoader getInstance() {
		return instance;
	}

	protected Drawable decodeBitmap(String url) {
		Object drawable = null;
		InputStream stream;
		try {
			// The cache file is named by the text after the last slash, so "a/b/c.png" maps to
			// "c.png" and a url with no slash uses the whole url; two urls with the same last
			// segment share one file.
			String str = url.substring(
					url.lastIndexOf("/") + 1, url.length());
			File file = new File(AppPaths.imageCacheDir, str);
			if (!file.exists()) {
				 stream = source.openStream(url);
				
				if ((!file.exists()) && (stream != null)) {
					File targetFile = new File(file.getPath());
					NetworkUtils.createFileWithParents(targetFile);
					OutputStream output = new FileOutputStream(
							targetFile);
					byte[] buffer = new byte[1024];
					// Copies in 1 KB chunks until read reports end of stream (-1) or returns 0.
					while (true) {
						int j = stream.read(buffer);
						if (j <= 0)
							break;
						output.write(buffer, 0, j);
					}
					if (stream != null)
						stream.close();
					if (output != null)
						output.close();
				}
				if (stream != null)
					stream.close();
				// A null stream leaves no file behind, so the method returns null here.
				if (!file.exists())
					return (Drawable)drawable;
			}
			  BitmapFactory.Options options = new BitmapFactory.Options();
	          options.inSampleSize = 1;
	          stream = new FileInputStream(file);
	          Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
	            
	            if (stream != null){
	                stream.close();
	            }
	            
			// Deletes a file that will not decode so the next request downloads it again; the
			// catch blocks below leave the file in place.
			if ((bitmap == null)
					&& (file.exists())) {
				file.delete();
				return (Drawable) drawable;
			}
			drawable = new BitmapDrawable(bitmap);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return (Drawable) drawable;
		} catch (NetworkException e1) {
			e1.printStackTrace();
			return (Drawable) drawable;
		} catch (Exception e) {
			e.printStackTrace();
			return (Drawable) drawable;
		}
		return (Drawable) drawable;
	}

	/**
	 * The handler is created on the calling thread, so this needs a thread with a Looper, and the
	 * callback later runs there. Pending loads are not tracked, so repeated calls for one url
	 * before the first finishes each queue a download.
	 */
	public synchronized Drawable loadAsync(String url, DecodingCallback callback) {
		if (memoryCache.containsKey(url)) {
			SoftReference reference = (SoftReference) memoryCache.get(url);
			if (reference.get() != null) {
				Drawable drawable = (Drawable) reference.get();
				return drawable;
			}
		} 
		DecodingLoadHandler handler = new DecodingLoadHandler(this, callback, url);
		executor.execute(new DecodingLoadThread(this, url, handler));
		return null;
	}
}
