/*
 * Reacts to a tap on an ad row in the store detail page by opening the ad detail screen for the
 * tapped item.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.os.Bundle;

import com.lz.activity.huaibei.app.entry.widget.ClassificationAdsListViewDelegate;
import com.lz.activity.huaibei.app.entry.widget.ClassificationItemLayout;
import com.lz.activity.huaibei.app.service.AdvertisementItem;

class AdvertisementClickListener implements ClassificationAdsListViewDelegate {
	final LoadStoreDetailTask owner;

	AdvertisementClickListener(LoadStoreDetailTask loadstoredetailtask) {
		this.owner = loadstoredetailtask;
	}

	public void onItemSelected(ClassificationItemLayout classificationitemlayout) {
		Bundle bundle = new Bundle();
		// The row layout's tag must hold an AdvertisementItem. Any other tag type throws
		// ClassCastException here.
		AdvertisementItem advertisementitem = (AdvertisementItem) classificationitemlayout.getTag();
		bundle.putParcelable("AdvertisementItem", advertisementitem);
		// Sends source 1 next to the parcelable item under fixed keys.
		bundle.putInt("source", 1);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(owner.activity, AdvertisementDetailActivity.class);
		owner.activity.startActivity(intent);
	}
}
