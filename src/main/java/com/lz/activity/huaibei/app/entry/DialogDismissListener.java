/*
 * When the dialog closes, this sets the static HotRegionTask.useCache to false, a value shared by
 * all HotRegionTask users, and then finishes PreviewActivity.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Context;

import com.lz.activity.huaibei.app.entry.download.HotRegionTask;
import com.lz.activity.huaibei.app.entry.widget.OnCloseListener;

class DialogDismissListener implements OnCloseListener {
	final PreviewActivity activity;
	
	DialogDismissListener(PreviewActivity activity) {
		this.activity=activity;
	}
	@Override
	public void showUi(Context view) {
		HotRegionTask.useCache = false;
		activity.finish();
	}
}
