/*
 * Downloads an image to the disk cache, decodes it and keeps only its top half, serving results
 * through a five-thread pool and a soft-reference memory map. loadAsync returns a live cached
 * Drawable or queues a ScaledLoadThread, which calls decodeScaled, caches non-null results and
 * posts them through ScaledLoadHandler to the DrawableLoadCallback. A ResourceClient must already
 * be registered under ResourceClientFactory.class, because the reader is taken from it in a field
 * initializer. The constructors of DiskImageLoader and DecodingImageLoader register one when none
 * exists.
 */
package com.lz.activity.huaibei.core.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class ScaledImageLoader{
	private static ScaledImageLoader instance = new ScaledImageLoader();
	/**
	 * newScheduledThreadPool returns a ScheduledThreadPoolExecutor, a ThreadPoolExecutor subclass,
	 * so the cast holds; execute runs tasks with no delay.
	 */
	private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newScheduledThreadPool(5);
	Map memoryCache ;
	ResourceClient cacheService = (ResourceClient) ServiceLocator.getInstance().getService(ResourceClientFactory.class);
	public ResourceReader source = cacheService.getReader();
	
	private ScaledImageLoader() {
		memoryCache = new HashMap();
	}

	final Drawable decodeScaled(String url) {
		Drawable drawable = null;
		Logger.d(url);
		File file = null;
		Object reference;
		try {
			// Same directory and naming as the other disk loaders, so one url shares a cache file
			// with them.
			String str = url.substring(url.lastIndexOf("/") + 1, url.length());
			file = new File(AppPaths.imageCacheDir, str);
			 if (!file.exists()) {
				 InputStream stream = source.openStream(url);
				 if (!file.exists() && stream != null) {
					 File targetFile = new File(file.getPath());
					 NetworkUtils.createFileWithParents(targetFile);
					 OutputStream output = new FileOutputStream(targetFile);
					 byte[] buffer = new byte[1024];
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
				 if (!file.exists())
					 return drawable;
			 }
			 // The crop keeps height/2 rows by integer division, so 300x201 gives 300x100. A
			 // height of 1 gives 0 rows, which createBitmap rejects, and a null result throws on
			 // getWidth; both cases reach the Exception catch, which deletes the file and returns
			 // null.
			 Bitmap b = BitmapUtils.decodeFile(file);
			 
			 // keep only the top half of the image
			 reference = new SoftReference(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight() / 2));
			 // The crop is held only through the SoftReference, so it may already be cleared under
			 // memory pressure; the file is then deleted and null returned.
			 if ((((SoftReference) reference).get() == null) && (file.exists())) {
				 file.delete();
				 return drawable;
			 }

		} catch (FileNotFoundException e) {
			if (file != null)
				file.delete();
			e.printStackTrace();
			return drawable;
		} catch (NetworkException e1) {
			if (file != null)
				file.delete();
			e1.printStackTrace();
			return drawable;
		} catch (Exception e) {
			if (file != null)
				file.delete();
			e.printStackTrace();
			return drawable;
		} catch (Error e){
			if (file != null)
				file.delete();
			e.printStackTrace();
			return drawable;
		}
		drawable = new BitmapDrawable((Bitmap)((SoftReference)reference).get());		
		return drawable;
	}

	public static ScaledImageLoader getInstance() {
		return instance;
	}

	/**
	 * Synchronized to match ScaledLoadThread's lock on the loader around the plain HashMap; the
	 * handler built here ties the callback to the calling thread's Looper.
	 */
	public synchronized Drawable loadAsync(String url, DrawableLoadCallback callback) {
		if (memoryCache.containsKey(url)) {
			SoftReference reference = (SoftReference) memoryCache.get(url);
			if (reference.get() != null) {
				return (Drawable) reference.get();
			}
		} 
		ScaledLoadHandler handler = new ScaledLoadHandler(this, callback, url);
		executor.execute(new ScaledLoadThread(this, url, handler));
		return null;
	}
}
