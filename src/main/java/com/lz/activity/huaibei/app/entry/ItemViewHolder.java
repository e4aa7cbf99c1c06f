/*
 * Per-row view references kept by ConvenienceAdapter: an icon view and two text views.
 */
package com.lz.activity.huaibei.app.entry;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	final ConvenienceAdapter owner;

	ImageView iconView;
	TextView subtitleView;
	TextView titleView;

	ItemViewHolder(ConvenienceAdapter convenienceAdapter) {
		this.owner = convenienceAdapter;
	}
}
