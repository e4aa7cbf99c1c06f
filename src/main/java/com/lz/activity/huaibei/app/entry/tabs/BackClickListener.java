/*
 * Closes the favourites page by removing its view from the shared container, which shows the view
 * beneath.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FavouriteFragment page;

	BackClickListener(FavouriteFragment page) {
		this.page = page;
	}

	public void onClick(View v) {
		page.container.removeView(page.view);
	}

}
