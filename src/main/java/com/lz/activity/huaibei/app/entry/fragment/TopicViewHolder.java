/*
 * Holds the image and title views of one topic grid cell and is stored as the cell's tag for
 * reuse.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class TopicViewHolder {
	final TopicChannelAdapter adapter;
	ImageView image;
	TextView title;

	TopicViewHolder(TopicChannelAdapter paramTopicChannelAdapter) {
		this.adapter = paramTopicChannelAdapter;
	}
}
