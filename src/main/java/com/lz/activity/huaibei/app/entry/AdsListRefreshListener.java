package com.lz.activity.huaibei.app.entry;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AdsListRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final Ads_ServiceListItemActivity activity;
	AdsListRefreshListener(Ads_ServiceListItemActivity activity){
		this.activity = activity;
	}
		@Override
		public void onRefresh(
				PullToRefreshBase<ListView> refreshView) {
			
			// The last-updated label is cleared before each load.
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");		
			// The classification id is passed as a string; the task asks for the next page.
			activity.loadItems(
					String.valueOf(activity.classification.id));
			
		}

	}
