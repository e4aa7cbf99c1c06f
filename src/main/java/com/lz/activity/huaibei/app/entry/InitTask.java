/*
 * Runs startup off the main thread, then decides on the main thread whether the offline reader can
 * open. The background step registers a database helper, a resource client and a reflectively
 * built module with ServiceLocator. It calls resetDefaults on the module's startup component and
 * waits for BootActivity's network check, advancing the progress bar as it goes. onInitDone then
 * checks the database, the module and storage in turn. The first failed check shows a dialog whose
 * button exits the app, and passing every check starts LoadPlatesTask.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.data.Module;
import com.lz.activity.huaibei.data.system.MediaStatus;
import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.Bootstrap;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;

class InitTask extends AsyncTask {
	final OfflineDisplayActivity activity;
	Context context;
	private Module module;
	private SharedPreferences prefs;
	private boolean checked = false;
	private MediaStatus storage;
	private DatabaseAccess database;
	private ProgressBar progressBar;
	private String paperDir;
	private String paperName;
	
	InitTask(OfflineDisplayActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Expects at least seven params: context, preferences, module class name, a Boolean, the
	 * progress bar, paper dir and paper name. A null or non-Boolean value at index 3 throws before
	 * the try block.
	 */
	protected String initInBackground(Object... params) {
		context = (Context)params[0];
		prefs = (SharedPreferences)params[1];
		checked = (Boolean)params[3];
		progressBar = (ProgressBar)params[4];
		paperDir = (String)params[5];
		paperName = (String)params[6];
		try {
			updateProgress(20);
			Bootstrap.collectDeviceInfo(context);
			database = new DatabaseHelper(context);
			ServiceLocator.getInstance().register(database);
			ServiceLocator.getInstance().register(ResourceClientFactory.create());
			updateProgress(30);
			// params[2] must be a fully qualified class name with an accessible no-argument
			// constructor. Any failure here leaves module null, which onInitDone reports as a
			// launcher error.
			Class<?> launcher = Class.forName(params[2].toString());
			module = (Module) launcher.newInstance();
			ServiceLocator.getInstance().register(module);
			com.lz.activity.huaibei.data.setting.InitTask startup = (com.lz.activity.huaibei.data.setting.InitTask) module
					.getComponent(com.lz.activity.huaibei.data.setting.InitTask.class);
			// A missing startup component makes startup null, and the catch below absorbs the
			// resulting NullPointerException along with every other failure.
			startup.resetDefaults();
			updateProgress(60);
			// 等待BootActivity完成网络检测
			while (!BootActivity.networkChecked) {
			}
			Log.i("BootActivity", "已完成网络检测。");
			updateProgress(80);
		} catch (Exception e) {
			Log.i("BootActivity", "启动模块管理产生错误。");
			e.printStackTrace();
		}
		return null;
	}

	protected void onInitDone(String data) {
		super.onPostExecute(data);
		// A null result leads to the database error dialog. A non-null database with a null module
		// leads to the launcher error dialog instead.
		DatabaseAccess db = (DatabaseAccess) ServiceLocator
				.getInstance().getService(DatabaseHelper.class);
		if (db != null) {
			if (module != null) {
				storage = (MediaStatus) module.getComponent(MediaStatus.class);
				// A null storage component ends the method with no dialog and no further task.
				if (storage != null) {
					if (!storage.isAvailable()) { // 检查SD卡是否已经安装
						DialogInterface.OnClickListener listener = new ExitMountErrorListener(
								this);
						NetworkUtils.showResIdDialog(context, R.string.tip,
								R.string.mediaMountError, new int[] { R.string.sure },
								new DialogInterface.OnClickListener[] { listener });
					} else if (storage.getFreeSpace() < 512 * 10 * 1024) { // 检查SD卡空间是否小于5M
						DialogInterface.OnClickListener listener = new ExitIdleErrorListener(
								this);
						NetworkUtils.showResIdDialog(context, R.string.tip,
								R.string.mediaIdleError, new int[] { R.string.sure },
								new DialogInterface.OnClickListener[] { listener });
					} else if (!storage.checkFileSystem()) { // 检查是否可创建文件夹
						DialogInterface.OnClickListener listener = new ExitFolderErrorListener(
								this);
						NetworkUtils.showResIdDialog(context, R.string.tip,
								R.string.createFolderError,
								new int[] { R.string.sure },
								new DialogInterface.OnClickListener[] { listener });
					} else {
						updateProgress(100);
						// LoadPlatesTask reads these slots as context, region id, volume id and
						// start page. So paperDir must hold the volume id, and paperName must
						// parse as an integer start page.
						Object[] params = new Object[4];
						params[0] = activity.context;
						params[1] = activity.paperId;
						params[2] = paperDir;
						params[3] = paperName;
						LoadPlatesTask task = new LoadPlatesTask(activity);
						task.execute(params);
					}
				}
			} else {
				DialogInterface.OnClickListener listener = new ExitLauncherErrorListener(this);
				NetworkUtils.showResIdDialog(context, R.string.tip,
						R.string.launcherError, new int[] { R.string.sure },
						new DialogInterface.OnClickListener[] { listener });
			}
		} else {
			DialogInterface.OnClickListener listener = new ExitDbErrorListener(this);
			NetworkUtils.showResIdDialog(context, R.string.tip,
					R.string.linkDBError, new int[] { R.string.sure },
					new DialogInterface.OnClickListener[] { listener });
		}
	}

	/**
	 * Called directly from initInBackground on the worker thread as well as through
	 * onProgressUpdate. It does nothing when params[4] was null and uses only the first value.
	 */
	protected void updateProgress(Integer... params) {
		super.onProgressUpdate(params);
		if (progressBar != null) {
			progressBar.setProgress(params[0]);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return initInBackground(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onInitDone((String) result);
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		updateProgress((Integer[])values);
	}
}
