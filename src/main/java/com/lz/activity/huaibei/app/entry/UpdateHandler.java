/*
 * Turns an update message into a confirm dialog. message.obj must be a String array whose first
 * entry is the prompt text. The dialog's buttons either start the update through
 * UpdateConfirmListener or do nothing through UpdateCancelListener.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.NetworkUtils;

class UpdateHandler extends Handler {
	final SettingCenterActivity activity;

	UpdateHandler(SettingCenterActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		String[] newVersionInfo = (String[]) (String[]) message.obj;
		// 提示用户是否更新
		NetworkUtils.showTextDialog(activity,
				"应用程序更新提示", newVersionInfo[0].toString(),
				new int[] { R.string.updateNow, R.string.donotUpdateNow },
				new DialogInterface.OnClickListener[] {
						new UpdateConfirmListener(this, newVersionInfo),
						new UpdateCancelListener(this) });
	}
}
