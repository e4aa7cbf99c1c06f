/*
 * Background thread that empties the app's cache, image, news, paper, web, temp and download
 * directories, then hands the root directory to the recursive delete helper. It must be started
 * with start() so the disk work stays off the UI thread.
 */
package com.lz.activity.huaibei.app.entry;

import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;

//清除数据线程
class CacheClearThread extends Thread {

	final HelpActivity activity;
	CacheClearThread(HelpActivity activity){
		this.activity = activity;
	}
	public void run() {
		// 删除指定缓存文件
		NetworkUtils.deleteFilesOnly(new File(AppPaths.cacheDir));
		NetworkUtils.deleteFilesOnly(new File(AppPaths.imageCacheDir));
		NetworkUtils.deleteFilesOnly(new File(AppPaths.newsCacheDir));
		NetworkUtils.deleteFilesOnly(new File(AppPaths.paperCacheDir));
		NetworkUtils.deleteFilesOnly(new File(AppPaths.webCacheDir));
		NetworkUtils.deleteFilesOnly(new File(AppPaths.tempDir));
		NetworkUtils.deleteFilesOnly(new File(AppPaths.downloadDir));
		// The root directory goes last and uses the recursive helper, unlike the files-only calls
		// above.
		NetworkUtils.deleteRecursively(new File(AppPaths.rootDir));

	}
}
