/*
 * Caches a flash-news row's title, headline, image and go-button views; FlashNewsAdapter.getView
 * stores it as the row tag and FlashImageCallback updates its image.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class FlashItemHolder {

	TextView title;
	TextView headline;
	ImageView image;
	ImageButton goButton;
	
	final FlashNewsAdapter adapter;
	
	FlashItemHolder(FlashNewsAdapter adapter) {
		this.adapter = adapter;
	}
	
}
