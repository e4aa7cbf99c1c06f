/*
 * Closes the Activity passed to the constructor when the attached view is clicked, by calling
 * finish on it.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.view.View;

/**
 * 点击返回按钮关闭页面
 */
class BackFinishListener implements View.OnClickListener {

	final Activity activity;

	BackFinishListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
