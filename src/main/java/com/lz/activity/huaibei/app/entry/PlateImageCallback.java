package com.lz.activity.huaibei.app.entry;

import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ImageCallback2;

class PlateImageCallback implements ImageCallback2 {

	final ConvenienceAdapter owner;
	
	final ItemViewHolder holder;
	
	PlateImageCallback(ConvenienceAdapter owner,ItemViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void onImageLoaded(Drawable result, String id) {
		if (result != null) {
			holder.iconView.setImageDrawable(result);
		} else {
			holder.iconView.setImageResource(R.drawable.topic);
		}
	}

}
