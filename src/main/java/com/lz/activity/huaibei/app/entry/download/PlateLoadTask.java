/*
 * Loads the plate list of one newspaper issue in the background and shows it in a ContentDisplyer,
 * then opens single plates on request. loadPlateData runs off the UI thread. It takes a Context, a
 * paper id, the displayer and a volume id, in that order, and stores them in fields and AppConfig.
 * It queries NewsDataManager, falls back to the downloaded issue XML, looks up the Paper and
 * records a visit. onLoadFinished then opens the offline screen for an empty map. Otherwise it
 * puts the displayer in the shared container, fills the volume and plate lists, and calls
 * selectPlate(0) once the slide animation ends. selectPlate checks reading rights, opens the page
 * and records a plate view.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import android.os.AsyncTask;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.LauncherApplication;
import com.lz.activity.huaibei.app.entry.OfflineDisplayActivity;
import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.app.entry.dao.DownloadDao;
import com.lz.activity.huaibei.app.entry.dao.PaperDao;
import com.lz.activity.huaibei.app.entry.update.CacheSettings;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.app.entry.update.PaperFacade;
import com.lz.activity.huaibei.app.entry.update.XmlParserHub;
import com.lz.activity.huaibei.app.entry.widget.ContentDisplyer;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.pay.PermissionState;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.db.bean.DownloadBean;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.image.AnimationCallback;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.data.cache.NewsPaperModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 加载版面
 */
public class PlateLoadTask extends AsyncTask {

	/**
	 * Plate objects taken from the result's "listPlates" entry; null until onLoadFinished sets it,
	 * and selectPlate and showPlateList index into it directly.
	 */
	List plates;
	ContentDisplyer displayer;
	private String volumeId;
	// 1 表示在线阅读
	private int readMode = 1;
	/**
	 * Looked up once per task; its cache supplies the "container" FrameLayout that onLoadFinished
	 * places the displayer into.
	 */
	private AdService contentHost;

	public PlateLoadTask() {
		super();
		this.contentHost = (AdService) ServiceLocator.getInstance()
				.getService(ChannelServiceKey.class);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// params must be [Context, paper id, ContentDisplyer, volume id]; loadPlateData casts them
		// by position.
		return loadPlateData(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the UI thread; onLoadFinished treats a null and an empty map the same way.
		onLoadFinished((Map) result);
	}

	/**
	 * 从本地xml加载版面数据
	 */
	private Map loadCachedPlates(Context context, String paperId,
			String volumeId) {
		// 加载本地
		Map result;
		// For paper 12 and volume 345 this reads downloadDir/12/345.xml. A missing file or any parse or
		// IO failure gives an empty map, which onLoadFinished hands to the offline screen.
		String filePath = AppPaths.downloadDir + "/" + paperId + "/" + volumeId
				+ ".xml";
		try {
			File file = new File(filePath);
			if (file.exists()) {
				InputStream inputStream = new FileInputStream(file);
				result = XmlParserHub.getInstance().parseChannels(inputStream);
				if (inputStream != null) {
					inputStream.close();
				}
				// When the cached XML lists no volumes, they are rebuilt from this paper's
				// download records, so the volume selector still has entries.
				if (result.get("listVolumel") == null) {
					Paper paper = new Paper();
					paper.setId(Integer.parseInt(paperId));
					List<DownloadBean> list = DownloadDao.getInstance()
							.getDownloads(paper);
					List<Volume> volumeList = new ArrayList<Volume>();
					// Each download record becomes a Volume that carries only its name and id.
					for (DownloadBean downloadBean : list) {
						Volume volume = new Volume();
						volume.setName(downloadBean.getVolumeName());
						volume.setId(downloadBean.getVolumeId());
						volumeList.add(volume);
					}
					result.put("listVolumel", volumeList);
				}
			} else {
				result = new HashMap();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			result = new HashMap();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			result = new HashMap();
		} catch (IOException e) {
			e.printStackTrace();
			result = new HashMap();
		}
		return result;
	}

	/**
	 * 选择版面
	 */
	public void selectPlate(int version) {
		// Nothing happens until plates are loaded and a displayer is set.
		if (plates == null || plates.size() == 0) {
			return;
		}
		// An index past the end is clamped: with 5 plates, selectPlate(9) opens plate 4.
		if (version > plates.size() - 1) {
			version = plates.size() - 1;
		}
		if (displayer == null) {
			return;
		}
		// Plate 0 is always readable. On a paid paper (pay == 1) later plates need a status check,
		// and the paper named "大众证券报" uses queryStatus instead of queryPaper. A paper that is
		// not known is not taken as free.
		PermissionState status = PermissionState.loginHasPermission;
		if (paper == null && version > 0) {
			status = PermissionState.none;
		} else if (paper != null && paper.getPay() == 1
				&& paper.getName().trim().equals("大众证券报") && version >= 1) {
			status = PaperFacade.getInstance().queryStatus(context);
		} else if (paper != null && version > 0 && paper.getPay() == 1) {
			status = PaperFacade.getInstance().queryPaper(context, paper);
		}
		// Each of the three refusal states shows a toast and moves the seek bar and name list back
		// to plate 0, which needs no check.
		if (status == PermissionState.loginNoPermission) {
			Toast.makeText(context, "您需要在付费后阅读！", 500).show();
			NetworkUtils.notifyError();
			displayer.getSeekBar().setProgress(0);
			displayer.setNameSelection(0);
		} else if (status == PermissionState.none) {
			Toast.makeText(context, "请在登录后阅读!", 500).show();
			NetworkUtils.notifyError();
			displayer.getSeekBar().setProgress(0);
			displayer.setNameSelection(0);
		} else if (status == PermissionState.verifying) {
			Toast.makeText(context, "正在验证阅读权限!", 500).show();
			NetworkUtils.notifyError();
			displayer.getSeekBar().setProgress(0);
			displayer.setNameSelection(0);
		} else {
			Plate plate = (Plate) plates.get(version);
			if (readMode == 1) {
				// Online mode: PlateUrlLoadTask receives this task and the chosen plate and does
				// the loading.
				new PlateUrlLoadTask(this).execute(plate);

			} else {
				String url;
				// The last path segment of the plate URL is swapped for the plate name:
				// "a/b/x.htm" with name "A01" gives "a/b/A01.htm" when the suffix type is 0, or
				// "a/b/A01.html" otherwise.
				if (NetworkUtils.getHtmlSuffixType(((Plate) plates.get(version))
						.getUrl()) == 0) {
					url = ((Plate) plates.get(version))
							.getUrl()
							.substring(
									0,
									((Plate) plates.get(version)).getUrl()
											.lastIndexOf("/"))
							+ "/" + plate.getName() + ".htm";
				} else {
					url = ((Plate) plates.get(version))
							.getUrl()
							.substring(
									0,
									((Plate) plates.get(version)).getUrl()
											.lastIndexOf("/"))
							+ "/" + plate.getName() + ".html";
				}
				displayer.loadUrl(url);
				displayer.setUrl(url);
				displayer.setPlate(plate);
				// The displayed name is replaced only when the plate has a non-empty name.
				if (plate.getName() != null && !plate.getName().equals("")) {
					displayer.setPaperName(plate.getName());
				}

			}
			// 记录版面
			AccessRecord record = new AccessRecord();
			// Action "1003" records one plate view, with the paper, volume, channel and plate
			// order.
			record.setActionId("1003");
			record.setProductId(paperId);
			record.setPlate(plate.getName());
			record.setVolumeId(volumeId);
			record.setChannel(AppConfig.channel);
			record.setOrder(""+plate.getOrder());
			record.setPlate(plate.getName());
			ActionStatsManager.getInstance().recordAction(record);
		}
	}

	final void showPlateList() {
		// Each label is the plate name, a space and its subject name; a plate named "A01" with
		// subject "Local" shows as "A01 Local".
		if (plates != null && plates.size() > 0) {
			List<String> platesNames = new ArrayList<String>();
			List<Integer> ids = new ArrayList<Integer>();
			for (int i = 0; i < plates.size(); i++) {
				Plate plate = (Plate) plates.get(i);
				platesNames.add(plate.getName() + " "
						+ plate.getSubject().getName());
				ids.add(plate.getId());
			}
			displayer.setPlateNames(paperId, platesNames, ids);
			displayer.setNameSelection(0);
			PageSeekListener pageSeekListener = new PageSeekListener(this);
			displayer.setContentDelegate(pageSeekListener);
			// Seek bar range 0..size-1 matches plate indexes: 8 plates give 0..7, and the total
			// shows "8".
			displayer.getSeekBar().setMax(plates.size() - 1);
			displayer.getTotalPage().setText(plates.size() + "");
	
		} else {
			// With no plates, the bundled error page is shown only when checkNetworkWithDialog
			// returns true.
			if (NetworkUtils.checkNetworkWithDialog(context)) {
				displayer.loadUrl("file:///android_asset/error.html");
			}
		}
	}

	/**
	 * These fields are written by loadPlateData on the worker thread and read later on the UI
	 * thread by onLoadFinished and selectPlate.
	 */
	Paper paper;
	Context context;
	String paperId;
	List volumes;

	/**
	 * 加载版面数据
	 */
	protected Map loadPlateData(Object... params) {
		Logger.debug("load default plate datas.");
		// params[1] and params[3] go through toString() and later Integer.parseInt, so both must
		// be numeric.
		context = (Context) params[0];
		paperId = params[1].toString();
		Log.d("hu", "id = " + paperId);
		displayer = (ContentDisplyer) params[2];
		volumeId = params[3].toString();
		// 保存当期程序中用的报纸id
		AppConfig.paperId = Integer.parseInt(paperId);
		AppConfig.volumeId = Integer.parseInt(volumeId);
		Map map = NewsDataManager.getInstance().queryWithStrings(context,
				paperId, volumeId);
		// A null or empty query result falls back to the XML under the download directory.
		if (map == null || map.size() <= 0) {
			// 加载本地数据
			map = loadCachedPlates(context, paperId, volumeId);
		} else {
			SharedPreferences prefs = context.getSharedPreferences(System
					.getProperty("cache_preference"), Context.MODE_PRIVATE);
			String cachedPermissionSrc = prefs.getString("regionSrc", "");
			// 未缓存或已变化时重新下载
			if (!cachedPermissionSrc.equals("")
					&& cachedPermissionSrc.equals(NetworkUtils.getFileName(map
							.get("regionSrc").toString()))) {
			} else {
				if (NewsDataManager.getInstance().getCount(context,
						map.get("regionSrc").toString()) == 1) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("regionSrc", NetworkUtils
							.getFileName(map.get("regionSrc").toString()))
							.commit();
				} else {
					Logger.error("download region src file failure.");
				}
			}
		}
		// get paper.
		Paper key = new Paper();
		key.setId(Integer.parseInt(paperId));
		paper = PaperDao.getInstance().findPaper(key);
		// A paper not stored yet (a notice opened before the e-paper tab) is fetched and stored as
		// the tab does.
		if (paper == null) {
			((NewsPaperModule) LauncherApplication.dataManager.getHelper()
					.findModule(NewsPaperModule.class)).bindAndFetch(context);
			paper = PaperDao.getInstance().findPaper(key);
		}
		// The rights are those of the issue shown, not of the latest one stored.
		if (paper != null) {
			paper.setVersionId(volumeId);
		}
		// 记录访问报
		AppConfig.paperName = paper == null ? null : paper.getName();
		// A failure while recording the visit is only printed, so the plate map is still returned.
		try {
			AccessRecord record = new AccessRecord();
			record.setActionId("1002");
			record.setProductId("" + AppConfig.paperId);
			record.setPlate(AppConfig.paperName);
			ActionStatsManager.getInstance().recordAction(record);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * 加载完成
	 */
	@SuppressWarnings("unchecked")
	protected void onLoadFinished(Map result) {
		// Empty result: OfflineDisplayActivity opens with the paper id, the volume id re-read as
		// an int ("007" becomes "7"), plate 0 and action 0.
		super.onPostExecute(result);
		NetworkUtils.notifyError();
		if (result == null || result.size() == 0) {
			Intent intent = new Intent(context, OfflineDisplayActivity.class);
			intent.putExtra("paperId", "" + paperId);
			intent.putExtra("volumelId", "" + Integer.parseInt(volumeId));
			intent.putExtra("plateId", "" + 0);
			intent.putExtra("action", 0);
			context.startActivity(intent);
			if (!NetworkUtils.isNetworkAvailable(context)) {
			}
		} else {
			// The displayer is added if unattached, or moved from any other FrameLayout, and then
			// brought to the front of the shared container.
			FrameLayout layout = (FrameLayout) contentHost.getCache()
					.get("container");
			if (displayer.getParent() == null) {
				layout.addView(displayer);
			} else {
				FrameLayout parent = (FrameLayout) displayer.getParent();
				if (parent != layout) {
					parent.removeView(displayer);
					layout.addView(displayer);
				}
			}
			layout.bringChildToFront(displayer);
			// The slide runs from the container's first child to the displayer; plate 0 is opened
			// only in onEnd, after focus moves to the displayer.
			NetworkUtils.slideSwitch(context, layout.getChildAt(0), displayer,
					new AnimationCallback() {

						@Override
						public void onStart() {
							NetworkUtils.notifyWelcomeDone();
						}

						@SuppressWarnings("unchecked")
						@Override
						public void onEnd() {
							displayer.requestFocus();
							selectPlate(0);
						}

						@Override
						public void onRepeat() {

						}
					});
			// 得到阅读模式
			readMode = CacheSettings.getInstance().readCachedVersion();
		
			// The first volume is selected. volumeId is replaced by that volume's name, and
			// AppConfig.volumeCode takes its id.
			volumes = (List) result.get("listVolumel");
			if (volumes != null) {
				List<String> volumesNames = new ArrayList<String>();
				for (int i = 0; i < volumes.size(); i++) {
					volumesNames.add(((Volume) volumes.get(i)).getName());
				}
				displayer.setVolumeNames(volumesNames);
				displayer.setVolumeSelection(0);
				volumeId = ((Volume) volumes.get(0)).getName();
				AppConfig.volumeCode = ((Volume) volumes.get(0)).getId();
			}
			// Plate names and the seek bar are filled now; opening plate 0 waits for the
			// animation's onEnd.
			plates = (List) result.get("listPlates");
			showPlateList();
		}
	}

}
