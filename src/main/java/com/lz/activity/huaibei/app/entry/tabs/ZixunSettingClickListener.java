/*
 * Starts SettingCenterActivity from the tab's header button, using the owning ZixunFragment's
 * context.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.app.entry.SettingCenterActivity;

class ZixunSettingClickListener implements View.OnClickListener {

	final ZixunFragment owner;

	ZixunSettingClickListener(ZixunFragment zixunFragment) {
		owner = zixunFragment;
	}

	@Override
	public void onClick(View target) {
		Intent intent = new Intent(owner.context, SettingCenterActivity.class);
		owner.context.startActivity(intent);
	}
}
