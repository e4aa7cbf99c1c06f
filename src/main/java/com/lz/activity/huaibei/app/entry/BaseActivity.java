/*
 * Base class that fixes the setup order for screens. onCreate registers the activity with
 * ServiceLocator, sets context and preferences, then calls initViews, loadData and initListeners
 * in that order. Subclasses must call setContentView, and set any fields those hooks read, before
 * calling super.onCreate. It also shares a main-looper handler, the AdService from ServiceLocator,
 * and a progress dialog built on first use.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;

public abstract class BaseActivity extends Activity {

	protected Handler handler = new BaseActivityHandler(BaseActivity.this, Looper.getMainLooper());// 共用的handler
	private ProgressDialog progressDialog;
	protected Context context;
	protected SharedPreferences preferences;
	protected AdService cacheService = ServiceLocator.getInstance().getService(ChannelServiceKey.class);

	protected abstract void initViews();

	protected abstract void loadData();

	protected abstract void initListeners();

	/**
	 * 显示进度对话框
	 */
	protected ProgressDialog showProgressDialog() {
		// The dialog is built once per activity and reused by later calls. It stays cancelable, so
		// the user can dismiss it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle(R.string.tip);
			progressDialog.setMessage(getString(R.string.loading));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
		}
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * 关闭进度对话框
	 */
	protected void dismissProgressDialog() {
		// Dismissing a dialog whose window is no longer attached throws an
		// IllegalArgumentException. That exception is ignored here, so this call is harmless late
		// in the lifecycle.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ServiceLocator.getInstance().addActivity(this);
		context = this;
		// The preference file name comes from the "app_preference" system property; BootActivity
		// uses the same name, so both screens share one file.
		preferences = context.getSharedPreferences(System.getProperty("app_preference"), Context.MODE_PRIVATE);
		initViews();
		loadData();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.d(this.toString() + "-onResume()");
	}

}
