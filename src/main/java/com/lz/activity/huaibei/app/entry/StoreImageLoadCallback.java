/*
 * Receives the shop picture for LoadStoreDetailTask. It finds the view by the URL tag set before
 * loading, so a view retagged since then is left alone. A null drawable resets shopPicView to the
 * default picture.
 */
package com.lz.activity.huaibei.app.entry;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.DrawableLoadCallback;

class StoreImageLoadCallback implements DrawableLoadCallback {
	final LoadStoreDetailTask owner;

	StoreImageLoadCallback(LoadStoreDetailTask loadstoredetailtask) {
		this.owner = loadstoredetailtask;
	}

	public void onDrawableLoaded(Drawable drawable, String s1) {
		ImageView imageview = (ImageView) owner.activity.contentLayout
				.findViewWithTag(s1);
		if (drawable != null) {
			if (imageview != null)
				imageview.setBackgroundDrawable(drawable);
		} else {
			owner.activity.shopPicView
					.setBackgroundResource(R.drawable.topic);
		}
	}
}
