/*
 * First step of the shortcut flow on BootActivity: on confirmation it stores accept=yes, schedules
 * alarms, then asks whether to create a desktop shortcut. The follow-up dialog pairs the sure
 * button with ShortcutYesListener and cancel with ShortcutNoListener. Both end by starting
 * BootInitTask, so boot continues whichever is chosen.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.bc.AlarmReceiver;
import com.lz.activity.huaibei.core.image.NetworkUtils;

class ShortcutPromptListener implements DialogInterface.OnClickListener {
	
	final BootActivity activity;
	
	ShortcutPromptListener(BootActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putString("accept", "yes").commit();
		new AlarmReceiver().scheduleAlarms(activity.getApplicationContext());
		NetworkUtils.showTextDialog(activity.context, "提示", "生成快捷方式到桌面？", new int[] {
				R.string.sure, R.string.cancel }, new DialogInterface.OnClickListener[] {
				new ShortcutYesListener(this), new ShortcutNoListener(this)});
	}
}
