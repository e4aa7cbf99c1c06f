/*
 * Opens SettingCenterActivity on click, starting it from the EntryFragment's context, which show2
 * sets before loadView installs this listener on the toolbar button.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.app.entry.SettingCenterActivity;

class SettingClickListener implements android.view.View.OnClickListener
{
	final EntryFragment fragment;
	SettingClickListener(EntryFragment entryfragment)
 	{
 		super();
 		fragment = entryfragment;
 	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(fragment.context, SettingCenterActivity.class);
		fragment.context.startActivity(intent);
	}
}
