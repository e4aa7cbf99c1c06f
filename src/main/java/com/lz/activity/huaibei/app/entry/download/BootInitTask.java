/*
 * Runs app startup in the background and then picks the next screen. The worker step registers a
 * database helper, a resource client and a module (created by reflection from a class name) with
 * the service locator, waits for the network check flag, copies bundled images and reports
 * progress to an optional progress bar. On the UI thread the result step checks, in order, the
 * database service, the module and the module's media status; the first failed check shows a
 * dialog, and if all pass it starts the next activity and finishes the caller. Params are:
 * context, preferences, module class name, a Boolean delay flag and a progress bar.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.BootActivity;
import com.lz.activity.huaibei.app.entry.LauncherApplication;
import com.lz.activity.huaibei.app.entry.WelcomeActivity;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.Bootstrap;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.data.Module;
import com.lz.activity.huaibei.data.setting.InitTask;
import com.lz.activity.huaibei.data.system.MediaStatus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 加载数据库
 * 
 */
public class BootInitTask extends AsyncTask {
	/**
	 * Set from params[0] on the worker thread and used later on the UI thread; it must be an
	 * Activity, because the success path casts it to Activity to finish it.
	 */
	Context context;
	private SharedPreferences prefs;
	/**
	 * 页面初始化延时
	 */
	private boolean showDelay = false;
	// 应用程序状态检查
	private MediaStatus mediaStatus;

	
	private ProgressBar progressBar;
	
	/** 模块管理句柄对象 */
	private Module module;
	/**
	 * Registered with the service locator; showResult later looks up a DatabaseHelper there to
	 * decide whether to show the database error dialog.
	 */
	private DatabaseAccess database;

	/**
	 * Opens the named asset and saves its stream under the resource path only when the existence
	 * check finds no file with that name, so later runs skip the copy. Errors are printed and
	 * swallowed, so one failing asset does not stop the loop in initialize.
	 */
	private void copyAsset(String fileName, Context context) {

		InputStream in = null;
		try {
			in = context.getResources().getAssets().open(fileName);
			if(!new File(AppPaths.resourcePath + fileName).exists()){// 首次运行
				NetworkUtils.saveStream(in, AppPaths.resourcePath
						+ "/" + fileName);// 复制文件
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected String initialize(Object... params) {
		this.context = (Context) params[0];
		this.prefs = (SharedPreferences) params[1];
		// These casts run before the try block, so a wrong type in params[3] or params[4] is not
		// caught by the handler below.
		this.showDelay = (Boolean) params[3];
		// 加入进度条显示更新
		this.progressBar = (ProgressBar) params[4];
		// Any exception from here on is logged and swallowed, leaving the later steps undone;
		// showResult then sees the missing service or null module and shows the matching dialog.
		try {
			// Progress goes 20, 30, 60 and 80 here, and 100 in showResult just before navigating.
			reportProgress(20);
			// 数据库连接和网络检测任务组合
			Bootstrap.collectDeviceInfo(context);
			this.database = new DatabaseHelper(context);
			// 获得中央服务配置器，放入SQL管理器
			ServiceLocator.getInstance().register(this.database);
			ServiceLocator.getInstance().register(ResourceClientFactory.create());
			// Next the class named by params[2] is created through its no-argument constructor,
			// registered, and its InitTask component's resetDefaults is run.
			reportProgress(30);
			// 按照类名启动数据库初始化模块
			this.module = (Module) Class.forName(params[2].toString())
					.newInstance();
			// 注册模块
			ServiceLocator.getInstance().register(this.module);
			((InitTask) module.getComponent(InitTask.class)).resetDefaults();
			// The empty loop below spins until BootActivity sets networkChecked to true; it has no
			// timeout.
			reportProgress(60);
			
			// 等待网络检测完成
			while (BootActivity.networkChecked == false) {
			}
			Log.i("BootActivity", "已完成网络检测。");
			
			// Each listed image is copied on first run only; see copyAsset.
			String[] adFiles=new String[]{"huaibeiphone.png","jinrisuixi.png","lianzheng.png","nanhu.png","xiangshan.png"};
			for(String file:adFiles){
				copyAsset(file, context);
			}
			
			reportProgress(80);
			
		} catch (Exception ex) {
			Log.i("BootActivity", "启动模块管理产生错误。");
			ex.printStackTrace();
		}
		// The result is always null; showResult decides from the service locator and the module
		// field instead.
		return null;
	}

	/**
	 * Runs on the UI thread through onPostExecute. Checks go in order: database service, module,
	 * media availability, free space below 5 * 1024 * 1024 = 5,242,880 bytes, then the file system
	 * check; the first failure shows a one-button dialog whose listener gets this task. If the
	 * module has no MediaStatus component, no dialog appears and no activity starts.
	 */
	protected void showResult(String result) {
		super.onPostExecute(result);
		if (ServiceLocator.getInstance()
				.getService(DatabaseHelper.class) == null) {
			LinkDbErrorListener linkDbErrorListener = new LinkDbErrorListener(this);
			// 显示数据库错误提示
			NetworkUtils.showResIdDialog(context,
					R.string.tip, R.string.linkDBError, new int[] { R.string.sure },
					new DialogInterface.OnClickListener[] { linkDbErrorListener });
		} else if (this.module == null) {
			LauncherErrorListener launcherErrorListener = new LauncherErrorListener(this);
			// 显示启动错误提示
			NetworkUtils.showResIdDialog(context,
					R.string.tip, R.string.launcherError,
					new int[] { R.string.sure },
					new DialogInterface.OnClickListener[] { launcherErrorListener });
		} else {
			this.mediaStatus = (MediaStatus) this.module.getComponent(MediaStatus.class);
			if (this.mediaStatus != null) {
				if (!this.mediaStatus.isAvailable()) {
					MediaMountErrorListener mediaMountListener = new MediaMountErrorListener(this);
					// 显示客户端没有正确安装到SD卡的提示
					NetworkUtils.showResIdDialog(context,
							R.string.tip, R.string.mediaMountError,
							new int[] { R.string.sure },
							new DialogInterface.OnClickListener[] { mediaMountListener });
				} else if (this.mediaStatus.getFreeSpace() < 5 * 1024 * 1024) {
					MediaIdleErrorListener mediaIdleListener = new MediaIdleErrorListener(this);
					// 显示客户端存储空间不足的提示
					NetworkUtils.showResIdDialog(context,
							R.string.tip, R.string.mediaIdleError,
							new int[] { R.string.sure },
							new DialogInterface.OnClickListener[] { mediaIdleListener });
				} else if (!this.mediaStatus.checkFileSystem()) {
					CreateFolderErrorListener folderListener = new CreateFolderErrorListener(this);
					// 显示客户端无法创建目录的提示
					NetworkUtils.showResIdDialog(context,
							R.string.tip, R.string.createFolderError,
							new int[] { R.string.sure },
							new DialogInterface.OnClickListener[] { folderListener });
				} else {
					// When showDelay is set, the UI thread pauses 500 ms before the final progress
					// step.
					if(showDelay){
					       try {
								Thread.sleep(500);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
					}
					reportProgress(100);
					//判断跳转到哪个URI
					System.out.println("className："+((Activity)context).getClass().getName());
					// A launchIntent set on the application object takes priority over
					// WelcomeActivity; in both cases the calling Activity is finished afterwards.
					LauncherApplication lanapp=(LauncherApplication) context.getApplicationContext();
					if(lanapp.launchIntent==null){
						Intent intent=new Intent(context, WelcomeActivity.class);
						context.startActivity(intent);
						((Activity)context).finish();
					}else{
						context.startActivity(lanapp.launchIntent);
						((Activity)context).finish();
					}
				}
			}
		}
	}
	/**
	 * Only value[0] is used; without a progress bar this only calls the base method.
	 */
	protected void reportProgress(Integer... value) {
		super.onProgressUpdate(value);
		if (progressBar != null) {
			progressBar.setProgress(value[0]);
		}
	}
	/**
	 * These overrides only forward to initialize, showResult and reportProgress, so the result
	 * must be a String (or null) and progress values Integers.
	 */
	@Override
	protected Object doInBackground(Object[] arg0) {
		return this.initialize(arg0);
	}
	@Override
	protected void onPostExecute(Object result) {
		this.showResult((String)result);
	}
	@Override
	protected void onProgressUpdate(Object[] values) {
		this.reportProgress((Integer[])values);
	}
}
