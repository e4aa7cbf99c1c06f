/*
 * Confirm-button handler for the download dialog: it greys out every selected volume label, shows
 * a queued toast, then starts a DownloadRegistry task on that class's executor with the loader's
 * context.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.huaibei.app.entry.widget.VolumeListBar;

import java.util.List;

class ConfirmDownloadListener implements DialogInterface.OnClickListener {
	final DownloadButtonListener listener;

	ConfirmDownloadListener(DownloadButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// selectedViews is a static list on VolumeListBar, so it holds the selected labels from
		// every volume list opened so far, not just one paper's.
		List list = VolumeListBar.selectedViews;
		for (Object object : list) {
			TextView tv = (TextView) object;
			tv.setTextColor(Color.GRAY);
		}
		Toast.makeText(listener.loader.context, "已加入下载队列！",
				2000).show();

		// executeOnExecutor with DownloadRegistry.EXECUTOR runs the task on that executor rather
		// than the default one that plain execute would use.
		Object[] params = { listener.loader.context, 1 };
		new DownloadRegistry().executeOnExecutor(DownloadRegistry.EXECUTOR, params);
	}
}
