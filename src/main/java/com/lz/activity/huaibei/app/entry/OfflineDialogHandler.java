/*
 * UI-thread handler for OfflineDisplayActivity's progress dialog. Message 1 shows the existing
 * dialog or creates one. Message 0 cancels it if it is showing. Every other code is ignored.
 */
package com.lz.activity.huaibei.app.entry;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.NetworkUtils;

@SuppressLint("HandlerLeak")
class OfflineDialogHandler extends Handler {

	final OfflineDisplayActivity activity;
	OfflineDialogHandler(OfflineDisplayActivity activity){
		this.activity = activity;
	}
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:// 加载开始
					if(activity.progressDialog!=null){
						if(!activity.progressDialog.isShowing())
							activity.progressDialog.show();
					}
					else
						activity.progressDialog = NetworkUtils.showProgressDialogRes(activity.context,R.string.tip,R.string.loading);
					break;
				case 0:
					if(activity.progressDialog!=null&&activity.progressDialog.isShowing())
					    activity.progressDialog.cancel();
					break;
					
				}
				
			}
			
		};
