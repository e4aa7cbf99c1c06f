/*
 * Mirror of NoticeOffListener for the button shown while notifications are on. It stores
 * noticeSetting 1, meaning off, shows the off button and hides its own button. It records action
 * 1012 with notification state 0, again the reverse of the stored int.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;

class NoticeOnListener implements View.OnClickListener {
	final MenuController owner;
	final SharedPreferences preferences;
	final ImageButton onButton;
	final ImageButton offButton;

	NoticeOnListener(MenuController owner, SharedPreferences preferences,
			ImageButton onButton, ImageButton offButton) {
		this.owner = owner;
		this.preferences = preferences;
		this.onButton = onButton;
		this.offButton = offButton;
	}

	public void onClick(View v) {
		preferences.edit().putInt("noticeSetting", 1).commit();
		onButton.setVisibility(View.GONE);
		offButton.setVisibility(View.VISIBLE);
		
		AccessRecord vo = new AccessRecord();
		vo.setActionId("1012");
		vo.setNotificationState("0");
		ActionStatsManager.getInstance().recordAction(vo);
	}
}
