/*
 * Click handler for the button shown while notifications are off. It stores noticeSetting 0,
 * meaning on, shows the on button and hides its own button. It then records action 1012 with
 * notification state 1, the reverse of the stored int.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;

class NoticeOffListener implements View.OnClickListener {
	
	final MenuController owner;
	final SharedPreferences preferences;
	final ImageButton onButton;
	final ImageButton offButton;
	
	NoticeOffListener(MenuController owner, SharedPreferences preferences,
			ImageButton onButton, ImageButton offButton) {
		this.owner = owner;
		this.preferences = preferences;
		this.onButton = onButton;
		this.offButton = offButton;
	}
	
	public void onClick(View v) {
		preferences.edit().putInt("noticeSetting", 0).commit();
		onButton.setVisibility(View.VISIBLE);
		offButton.setVisibility(View.GONE);
		
		AccessRecord vo = new AccessRecord();
		vo.setActionId("1012");
		vo.setNotificationState("1");
		ActionStatsManager.getInstance().recordAction(vo);
	}
}
