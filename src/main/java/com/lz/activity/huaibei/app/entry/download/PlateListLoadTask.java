/*
 * Loads the plate list for one volume of a paper in the background and shows it through the owning
 * PlateLoadTask. It first parses the volume's locally saved XML file. It falls back to
 * NewsDataManager.queryWithBean when that file is missing, fails to parse or yields an empty map,
 * and returns null if both sources fail. On the UI thread, the result either loads the bundled
 * error page or replaces owner.plates and selects the first plate.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.app.entry.update.XmlParserHub;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

class PlateListLoadTask extends AsyncTask {
	final PlateLoadTask owner;
	private Context context;
	private String paperId;
	private Volume volume;

	PlateListLoadTask(PlateLoadTask plateLoadTask) {
		owner = plateLoadTask;
	}

	/**
	 * Expects params as context, paper id (any object, read through toString) and Volume; it also
	 * sets the global AppConfig.paperId from the volume.
	 */
	protected Map loadLocalPlates(Object[] params) {
		context = (Context) params[0];
		paperId = params[1].toString();
		volume = (Volume) params[2];
		AppConfig.paperId = volume.getPaperId();
		// E.g. paper 5 and volume 12 read downloadDir/5/12.xml.
		final String xmlPath = AppPaths.downloadDir + "/" + paperId + "/" + volume.getId() + ".xml";
		File localXmlFile = new File(xmlPath);
		Map map = null;
		if (localXmlFile.exists()) {
			try {
				FileInputStream fileInputStream = new FileInputStream(localXmlFile);
				try {
					map = XmlParserHub.getInstance().parseChannels(fileInputStream);
					// A map is accepted only if it is non-empty; parse and read errors are just
					// logged, leaving map null or empty so the fallback below runs.
					if (map != null && map.size() > 0) {
						return map;
					}
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
					System.out.println(e.getMessage());
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} 
		// Any exception from the remote query is logged and the method returns null.
		if(map == null || map.size() == 0){
			try {
				map = NewsDataManager.getInstance().queryWithBean(context, paperId, volume);
				if (map != null && map.size() > 0) {
					return map;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return null;
		
	}

	protected void showPlates(Map map) {
		super.onPostExecute(map);
		NetworkUtils.notifyError();
		// A null or empty result shows the bundled error page and leaves owner.plates as it was.
		if (map == null || map.size() == 0) {
			owner.displayer.loadUrl("file:///android_asset/error.html");
		} else {
			owner.plates.clear();
			// The new plate list is whatever the map holds under "listPlates".
			owner.plates = (List) map.get("listPlates");
			owner.showPlateList();
			// Selecting plate 0 starts loading the first page of the new list.
			owner.selectPlate(0);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadLocalPlates(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showPlates((Map) result);
	}
}
