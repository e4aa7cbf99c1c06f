/*
 * Caches a paper row's cover and name views. DownloadListAdapter stores one in each row's tag when
 * the row is inflated.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class PaperViewHolder {

	ImageView imageView;
	TextView nameView;

	final DownloadListAdapter adapter;

	public PaperViewHolder(DownloadListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
