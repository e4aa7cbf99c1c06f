package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.app.entry.SettingCenterActivity;

/**
 * Opens the settings screen from the fragment's context. The clicked view is ignored.
 */
class SettingClickListener3 implements View.OnClickListener {

	final ZixunFragment owner;

	SettingClickListener3(ZixunFragment zixunFragment) {
		owner = zixunFragment;
	}

	@Override
	public void onClick(View target) {
		Intent intent = new Intent(owner.context, SettingCenterActivity.class);
		owner.context.startActivity(intent);
	}
}
