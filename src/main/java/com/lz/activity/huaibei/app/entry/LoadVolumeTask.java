/*
 * Switches the reader to another volume picked in PlateSeekListener. On the worker thread,
 * loadVolume returns the volume's cached XML map if it is non-empty, otherwise the NewsDataManager
 * result if that is non-empty, otherwise null. It logs and swallows any failure along the way.
 * onVolumeLoaded then points the owning LoadPlatesTask and AppConfig at the new volume, refreshes
 * the display mode and redisplays the plates.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Context;
import android.os.AsyncTask;

import com.lz.activity.huaibei.data.network.NetworkProvider;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.core.parser.ConfigParser;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

class LoadVolumeTask extends AsyncTask {
	final LoadPlatesTask owner;
	private Context context;
	private String regionId;
	private Volume volume;
	
	LoadVolumeTask(LoadPlatesTask owner) {
		this.owner = owner;
	}
	/**
	 * Expects context, region id and a Volume at params 0 to 2; onVolumeLoaded also reads the
	 * volume.
	 */
	protected Map loadVolume(Object... params) {
		context = (Context) params[0];
		regionId = params[1].toString();
		volume = (Volume) params[2];
		String regionDir = AppPaths.cacheDir + "/" + regionId;
		String volumePath = regionDir + "/" + volume.getId() + ".xml";
		File file = new File(volumePath);
		InputStream is = null;
		Map data = null;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				data = ConfigParser.getInstance().parse(is);
				if (data != null) {
					if (data.size() > 0) {
						return data;
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
		// Reached when the file is missing, failed to parse, or parsed to an empty map.
		if (data == null || data.size() == 0) {
			try {
				data = NewsDataManager.getInstance().queryWithBean(context,
						regionId, volume);
				if (data != null) {
					if (data.size() > 0) {
						return data;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Null or empty data only shows a toast; the current plates and their volume stay in place.
	 */
	protected void onVolumeLoaded(Map data) {
		super.onPostExecute(data);
		owner.activity.hideLoading();
		if (data == null || data.size() == 0) {
			ToastUtils.show(context, "没有下载该期刊");
			return;
		}
		owner.volumeId = volume.getId() + "";
		AppConfig.volumeId = volume.getId();
		AppConfig.volumeDir = volume.getDir();
		// The mode's ordinal feeds openPlate, where 1 selects the LoadPageTask path.
		owner.activity.displayMode = NetworkProvider.getInstance().getMode().ordinal();
		owner.plates.clear();
		owner.plates = (List)data.get("listPlates");
		// showPlates first opens the plate at the original startPage, and the next call then
		// switches to plate 0.
		owner.showPlates();
		owner.openPlate(0);
	}
	@Override
	protected Object doInBackground(Object[] params) {
		return loadVolume(params);
	}
	@Override
	protected void onPostExecute(Object result) {
		onVolumeLoaded((Map) result);
	}
}
