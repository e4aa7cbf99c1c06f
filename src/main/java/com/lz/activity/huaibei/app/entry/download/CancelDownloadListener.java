/*
 * Cancel-button handler for the download confirmation dialog opened by DownloadButtonListener; it
 * holds that listener and takes no action on click.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.DialogInterface;

class CancelDownloadListener implements DialogInterface.OnClickListener {
	final DownloadButtonListener listener;

	CancelDownloadListener(DownloadButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
