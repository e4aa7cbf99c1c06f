/*
 * Applies an asynchronously loaded icon to a list row's holder, and uses the topic drawable when
 * loading produced nothing.
 */
package com.lz.activity.huaibei.app.entry;

import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ImageCallback;

class PlateImageCallback implements ImageCallback {

	final ConvenienceAdapter owner;
	
	final ItemViewHolder holder;
	
	PlateImageCallback(ConvenienceAdapter owner,ItemViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void onImageLoaded(Drawable result, String id) {
		Object tag = holder.iconView.getTag();
		// A row reused for another item carries a different tag, so a late image for the old item
		// is dropped; an untagged view still accepts the image.
		if (tag != null && !tag.equals(id)) {
			return;
		}
		if (result != null) {
			holder.iconView.setImageDrawable(result);
		} else {
			holder.iconView.setImageResource(R.drawable.topic);
		}
	}

}
