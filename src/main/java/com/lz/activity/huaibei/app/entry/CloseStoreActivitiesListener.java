/*
 * Finishes every ad detail and store detail screen recorded in the cache service's map, ads first
 * and then stores, so a single tap backs out of the whole chain of detail pages.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

import java.util.List;

/**
 * 关闭所有广告详情和商家详情页面
 */
class CloseStoreActivitiesListener implements View.OnClickListener {
	final StoreDetailActivity activity;

	CloseStoreActivitiesListener(StoreDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// The cache maps a screen name to a list of instances. A missing key or an empty list
		// skips that group.
		List list = (List) activity.cacheService.getCache()
				.get("AdvertisementDetailActivity");
		if (list != null && list.size() != 0) {
			int k = list.size();
			if (k != 0) {
				for (int l = 0; l < k; l++) {
					AdvertisementDetailActivity advertisementdetailactivity = (AdvertisementDetailActivity) list
							.get(l);
					// Screens that are already finishing are skipped, so finish is not asked of
					// them twice.
					if (!advertisementdetailactivity.isFinishing())
						advertisementdetailactivity.finish();
				}

			}
		}
		List list1 = (List) activity.cacheService.getCache()
				.get("StoreDetailActivity");
		if (list1 != null && list1.size() != 0) {
			int i = list1.size();
			if (i != 0) {
				for (int j = 0; j < i; j++) {
					StoreDetailActivity storedetailactivity = (StoreDetailActivity) list1
							.get(j);
					if (!storedetailactivity.isFinishing())
						storedetailactivity.finish();
				}

			}
		}
	}
}
