/*
 * Click handler bound to one ClassificationItemLayout; on a tap it passes that layout to the list
 * view's delegate.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;

/**
 * Hands the tapped ad row to the list's delegate.
 */
class ItemClickListener implements View.OnClickListener {
	final ClassificationAdsListView listView;
	final ClassificationItemLayout layout;

	ItemClickListener(ClassificationAdsListView listView, ClassificationItemLayout layout) {
		this.listView = listView;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// With no delegate set, taps are ignored.
		if (listView.delegate != null) {
			listView.delegate.onItemSelected(layout);
		}
	}
}
