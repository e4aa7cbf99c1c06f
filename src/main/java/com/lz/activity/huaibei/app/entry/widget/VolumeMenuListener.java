package com.lz.activity.huaibei.app.entry.widget;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.lz.activity.huaibei.app.entry.dao.DownloadDao;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.File;

/**
 * The long-press menu of a downloaded issue: "删除" removes the files, its record and its
 * row; any other entry does nothing.
 */
final class VolumeMenuListener implements DialogInterface.OnClickListener {

	final VolumeLongClickListener owner;
	final String[] items;

	VolumeMenuListener(VolumeLongClickListener owner, String[] items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!items[which].equals("删除")) {
			return;
		}
		NetworkUtils.deleteRecursively(new File(AppPaths.downloadDir + "/"
				+ owner.volume.getPaperId() + "/" + owner.volume.getVolumeId()));
		DownloadDao.getInstance().deleteDownload(owner.volume);
		View row = owner.owner.findViewWithTag(owner.volume.getPaperId() + "_" + owner.volume.getVolumeId());
		if (row != null) {
			((ViewGroup) row.getParent()).removeView(row);
		}
	}
}
