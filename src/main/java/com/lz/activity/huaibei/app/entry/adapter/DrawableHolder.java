/*
 * Caches a row's ImageView for DrawableAdapter so recycled rows skip findViewById.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.ImageView;

class DrawableHolder {

	ImageView imageView;

	
	DrawableHolder(DrawableAdapter adapter) {
		this.adapter = adapter;
	}

	 final DrawableAdapter adapter;
}
