/*
 * Click handler for the download button that DownloadCenterLoader wires up. With no selected items
 * it shows a toast; otherwise, when the network is available, it opens an OK/Cancel dialog whose
 * buttons are ConfirmDownloadListener and CancelDownloadListener, both holding this listener to
 * reach the loader's context.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.widget.VolumeListBar;
import com.lz.activity.huaibei.core.image.NetworkUtils;

/**
 * 下载按钮
 * 
 * */
class DownloadButtonListener implements View.OnClickListener {

	final DownloadCenterLoader loader;

	DownloadButtonListener(DownloadCenterLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onClick(View v) {
		if (VolumeListBar.selectedItems.size() == 0) {
			Toast.makeText(loader.context, "您还没有选择要下载的内容！",
					2000).show();
		} else {
			// When no network is available, nothing is shown at all.
			if (NetworkUtils.isNetworkAvailable(loader.context)) {
				NetworkUtils.showResIdDialog(loader.context, R.string.tip,
						R.string.downloadTip,
						new int[] { R.string.ok, R.string.cancel },
						new DialogInterface.OnClickListener[] {
								new ConfirmDownloadListener(this),
								new CancelDownloadListener(this) });
			}
		}
	}
}
