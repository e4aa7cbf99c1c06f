/*
 * Applies a decoded cover to the DownloadListAdapter row whose ImageView is tagged with that URL.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.DecodingCallback;

class PaperImageCallback implements DecodingCallback {
	final DownloadListAdapter adapter;

	PaperImageCallback(DownloadListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onDecoded(Drawable d, String url) {
		// Searching listView by tag, instead of keeping a view reference, skips rows recycled to
		// another paper. A failed decode puts the loading logo back as the background.
		ImageView iv = (ImageView) adapter.listView.findViewWithTag(url);
		if (iv != null) {
			if (d != null) {
				iv.setBackgroundDrawable(d);
			} else {
				iv.setBackgroundResource(R.drawable.lz_image_loadinglogo);
			}
		}
	}
}
