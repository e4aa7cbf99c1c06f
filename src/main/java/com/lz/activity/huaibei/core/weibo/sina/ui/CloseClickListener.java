/*
 * Click listener that finishes the WeiboWriteAndReport activity it holds; that screen attaches it
 * to its back button.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final WeiboWriteAndReport activity;

	CloseClickListener(WeiboWriteAndReport activity) {
		this.activity=activity;
	}
 @Override
 public void onClick(View v) {
 	activity.finish();
 }
}
