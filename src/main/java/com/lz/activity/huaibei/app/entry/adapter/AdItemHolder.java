package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Item views for AdGalleryAdapter, kept in the view tag.
 */
class AdItemHolder {

	ImageView imageView;
	TextView titleView;
	/** Cleared once a cached drawable is shown, so the image is not requested again. */
	boolean needsImage = true;

}
