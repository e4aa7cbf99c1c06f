/*
 * Fetches images into a disk cache under AppPaths.imageCacheDir and keeps decoded results as soft
 * references in memory, using a six-thread pool. loadAsync returns a live cached Drawable at once,
 * or returns null after queuing a DiskLoadThread. That thread calls loadDrawable, caches the
 * result and posts it through a DiskLoadHandler to the ImageCallback. loadDrawable can also be
 * called directly and blocks until the file is fetched and decoded.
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

public class DiskImageLoader {
	private static DiskImageLoader instance = new DiskImageLoader();
	private static ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(6);
	/**
	 * Url-to-SoftReference map guarded by this loader's monitor: loadAsync is synchronized and
	 * DiskLoadThread locks the loader when writing.
	 */
	Map memoryCache;
	/**
	 * Evaluated before the constructor, which creates and registers a new client only when this
	 * lookup finds none.
	 */
	ResourceClient cacheService = (ResourceClient) ServiceLocator.getInstance().getService(ResourceClientFactory.class);
	ResourceReader source ;

	private DiskImageLoader() {
		if(cacheService == null) {
			cacheService = ResourceClientFactory.create();
			ServiceLocator.getInstance().register(cacheService);
		}
		source = cacheService.getReader();
		memoryCache = new HashMap();
	}

	public static DiskImageLoader getInstance() {
		return instance;
	}

	public Drawable loadDrawable(String url) {
		Drawable drawable = null;
		File file = null;
		Bitmap bitmap;
		try {
			// The cache file is the part after the last slash: "img/2/p.jpg" gives "p.jpg".
			String str = url.substring(url.lastIndexOf("/") + 1, url.length());
			file = new File(AppPaths.imageCacheDir, str);
			if (!file.exists()) {
				InputStream stream  = source.openStream(url);
				// The second exists check skips the copy when the file appeared while the stream
				// was being opened.
				if (!file.exists() &&  stream != null) {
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
					return  drawable;
			}
			// A file that exists but decodes to null is deleted so it is fetched again next time.
			bitmap = BitmapUtils.decodeFile(file);
			if ((bitmap == null) && (file.exists())) {
				file.delete();
				return drawable;
			}
		} catch (FileNotFoundException e) {
			// Every failure path deletes the cache file, which also drops a partly written
			// download, and returns null.
			e.printStackTrace();
			if (file != null)
				file.delete();
			return drawable;
		}
		catch (NetworkException e1) {
			e1.printStackTrace();
			if (file != null)
				file.delete();
			return drawable;
		}
		catch (Exception e) {
			e.printStackTrace();
			if (file != null)
				file.delete();
			return drawable;
		}

		drawable = new BitmapDrawable(bitmap);
		return drawable;
	}

	/**
	 * Needs a Looper on the calling thread because the handler is created here; the callback then
	 * runs on that thread.
	 */
	public synchronized Drawable loadAsync(String url, ImageCallback callback) {
		if (memoryCache.containsKey(url)) {
			SoftReference sf = (SoftReference) memoryCache.get(url);
			if ((Drawable) sf.get() != null) {
				return (Drawable) sf.get();
			}
		}
		DiskLoadHandler handler = new DiskLoadHandler(this, callback, url);
		executor.execute(new DiskLoadThread(this, url, handler));
		return null;
	}
}
