package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.lz.activity.huaibei.app.entry.DownloadCenterActivity;
import com.lz.activity.huaibei.app.entry.dao.DownloadDao;
import com.lz.activity.huaibei.app.entry.dao.PaperDao;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.app.entry.update.PaperFacade;
import com.lz.activity.huaibei.app.entry.widget.DownloadStatus;
import com.lz.activity.huaibei.app.entry.widget.VolumeListBar;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.pay.PermissionState;
import com.lz.activity.huaibei.core.db.bean.DownloadBean;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Process-wide state of the paper downloads: running downloads by key, the queue, progress
 * listeners and views, and the pause flag.
 *
 * Run with (context, action): the issues chosen in VolumeListBar join the queue, then every queued
 * issue is downloaded in turn: its plate list (kept as cacheDir/paperId/volumeId.xml for offline
 * reading), each plate's page zip (unpacked to downloadDir/paperId/volumeId/plateDir) and the
 * region files. The stored status goes from waiting to downloading to done or failed. A paid
 * paper's issue is fetched only with reading rights for it.
 *
 * Runs on its own executor, so the shared AsyncTask queue stays free while an issue downloads.
 */
public class DownloadRegistry extends AsyncTask {
	/**
	 * One thread, so registries run one after another. Each drains the shared queue, so a later
	 * one may find it empty.
	 */
	public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
	/** Running downloads by key; exiting asks first while any is here. */
	public static Map downloadingTasks = new HashMap();
	/** Waiting downloads, each a Map describing one volume. */
	public static List queue = new ArrayList();
	/** Progress callbacks by "paperId_volumeId". */
	public static Map listeners = new HashMap();
	/** Views showing download progress. */
	public static Map downloadViews = new HashMap();
	/** Percent done of the current download. */
	public static int currentProgress = 0;

	private static boolean paused = false;

	private Context context;

	public static boolean isPaused() {
		return paused;
	}

	public static void setPaused(boolean paused) {
		DownloadRegistry.paused = paused;
	}

	/**
	 * The issues chosen in the add panel join the queue, and the choice is cleared.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onPreExecute() {
		// Locked because the background loop reads and removes queue items while this runs on the
		// main thread.
		synchronized (queue) {
			for (Object item : VolumeListBar.selectedItems) {
				Map map = (Map) item;
				// Duplicates are matched by paperId and volumelId with equals, so the text "3" and
				// the Integer 3 count as different.
				if (!isQueued(map)) {
					queue.add(map);
				}
			}
		}
		// The choice is cleared even when every item was already queued.
		VolumeListBar.selectedItems.clear();
		VolumeListBar.selectedViews.clear();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
		context = (Context) params[0];
		// params[1] may be an Integer or a digit string. Anything else throws, and the task ends
		// before touching the queue.
		int action = Integer.parseInt(params[1].toString());

		// Queued issues not yet recorded are recorded as waiting.
		synchronized (queue) {
			for (Object item : queue) {
				Map map = (Map) item;
				DownloadBean bean = toBean(map);
				bean.setAction(action);
				// An issue already recorded keeps its stored status here.
				if (DownloadDao.getInstance().findDownload(bean) == null) {
					bean.setStatus(DownloadStatus.waiting.ordinal());
					DownloadDao.getInstance().saveDownload(bean);
				}
			}
		}

		// The head stays in the queue while it downloads, so isQueued keeps rejecting it. Issues
		// added meanwhile by onPreExecute are picked up by this loop.
		while (true) {
			Map map;
			synchronized (queue) {
				if (queue.isEmpty()) {
					break;
				}
				map = (Map) queue.get(0);
			}
			DownloadBean bean = toBean(map);
			bean.setAction(action);
			String key = bean.getPaperId() + "_" + bean.getVolumeId();
			// The key is registered before the rights check, so exiting asks even during that
			// check.
			downloadingTasks.put(key, this);
			// Without reading rights nothing is fetched, and the issue is stored as failed.
			boolean done = mayRead(bean) && download(bean, key);
			bean.setStatus(done ? DownloadStatus.downloaded.ordinal() : DownloadStatus.failure.ordinal());
			DownloadDao.getInstance().updateDownload(bean);
			downloadingTasks.remove(key);
			// Reset so the next issue's pause report does not start from this issue's percent.
			currentProgress = 0;
			synchronized (queue) {
				queue.remove(map);
			}
			if (done) {
				notifyDone(bean);
			} else {
				// -1 tells the row's listener that the issue failed.
				publishProgress(key, -1);
			}
		}
		return null;
	}

	/**
	 * The rights gate of PlateLoadTask.selectPlate: its messages, and nothing fetched. Only a
	 * stored free paper passes without the rights for the issue.
	 */
	private boolean mayRead(DownloadBean bean) {
		Paper issue = new Paper();
		issue.setId(bean.getPaperId());
		issue.setVersionId("" + bean.getVolumeId());
		Paper paper = PaperDao.getInstance().findPaper(issue);
		// Only a stored paper whose pay is not 1 skips the server rights query.
		if (paper != null && paper.getPay() != 1) {
			return true;
		}
		PermissionState status = PaperFacade.getInstance().queryPaper(context, issue);
		// none gets the login message; any other state short of loginHasPermission gets the
		// payment message.
		if (status == PermissionState.none) {
			publishProgress("请在登录后阅读!");
		} else if (status != PermissionState.loginHasPermission) {
			publishProgress("您需要在付费后阅读！");
		}
		return status == PermissionState.loginHasPermission;
	}

	private boolean download(DownloadBean bean, String key) {
		// Stored as downloading before anything is fetched.
		bean.setStatus(DownloadStatus.downloading.ordinal());
		DownloadDao.getInstance().updateDownload(bean);
		publishProgress(key, 0);
		try {
			Volume volume = new Volume();
			volume.setId(bean.getVolumeId());
			volume.setName(bean.getVolumeName());
			Map data = NewsDataManager.getInstance().queryWithBean(context, "" + bean.getPaperId(), volume);
			List plates = data == null ? null : (List) data.get("listPlates");
			// An empty plate list counts as a failure.
			if (plates == null || plates.size() == 0) {
				return false;
			}
			// The plate list as fetched is kept where offline reading looks for it.
			File fetched = new File(AppPaths.downloadDir + "/" + bean.getPaperId() + "/" + bean.getVolumeId() + ".xml");
			// A missing plate-list file throws and ends in the catch as a failure.
			FileInputStream in = new FileInputStream(fetched);
			boolean saved = NetworkUtils.saveStream(in, AppPaths.cacheDir + "/" + bean.getPaperId() + "/" + bean.getVolumeId() + ".xml");
			in.close();
			if (!saved) {
				return false;
			}
			for (int i = 0; i < plates.size(); i++) {
				// Pause is only checked between plates; the current plate finishes first.
				waitWhilePaused(key);
				Plate plate = (Plate) plates.get(i);
				String dir = AppPaths.downloadDir + "/" + bean.getPaperId() + "/" + bean.getVolumeId() + "/" + plate.getDir();
				String page = NetworkUtils.resolveHtmlPath(plate.getUrl(), dir, plate.getName());
				if (page == null || !new File(page).exists()) {
					// Only the failing plate's directory is deleted. Plates fetched earlier stay
					// on disk.
					NetworkUtils.deleteRecursively(new File(dir));
					return false;
				}
				// Integer percent: with 3 plates, 33, 66, then 100. 100 is held back until the
				// region step has run.
				currentProgress = (i + 1) * 100 / plates.size();
				if (currentProgress < 100) {
					publishProgress(key, currentProgress);
				}
			}
			Object regionSrc = data.get("regionSrc");
			if (regionSrc != null && !regionSrc.toString().equals("")) {
				// A failed region file is only logged; the issue still counts as done.
				if (NewsDataManager.getInstance().getCount(context, regionSrc.toString()) != 1) {
					Logger.error("download region src file failure.");
				}
			}
			publishProgress(key, 100);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * This polls every 200 ms. The paused report, with a third value, is sent once when a pause is
	 * first met.
	 */
	private void waitWhilePaused(String key) throws InterruptedException {
		if (paused) {
			publishProgress(key, currentProgress, 1);
		}
		while (paused) {
			Thread.sleep(200);
		}
	}

	private void notifyDone(DownloadBean bean) {
		// Only a run started from DownloadCenterActivity is told; message 3 carries the paper and
		// the volume name.
		if (context instanceof DownloadCenterActivity) {
			Paper paper = new Paper();
			paper.setId(bean.getPaperId());
			paper = PaperDao.getInstance().findPaper(paper);
			if (paper != null) {
				Message msg = ((DownloadCenterActivity) context).getHandler().obtainMessage(3, paper);
				msg.getData().putString("volumelName", bean.getVolumeName());
				msg.sendToTarget();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// One value is a toast text; two are key and percent; three mean paused.
		if (values.length == 1) {
			Toast.makeText(context, values[0].toString(), 500).show();
			return;
		}
		// A key with no registered listener is ignored.
		DownloadListener listener = (DownloadListener) listeners.get(values[0]);
		if (listener == null) {
			return;
		}
		int progress = (Integer) values[1];
		if (progress < 0) {
			listener.onFailure();
		} else if (values.length > 2) {
			listener.onPaused(progress);
		} else {
			listener.onProgress(progress);
		}
	}

	private static DownloadBean toBean(Map map) {
		// The keys must be spelled "paperId", "volumelId" and "volumelName". A missing id or a
		// non-number throws.
		DownloadBean bean = new DownloadBean(Integer.parseInt(map.get("paperId").toString()),
				Integer.parseInt(map.get("volumelId").toString()), (String) map.get("volumelName"),
				DownloadStatus.waiting.ordinal(), 0, new Date());
		return bean;
	}

	private static boolean isQueued(Map map) {
		for (Object item : queue) {
			Map queued = (Map) item;
			if (queued.get("paperId").equals(map.get("paperId"))
					&& queued.get("volumelId").equals(map.get("volumelId"))) {
				return true;
			}
		}
		return false;
	}
}
