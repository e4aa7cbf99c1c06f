/*
 * Closes the settings page by removing the view MoreFragment passed in, since the fragment keeps
 * no reference to it.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.view.View;

class MoreBackClickListener implements View.OnClickListener {
	final MoreFragment page;
	final View moreView;

	MoreBackClickListener(MoreFragment page, View moreView) {
		this.page = page;
		this.moreView = moreView;
	}

	public void onClick(View v) {
		this.page.container.removeView(this.moreView);
	}

}
