/*
 * Runs on the looper of the thread that created it and drives ContentActivity by message code.
 * Code 0 shows the activity's shared loading dialog, 1 dismisses it, and 4 re-reads the activity's
 * intent and starts one of two pagination tasks. Other codes are ignored.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.NetworkUtils;

class ContentHandler extends Handler {
	
    final ContentActivity activity;

    ContentHandler(ContentActivity activity) {
	this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
	super.handleMessage(msg);

	switch (msg.what) {
	case 0:						//显示加载对话框
	    String[] params;
	    // The dialog is created only once; later code-0 messages re-show the instance stored on
	    // the activity if it is hidden.
	    if (activity.progressDialog == null) {
			activity.progressDialog = NetworkUtils.showProgressDialogRes(activity.context, R.string.tip, R.string.loading);
	    } else if (activity.progressDialog != null && !activity.progressDialog.isShowing()) {
			activity.progressDialog.show();
	    }
	    break;

	case 1:						//关闭加载对话框
	    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			NetworkUtils.dismissDialog(activity.progressDialog, activity.context);
	    }
	    break;

	case 4:
	    params = activity.parseIntent(activity.getIntent());
	    // Index 9 picks the task: a non-empty value paginates text with images using indexes 3 and
	    // 9, otherwise text only with index 3. The array from parseIntent needs at least ten
	    // entries or this line throws ArrayIndexOutOfBoundsException.
	    if (params[9] != null && !params[9].equals("")) {
			String[] textImagePaginateParams = {params[3], params[9]};
			new TextImagePaginateTask(activity).execute(textImagePaginateParams);
	    } else {
			String[] textPaginateParams = {params[3]};
			new TextPaginateTask(activity).execute(textPaginateParams);
	    }
	    break;
	}
    }
}
