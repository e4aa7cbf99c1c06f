package com.lz.activity.huaibei.app.entry.adapter;

import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ImageCallback;

/**
 * Sets the loaded image on the captured holder, unless that row has since been tagged with another image URL.
 */
class FlashImageCallback implements ImageCallback {

	final FlashNewsAdapter adapter;
	final FlashItemHolder holder;
	
	FlashImageCallback(FlashNewsAdapter adapter, FlashItemHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		if (holder.image != null && holder.image.getTag() instanceof String
				&& !holder.image.getTag().equals(imageUrl))
			return;
		// A failed load leaves the default picture.
		if (imageDrawable == null) {
			if (holder.image != null)
				holder.image.setBackgroundResource(R.drawable.huaibei_default);
		}

		if (imageDrawable != null) {
			if (holder.image != null)

				holder.image.setBackgroundDrawable(imageDrawable);
		}

	}

}
