/*
 * Receives the result of an asynchronous thumbnail load and writes it to the holder's image view,
 * using the loading placeholder when no drawable arrived. Because the holder belongs to a recycled
 * cell, the image lands on whatever position that cell shows when the load finishes.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.graphics.drawable.Drawable;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ImageCallback;

class TopicImageCallback implements ImageCallback {
	final TopicChannelAdapter adapter;
	final TopicViewHolder holder;

	TopicImageCallback(TopicChannelAdapter paramTopicChannelAdapter, TopicViewHolder paramTopicViewHolder) {
		this.adapter = paramTopicChannelAdapter;
		this.holder = paramTopicViewHolder;
	}

	@Override
	public void onImageLoaded(Drawable paramDrawable, String paramString) {
		if ((paramDrawable == null) && (this.holder.image != null))
			this.holder.image.setImageResource(R.drawable.lz_image_loadinglogo);
		if ((paramDrawable != null) && (this.holder.image != null))
			this.holder.image.setImageDrawable(paramDrawable);
	}
}
