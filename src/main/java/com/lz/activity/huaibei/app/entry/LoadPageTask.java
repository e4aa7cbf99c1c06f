/*
 * Shows one plate in the content displayer, preferring a freshly resolved local copy. fetchPage
 * runs on the worker thread and hands the plate's URL and name to NetworkUtils.resolveHtmlPath,
 * together with a directory built from paper, volume and plate dir. It returns the resulting path,
 * or null on any exception. showPage then loads either that file or a cached copy, falls back to
 * the bundled error page, and records the page path in AppConfig.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.AsyncTask;

import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;
import java.io.IOException;

class LoadPageTask extends AsyncTask {
	final OfflineDisplayActivity activity;
	private Plate plate;
	
	LoadPageTask(OfflineDisplayActivity activity) {
		this.activity = activity;
	}
	
	private String downloadPage(final String remoteUrl, final String fileName) throws NetworkException, IOException {
		// For example, paper 7, volume 3 and plate dir a01 give downloadDir/7/3/a01.
		String localPath = AppPaths.downloadDir + "/" + activity.paperId + "/" + AppConfig.volumeId + "/" + plate.getDir();
		return NetworkUtils.resolveHtmlPath(remoteUrl, localPath, fileName);
	}

	protected String fetchPage(Object... params) {
		plate = (Plate)params[0];
		String absolutePath = null;
		String remoteUrl = plate.getUrl();
		String fileName = plate.getName();
		try {
			Logger.debug("p url : " + remoteUrl);
			absolutePath = downloadPage(remoteUrl, fileName); 	
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return absolutePath;
	}

	protected void showPage(String result) {
		super.onPostExecute(result);
		if (result == null) {
			int pageType = NetworkUtils.getHtmlSuffixType(plate.getUrl());
			String fileName;
			// Suffix type 0 selects .htm and any other type .html, so plate name p1 gives p1.htm
			// or p1.html.
			if (pageType == 0) {
				fileName = plate.getName() + ".htm";
			} else {
				fileName = plate.getName() + ".html";
			}
			
			File cachedFile = new File(AppPaths.cacheDir + "/" + activity.paperId + "/" + AppConfig.volumeId + "/" + plate.getDir() + "/" + fileName);
			if (!cachedFile.exists()) {
				// Splits at the first dot, so p1.htm becomes p1.down.htm. A name that already
				// holds a dot, such as a.b, gives a.down.b.htm.
				String shortName = fileName.substring(0, fileName.indexOf("."));
				String suffix = fileName.substring(fileName.indexOf("."));
				cachedFile = new File(AppPaths.cacheDir + "/" + activity.paperId + "/" + AppConfig.volumeId + "/" + plate.getDir() + "/" + shortName + ".down" + suffix);
			}
			// Records the cache path even when neither cached file exists and error.html is shown.
			AppConfig.pagePath = cachedFile.getPath();
			String url;
			if (!cachedFile.exists()) {
				url = "file:///android_asset/error.html";
			} else {
				url = ("file://" + cachedFile.getPath());
			}
			Logger.debug("load url :" + url);
			activity.contentDisplayer.loadUrl(url);
			activity.contentDisplayer.setUrl(url);
			activity.contentDisplayer.setPlate(plate);
			if (plate.getPaperName() != null && !plate.getPaperName().equals("")) {
				activity.contentDisplayer.setPaperName(plate.getPaperName());
			}
		} else {
			AppConfig.pagePath = result;
			// The displayer loads the local file, but the code below gives it the remote page URL.
			// The cached branch above gives it the local file URL instead.
			String url = "file://" + result;
			activity.contentDisplayer.loadUrl(url);
			int pageType = NetworkUtils.getHtmlSuffixType(plate.getUrl());
			String url_down;
			if (pageType == 0) {
				// Keeps the plate URL up to its last '/'. For example, a/b/c.xml with name p2 and
				// type 0 gives a/b/p2.htm.
				url_down = plate.getUrl().substring(0, plate.getUrl().lastIndexOf("/")) + "/" + plate.getName() + ".htm";
			} else {
				url_down = plate.getUrl().substring(0, plate.getUrl().lastIndexOf("/")) + "/" + plate.getName() + ".html";
			}
			activity.contentDisplayer.setUrl(url_down);
			activity.contentDisplayer.setPlate(plate);
			if (plate.getPaperName() != null && !plate.getPaperName().equals("")) {
				activity.contentDisplayer.setPaperName(plate.getPaperName());
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchPage(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showPage((String)result);
	}
}
