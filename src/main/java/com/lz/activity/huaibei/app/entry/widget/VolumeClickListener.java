/*
 * Handles a tap on one volume row by re-reading its DownloadBean from DownloadDao and choosing an
 * action from the stored status. Status 0 queues the volume unless it is already queued, and
 * status 3 queues it without that check. Otherwise a gray title toggles the global pause flag, and
 * any other row opens the volume in OfflineDisplayActivity. Queuing appends a
 * paperId/volumelId/volumelName map to DownloadRegistry.queue and starts a DownloadRegistry task
 * on its shared executor with the context and the bean's action.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.huaibei.app.entry.OfflineDisplayActivity;
import com.lz.activity.huaibei.app.entry.dao.DownloadDao;
import com.lz.activity.huaibei.app.entry.download.DownloadRegistry;
import com.lz.activity.huaibei.core.db.bean.DownloadBean;

import java.util.HashMap;
import java.util.Map;

final class VolumeClickListener implements View.OnClickListener {
	
	final VolumeListView  owner;
	final DownloadBean      volume;
	final TextView        statusText;
	final TextView        titleText;
	
	VolumeClickListener(VolumeListView owner, DownloadBean volume, TextView statusText, TextView titleText) {
		
		this.owner = owner;
		this.volume = volume;
		this.statusText = statusText;
		this.titleText = titleText;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {

		// The stored record, not the captured volume, decides the branch, so status changes made
		// after the row was built are taken into account.
		DownloadBean bean = DownloadDao.getInstance().findDownload(volume);

    	if (bean == null) {
    		Toast.makeText(owner.getContext(), "版面文件丢失", 200).show();
    		return;
    	}
    	
		// In VolumeListView's mapping, status 0 is waiting and status 3 is failure.
		if (bean.getStatus() == 0) {
			if (!owner.isQueued(volume.getPaperId(), volume.getVolumeId())) {

				Toast.makeText(owner.getContext(), "已加入下载队列！", 2000).show();
				statusText.setText("等待下载");
				
				// Values are strings so that isQueued can compare them with "" + id, and the key
				// spellings must match the ones isQueued reads.
				Map map = new HashMap<String, String>();
				map.put("paperId", "" + bean.getPaperId());
				map.put("volumelId", "" + bean.getVolumeId());
				map.put("volumelName", bean.getVolumeName());
				DownloadRegistry.queue.add(map);

				new DownloadRegistry().executeOnExecutor(DownloadRegistry.EXECUTOR, new Object[]{owner.getContext(), bean.getAction()});
			} else {
				
				Toast.makeText(owner.getContext(), "等待下载中...", 200).show();
			}
		} else if (bean.getStatus() == 3) {
			Map map = new HashMap<String, String>();
			map.put("paperId", "" + bean.getPaperId());
			map.put("volumelId", "" + bean.getVolumeId());
			map.put("volumelName", bean.getVolumeName());
			DownloadRegistry.queue.add(map);

			Toast.makeText(owner.getContext(), "已加入下载队列！", 2000).show();
			statusText.setText("等待下载");
			
			new DownloadRegistry().executeOnExecutor(DownloadRegistry.EXECUTOR, new Object[]{owner.getContext(), bean.getAction()});
		} else if (titleText.getPaint().getColor() == Color.GRAY) {
			if (DownloadRegistry.isPaused()) {
				DownloadRegistry.setPaused(false);
			} else {
				DownloadRegistry.setPaused(true);
			}
		} else {
			// The display activity receives the ids as strings and opens at plateId "0".
			Intent intent = new Intent(owner.getContext(), OfflineDisplayActivity.class);
			intent.putExtra("paperId", "" + volume.getPaperId());
			intent.putExtra("volumelId", "" + volume.getVolumeId());
			intent.putExtra("plateId", "0");
			intent.putExtra("action", volume.getAction());

			owner.getContext().startActivity(intent);
		}
	}
}
