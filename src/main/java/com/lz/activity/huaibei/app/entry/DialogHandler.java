/*
 * Shows or hides PreviewActivity's progress dialog by message code. Code 0 cancels a dialog that
 * is showing; code 1 creates the dialog on first use and re-shows it afterwards. Other codes are
 * ignored. Going through a Handler makes these run on the handler's looper thread.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.NetworkUtils;

class DialogHandler extends Handler {

	final PreviewActivity activity;
	
	DialogHandler(PreviewActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:// dismiss dialog
			if (null != activity.dialog && activity.dialog.isShowing()) {
				activity.dialog.cancel();
			}
			break;
		case 1:
			try {
				// The dialog is created lazily on the first show request and then reused. Any
				// exception thrown while creating or showing it is only printed.
				if (null == activity.dialog || activity.dialog.isShowing() == false) {
					if(null==activity.dialog){
						activity.dialog = NetworkUtils
								.showProgressDialogRes(activity.context, R.string.tip,
										R.string.loading);
					}else if(activity.dialog.isShowing()==false){
						activity.dialog.show();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
