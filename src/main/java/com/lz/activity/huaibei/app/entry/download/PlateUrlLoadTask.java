/*
 * Fetches one plate's page off the UI thread and shows it in the owning PlateLoadTask's displayer.
 * doInBackground resolves the page through NetworkUtils.resolveHtmlPath into a per-plate folder.
 * If that returns a path, onPostExecute loads it as a file URL. Otherwise it looks for a copy
 * already saved in the folder and falls back to the bundled error page. Paths use owner.paperId
 * and the global AppConfig.volumeId, so the volume must be set before this task runs.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.os.AsyncTask;

import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;
import java.io.IOException;

class PlateUrlLoadTask extends AsyncTask {
	final PlateLoadTask owner;
	private Plate plate;

	PlateUrlLoadTask(PlateLoadTask plateLoadTask) {
		owner = plateLoadTask;
	}

	/**
	 * The page goes under downloadDir/paperId/volumeId/plateId, e.g. paper 5, volume 12 and plate
	 * 3 give ".../5/12/3".
	 */
	private String downloadPage(String urlStr, String name) throws NetworkException, IOException {
		// Saved under downloadDir/paperId/volumeId/plateId, e.g. paper 5, volume 12, plate 3
		// gives ".../5/12/3".
		String path = AppPaths.downloadDir + "/" + owner.paperId + "/" + AppConfig.volumeId + "/" + plate.getId();
		return NetworkUtils.resolveHtmlPath(urlStr, path, name);
	}

	/**
	 * Any failure is logged and null is returned, which sends showResult down the saved-file
	 * route.
	 */
	protected String loadPage(Object[] params) {
		plate = (Plate)params[0];
		String pageUrl = plate.getUrl();
		String name = plate.getName();
		String page = null;
		try {
			Logger.debug("p url : " + pageUrl);
			page = downloadPage(pageUrl, name);
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return page;
	}

	protected void showResult(String page) {
		super.onPostExecute(page);
		if(page == null){
			// The file name is the plate name plus ".htm" when getHtmlSuffixType returns 0,
			// otherwise plus ".html".
			String name;
			int suffixtype = NetworkUtils.getHtmlSuffixType(plate.getUrl());
			if(suffixtype == 0){
				name = plate.getName() + ".htm";
			}else {
				name = plate.getName() + ".html";
			}
			File file = new File(AppPaths.downloadDir + "/" + owner.paperId + "/" + AppConfig.volumeId + "/" + plate.getId() + "/"
					+ name);
			if (!file.exists()) {
					// If the plain file is absent, a ".down" form is tried, split at the first
					// dot, e.g. "A1.htm" becomes "A1.down.htm".
					String orgRealTimeName = name.substring(0, name.indexOf("."));
					String suffixName = name.substring(name.indexOf("."));
					file = new File(AppPaths.downloadDir + "/" + owner.paperId + "/" + AppConfig.volumeId + "/" + plate.getId() + "/"
							+ orgRealTimeName + ".down" + suffixName);
			}
			//记录当前加载版面文件地址
			AppConfig.currentPath = file.getPath();
		
			String loadUrl;
			// When neither file exists the error page is shown, although AppConfig.currentPath
			// still holds the path that was looked for.
			if (!file.exists()) {
				loadUrl = "file:///android_asset/error.html";
			} else {
				loadUrl = "file://" + file.getPath();
			}
			Logger.debug("load url :" + loadUrl);
			owner.displayer.loadUrl(loadUrl);
			owner.displayer.setUrl(loadUrl);
			owner.displayer.setPlate(plate);
			if (plate.getPaperName() != null && !(plate.getPaperName().equals(""))) {
				owner.displayer.setPaperName(plate.getPaperName());
			} 
		} else {
			// page is the local file path returned by resolveHtmlPath.
			String loadUrl = "file://" + page;
			owner.displayer.loadUrl(loadUrl);
			String rem_loadurl;
			int type = NetworkUtils.getHtmlSuffixType(plate.getUrl());
			if(type == 0){
				// The displayer's URL is the remote one: the plate URL's directory plus plate name
				// and suffix, e.g. "dir/x.jsp" with name "A1" and type 0 gives "dir/A1.htm".
				rem_loadurl = plate.getUrl().substring(0, plate.getUrl().lastIndexOf("/"))+ "/"+plate.getName()+".htm";
			}else {
				rem_loadurl = plate.getUrl().substring(0, plate.getUrl().lastIndexOf("/"))+ "/"+plate.getName()+".html";
			}
			owner.displayer.setUrl(rem_loadurl);
			owner.displayer.setPlate(plate);
			if (plate.getPaperName() != null && !(plate.getPaperName().equals(""))) {
				owner.displayer.setPaperName(plate.getPaperName());
			} 
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadPage(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String)result);
	}
}
