/*
 * Opens a tapped favourite in FragmentContentActivity, tagging the intent with a wherece value of
 * favourite and the bean itself.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lz.activity.huaibei.app.entry.LauncherApplication;
import com.lz.activity.huaibei.app.entry.fragment.FragmentContentActivity;
import com.lz.activity.huaibei.core.db.bean.FavouriteBean;

class FavouriteItemClickListener implements AdapterView.OnItemClickListener {
	final FavouriteFragment page;

	FavouriteItemClickListener(FavouriteFragment page) {
		this.page = page;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position counts any header rows, and the list's own adapter accounts for them when it
		// looks up the bean.
		FavouriteBean bean = (FavouriteBean) page.favouriteList
				.getAdapter().getItem(position);
		Intent intent = new Intent(page.context, FragmentContentActivity.class);
		intent.putExtra("wherece", "favourite");
		intent.putExtra("favourite", bean);
		((LauncherApplication) this.page.context.getApplicationContext())
				.launchIntent = intent;
		page.context.startActivity(intent);
	}
}
