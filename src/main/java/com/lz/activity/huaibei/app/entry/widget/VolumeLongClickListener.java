/*
 * Answers a long press on a volume row with a dialog listing delete and cancel. VolumeMenuListener
 * handles the choice and receives this listener and the item array.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.app.AlertDialog;
import android.view.View;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.DownloadBean;

final class VolumeLongClickListener implements View.OnLongClickListener {
	
	final VolumeListView  owner;
	final DownloadBean      volume;
	
	VolumeLongClickListener(VolumeListView owner, DownloadBean volume) {
		
		this.owner = owner;
		this.volume = volume;
	}

	@Override
	public boolean onLongClick(View v) {
		
		final String[] items = {"删除", "取消"};
        AlertDialog menuDialog = new AlertDialog.Builder(owner.getContext())
            .setTitle(R.string.pleaseSelect)
            .setItems(items, new VolumeMenuListener(this, items))
            .create();
        
        menuDialog.show();
		
		// Returning true consumes the long press, so the row's click listener does not also fire.
		return true;
	}

}
