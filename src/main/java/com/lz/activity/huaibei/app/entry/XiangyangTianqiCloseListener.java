/*
 * Finishes the XiangyangTianqi screen when its close view is tapped.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

/**
 * 关闭
 */
class XiangyangTianqiCloseListener implements View.OnClickListener {
	final XiangyangTianqi activity;

	XiangyangTianqiCloseListener(XiangyangTianqi xiangyangtianqi) {
		this.activity = xiangyangtianqi;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
