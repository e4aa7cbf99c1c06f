package com.lz.activity.huaibei.app.entry;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.m;

class AdsListRefreshListener implements
		m<ListView> {
	final Ads_ServiceListItemActivity activity;
	AdsListRefreshListener(Ads_ServiceListItemActivity activity){
		this.activity = activity;
	}
		@Override
		public void a(
				PullToRefreshBase<ListView> refreshView) {
			
			// The last-updated label is cleared before each load.
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");		
			// The current page number is passed as a string.
			activity.loadData(
					String.valueOf(activity.pageInfo.page));
			
		}

	}
