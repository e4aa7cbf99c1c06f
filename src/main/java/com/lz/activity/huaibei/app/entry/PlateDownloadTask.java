/*
 * Downloads one plate's page to local storage in the background and shows it in the preview
 * activity's paperView. PreviewLoadTask.showPlate starts it with a single Plate. doInBackground
 * keeps that plate in a field and resolves the file. onPostExecute then loads the local file, or a
 * bundled error page when the result is null. The plate field links the two phases, so the
 * background step must run before showResult.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.AsyncTask;

import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.IOException;

class PlateDownloadTask extends AsyncTask {
	
	final PreviewLoadTask owner;
	
	private Plate plate;
	
	PlateDownloadTask(PreviewLoadTask owner) {
		this.owner = owner;
	}

	/**
	 * The target directory is rootDir/download/<owner.volumeId>/<plate dir>; volumeId is still
	 * "-1" when no volume list was loaded.
	 */
	private String downloadFile(String url, String regionName) throws NetworkException, IOException {
		return NetworkUtils.resolveHtmlPath(url, AppPaths.rootDir+"/download/"+owner.volumeId+"/"+plate.getDir(), regionName);
	}
	

	protected String downloadInBackground(Object... params) {
		plate = (Plate) params[0];
		String url = plate.getUrl();
		String regionName = plate.getName();
		try {
			return downloadFile(url,regionName);
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Every failure ends here with null, which showResult turns into the bundled error page.
		return null;
	}
	
	protected void showResult(String result) {
		super.onPostExecute(result);
		if (result == null) {
			owner.activity.paperView.loadUrl("file:///android_asset/error.html");
		}else{
			result = "file://"+result;
			owner.activity.paperView.loadUrl(result);
			// The recorded URL is rebuilt from the plate URL's directory plus the plate name. For
			// ".../p/a/index.html" and name "A01", a 0 from getHtmlSuffixType gives
			// ".../p/a/A01.htm", and any other value gives ".../p/a/A01.html".
			String tmpUrl = null;
			int tmpFal = NetworkUtils.getHtmlSuffixType(plate.getUrl());
			if(tmpFal == 0){
				tmpUrl = plate.getUrl().substring(0, plate.getUrl().lastIndexOf("/"))+"/"+plate.getName()+".htm";
			}else {
				tmpUrl = plate.getUrl().substring(0, plate.getUrl().lastIndexOf("/"))+"/"+plate.getName()+".html";
			}
			owner.activity.paperView.setUrl(tmpUrl);
			owner.activity.paperView.setPlate(plate);
			Logger.d("display product name : "+plate.getPaperName());
			// The paper name is only replaced when the plate has a non-empty one.
			if(plate.getPaperName() != null && !plate.getPaperName().equals("")){
				owner.activity.paperView.setPaperName(plate.getPaperName());
			}
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return downloadInBackground(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String)result);
	}
}
