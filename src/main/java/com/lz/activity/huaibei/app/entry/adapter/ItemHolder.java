/*
 * Holds a row's image, its text and a checked flag, which starts as true.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemHolder {

	boolean checked;
	ImageView imageView;
	TextView textView;

	public ItemHolder() {
		checked = true;
	}
}
