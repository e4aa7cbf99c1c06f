/*
 * Closes ContentActivity on a click, first requesting garbage collection through System.gc().
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

class ContentBackClickListener implements View.OnClickListener {
    final ContentActivity activity;

    ContentBackClickListener(ContentActivity activity) {
	this.activity = activity;
    }

    public void onClick(View v) {
	System.gc();						//垃圾处理
	activity.finish();
    }
}
