package com.lz.activity.huaibei.app.entry;

import android.view.View;

/**
 * 点击返回按钮关闭页面
 */
class BackFinishListener implements View.OnClickListener {

	final RegisterActivity activity;

	BackFinishListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
