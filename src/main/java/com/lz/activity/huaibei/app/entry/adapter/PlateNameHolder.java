/*
 * Caches a plate row's name text and magic icon, stored by PlateNameAdapter.getView as the row
 * tag.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PlateNameHolder {
    TextView name;
    ImageView magicIcon;
    final PlateNameAdapter adapter;	

	PlateNameHolder(PlateNameAdapter plateNameAdapter) {
		adapter = plateNameAdapter;
	}
}
