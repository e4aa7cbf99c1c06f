/*
 * Caches a cell's ImageView so ClassificationAdapter looks it up only when the cell is inflated.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.ImageView;

class ClassificationHolder {

	ImageView imageView;

	
	ClassificationHolder(ClassificationAdapter classificationadapter) {
		adapter = classificationadapter;
	}

	 final ClassificationAdapter adapter;
}
