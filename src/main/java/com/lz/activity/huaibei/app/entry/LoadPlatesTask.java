/*
 * Loads the plate list for one region and volume and wires it into the activity's content
 * displayer. loadPlates runs on the worker thread and tries the cached volume XML first. When that
 * yields nothing it asks NewsDataManager, and it refreshes the region source when its MD5 differs
 * from the one stored in preferences. onPlatesLoaded fills the volume selector and hands the
 * plates to showPlates, which installs a PlateSeekListener and opens the start page through
 * openPlate. Context, region, volume, volume list and plate list are package-visible because
 * PlateSeekListener, LoadVolumeTask and NoFileClickListener read and replace them later.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lz.activity.huaibei.R;
import android.os.AsyncTask;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.core.parser.ConfigParser;
import com.lz.activity.huaibei.app.entry.dao.DownloadDao;
import com.lz.activity.huaibei.app.entry.widget.ContentDelegate;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.bean.DownloadBean;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

class LoadPlatesTask extends AsyncTask {
	final OfflineDisplayActivity activity;
	Context context;
	String regionId;
	String volumeId; 
	List volumes;
	List plates;
	private String startPage;
	private String selectedVolume = "-1";
	
	LoadPlatesTask(OfflineDisplayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * A missing file, or a caught read or parse failure, gives an empty map.
	 */
	private Map loadCache(final Context context, final String regionId, final String volumeId) {
		String regionDir = AppPaths.cacheDir + "/" + regionId;
		String volumePath = regionDir + "/" + volumeId + ".xml";
		File file = new File(volumePath);
		InputStream is = null;
		Map data;
		try {
			if (file.exists()) {
				is = new FileInputStream(file);
				data = ConfigParser.getInstance().parse(is);
				if (is != null) {
					is.close();
				}
			} else {
				data = new HashMap();
			}
			// A non-empty cache without a volume list gets one built from the download records of
			// paper regionId, with one Volume per record carrying its id and name. regionId must
			// be numeric here.
			if (data.size() != 0 && data.get("listVolumel") == null) {
				Paper paper = new Paper();
				paper.setId(Integer.parseInt(regionId));
				List downloads = DownloadDao.getInstance().getDownloads(paper);
				List volumes = new ArrayList();
				for (Iterator iter = downloads.iterator(); iter.hasNext();) {
					DownloadBean download = (DownloadBean) iter.next();
					Volume volume = new Volume();
					volume.setId(download.getVolumeId());
					volume.setName(download.getVolumeName());
					volumes.add(volume);
				}
				data.put("listVolumel", volumes);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			data = new HashMap();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			data = new HashMap();
		} catch (IOException e) {
			e.printStackTrace();
			data = new HashMap();
		}
		return data;
	}
	
	void openPlate(int position) {
		// Only a position equal to size is pulled back, so position 5 of 5 plates opens index 4.
		// Any other out-of-range value reaches plates.get unchanged.
		if (position == plates.size()) {
			position = plates.size() - 1;
		}
		if (activity.contentDisplayer != null) {
			Plate plate = (Plate)plates.get(position);
			// Mode 1 goes through LoadPageTask, which fetches the page or falls back to the cached
			// copy. Any other mode loads a URL built from the plate URL's directory straight into
			// the displayer.
			if (activity.displayMode == 1) {
				LoadPageTask loadPage = new LoadPageTask(activity);
				loadPage.execute(plate);
			} else {
				int pageType = NetworkUtils.getHtmlSuffixType(((Plate)plates.get(position)).getUrl());
				String url;
				if (pageType == 0) {
					url = ((Plate)plates.get(position)).getUrl().substring(0, ((Plate)plates.get(position)).getUrl().lastIndexOf("/")) + "/" + plate.getName() + ".htm";
				} else {
					url = ((Plate)plates.get(position)).getUrl().substring(0, ((Plate)plates.get(position)).getUrl().lastIndexOf("/")) + "/" + plate.getName() + ".html";
				}
				activity.contentDisplayer.loadUrl(url);
				activity.contentDisplayer.setUrl(url);
				activity.contentDisplayer.setPlate(plate);
				if (plate.getPaperName() != null && !plate.getPaperName().equals("")) {
					activity.contentDisplayer.setPaperName(plate.getPaperName());
				}
			}
		}
	}
	
	final void showPlates() {
		if (plates != null && plates.size() > 0) {
			// Each label is the plate name, a space and the subject name. Labels are indexed in
			// step with plateIds and plates.
			List list = new ArrayList();
			List plateIds = new ArrayList();
			for (int i = 0; i < plates.size(); i++) {
				Plate plate = (Plate)plates.get(i);
				list.add(plate.getName() + " " + plate.getSubject().getName());
				plateIds.add(plate.getId());
			}
			activity.contentDisplayer.setPlateNames(regionId, list, plateIds);
			activity.contentDisplayer.setNameSelection(0);
			ContentDelegate delegate = new PlateSeekListener(this);
			activity.contentDisplayer.setContentDelegate(delegate);
			// Seek positions run from 0 to size - 1, one per plate, so the bar position doubles as
			// an index into plates.
			activity.contentDisplayer.getSeekBar().setMax(plates.size() - 1);
			activity.contentDisplayer.getTotalPage().setText(plates.size() + "");
			// startPage must parse as an integer; it is the index opened first.
			openPlate(Integer.parseInt(startPage));
		} else {
			activity.contentDisplayer.loadUrl("file:///android_asset/error.html");
		}
	
	}

	protected Map loadPlates(Object... params) {
		context = (Context)params[0];
		regionId = params[1].toString();
		volumeId = params[2].toString();
		startPage = params[3].toString();
		Map data;
		data = loadCache(context, regionId, volumeId);
		// The query branch runs only when the cache map is empty. Its data gets no listVolumel
		// entry here, so onPlatesLoaded treats it as empty unless the query supplies one.
		if (data == null || data.size() == 0) {
			data = NewsDataManager.getInstance().queryWithStrings(context, regionId, volumeId);
			if (data != null && data.size() != 0 && data.get("regionSrc") != null) {
				SharedPreferences pref = context.getSharedPreferences(System.getProperty("cache_preference"), 0);
				String regionSrc = pref.getString("regionSrc", "");
				// The preference keeps the MD5 of the regionSrc value. getCount runs when no hash
				// is stored or the value has changed, and the hash is saved only when getCount
				// returns 1, so a failed attempt is retried on the next load.
				if (regionSrc.equals("") || !regionSrc.equals(NetworkUtils.md5Hex(data.get("regionSrc").toString()))) {
					int res = NewsDataManager.getInstance().getCount(context, data.get("regionSrc").toString());
					if (res == 1) {
						pref.edit().putString("regionSrc", NetworkUtils.md5Hex(data.get("regionSrc").toString())).commit();
					} else {
						Logger.error("download region src file failure.");
					}
				}
			}
		}
		return data;
	}

	protected void onPlatesLoaded(Map data) {
		super.onPostExecute(data);
		// A missing or empty volume list counts as no content. The noneFile dialog appears only
		// when a network connection is available; otherwise the loading indicator is just hidden.
		if (data == null || data.get("listVolumel") == null || ((List)data.get("listVolumel")).size() == 0 || data.size() == 0) {
			activity.hideLoading();
			if (NetworkUtils.isNetworkAvailable(context)) {
				DialogInterface.OnClickListener listener = new NoFileClickListener(this);
				NetworkUtils.showResIdDialog(context, R.string.tip, R.string.noneFile, new int[] {R.string.sure}, new DialogInterface.OnClickListener[] {listener});
			}
		} else {
			activity.container.bringChildToFront(activity.contentDisplayer);
			volumes = (List)data.get("listVolumel");
			if (volumes != null && volumes.size() > 0) {
				List list = new ArrayList();
				for (int i = 0; i < volumes.size(); i++) {
					Volume volume = (Volume)volumes.get(i);
					list.add(volume.getName());
				}
				activity.contentDisplayer.setVolumeNames(list);
				activity.contentDisplayer.setVolumeSelection(0);
				AppConfig.volumeDir = ((Volume)volumes.get(0)).getDir();
				for (int i = 0; i < volumes.size(); i++) {
					Volume volume = (Volume)volumes.get(i);
					// Moves the selector to the volume whose id equals the requested volumeId.
					// Without a match, index 0 stays selected.
					if (volume.getId() == Integer.parseInt(volumeId)) {
						selectedVolume = volume.getName();
						activity.contentDisplayer.setVolumeSelection(i);
						break;
					}
				}
			}
			// listPlates may be absent, in which case showPlates loads the bundled error page.
			plates = (List)data.get("listPlates");
			showPlates();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadPlates(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPlatesLoaded((Map) result);
	}
}
