/*
 * Finishes the XiangyangMakingItemActivity screen when its close view is tapped.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

class XiangyangMakingItemCloseListener implements View.OnClickListener {
	final XiangyangMakingItemActivity activity;

	XiangyangMakingItemCloseListener(XiangyangMakingItemActivity xiangyangmakingitemactivity) {
		this.activity = xiangyangmakingitemactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
