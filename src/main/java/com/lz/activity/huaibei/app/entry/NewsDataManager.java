/*
 * Click handler whose only effect is to finish the Ads_ServiceListItemActivity it was built with,
 * which closes that screen.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

class NewsDataManager implements View.OnClickListener {
	final Ads_ServiceListItemActivity activity;

	NewsDataManager(Ads_ServiceListItemActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
