/*
 * Caches a news row's picture, title and time views so NewsAdapter looks them up only when the row
 * is inflated.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {

	ImageView imageView;
	TextView titleView;
	TextView timeView;

	final NewsAdapter adapter;

	NewsViewHolder(NewsAdapter newsAdapter) {
		adapter = newsAdapter;
	}
}
