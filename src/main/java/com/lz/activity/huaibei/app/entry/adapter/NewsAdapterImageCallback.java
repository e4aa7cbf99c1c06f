/*
 * Delivers a finished DiskImageLoader result to the news row that still shows that URL.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ImageCallback;

class NewsAdapterImageCallback implements ImageCallback {

	final NewsAdapter adapter;
	final ViewGroup parent;

	NewsAdapterImageCallback(NewsAdapter newsAdapter, ViewGroup viewgroup) {
		adapter = newsAdapter;
		parent = viewgroup;
	}

	@Override
	public void onImageLoaded(Drawable d, String url) {
		// findViewWithTag searches the parent's current rows, so a row scrolled away or recycled
		// to another URL is not found and the result is dropped. A failed load puts the loading
		// logo back on a row that is found.
		ImageView iv = (ImageView) parent.findViewWithTag(url);
		if (d != null && iv != null) {
			adapter.showImage(iv, d);
		} else if (d == null && iv != null) {
			iv.setImageResource(R.drawable.lz_image_loadinglogo);
		}
	}
}
