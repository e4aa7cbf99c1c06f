/*
 * Relays download events for one volume row to the UI. It sets the row's progress bar directly,
 * then posts a message to the handler of the DownloadCenterActivity that hosts the owner view. The
 * message has what 2, the row's status TextView as obj, and a Bundle with the status text under
 * "content" and the row key under "key". VolumeListView creates one callback per unfinished row
 * and registers it in DownloadRegistry.listeners under the same key.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lz.activity.huaibei.app.entry.DownloadCenterActivity;
import com.lz.activity.huaibei.app.entry.download.DownloadListener;
import com.lz.activity.huaibei.core.image.Logger;

final class DownloadProgressCallback implements DownloadListener {
	
	final TextView statusText;
	final ProgressBar progressBar;
	/**
	 * Row key in the form paperId_volumeId, e.g. "3_12", the same value VolumeListView uses for
	 * the listener map key and the row's tag.
	 */
	final String key;
	final VolumeListView owner;
	
	DownloadProgressCallback(VolumeListView owner, final ProgressBar progressBar, final TextView statusText, String key) {
		this.progressBar = progressBar;
		this.statusText = statusText;
		this.key = key;
		this.owner = owner;
	}
	
	@Override
	public void onFailure() {
		
		Logger.info("on download failure.");
		
		// The cast requires the owner view to have been created with a DownloadCenterActivity as
		// its context; any other context throws ClassCastException.
		DownloadCenterActivity dca = (DownloadCenterActivity)owner.getContext();
		Handler handler = dca.getHandler();
		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.obj = statusText;
		msg.getData().putString("content", "下载失败，点击重试。");
		msg.getData().putString("key", key);
		handler.sendMessage(msg);
	}

	@Override
	public void onProgress(int progress) {
		progressBar.setProgress(progress);
		
		DownloadCenterActivity dca = (DownloadCenterActivity)owner.getContext();
		Handler handler = dca.getHandler();
		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.obj = statusText;
		// For progress 45 the status text becomes "45%".
		msg.getData().putString("content", progress + "%");
		msg.getData().putString("key", key);
		handler.sendMessage(msg);
	}
	
	@Override
	public void onPaused(int progress) {
		progressBar.setProgress(progress);
		
		DownloadCenterActivity dca = (DownloadCenterActivity)owner.getContext();
		Handler handler = dca.getHandler();
		Message msg = handler.obtainMessage();
		msg.what = 2;
		msg.obj = statusText;
		// Paused rows show the pause label followed by the percentage, the same text
		// VolumeListView shows when it rebuilds a downloading row while the current progress is
		// nonzero.
		msg.getData().putString("content", "暂停中 " + progress + "%");
		msg.getData().putString("key", key);
		handler.sendMessage(msg);
	}
	
}
