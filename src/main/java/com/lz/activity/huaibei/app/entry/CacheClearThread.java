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
		NetworkUtils.clearDirectory(new File(AppPaths.cacheDir));
		NetworkUtils.clearDirectory(new File(AppPaths.imageCacheDir));
		NetworkUtils.clearDirectory(new File(AppPaths.newsCacheDir));
		NetworkUtils.clearDirectory(new File(AppPaths.paperCacheDir));
		NetworkUtils.clearDirectory(new File(AppPaths.webCacheDir));
		NetworkUtils.clearDirectory(new File(AppPaths.tempDir));
		NetworkUtils.clearDirectory(new File(AppPaths.downloadDir));
		NetworkUtils.deleteDirectory(new File(AppPaths.rootDir));

	}
}
