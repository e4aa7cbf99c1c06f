/*
 * Extends Convenience with a store id and a date so that an ad can be passed in a Parcel.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.lz.activity.huaibei.core.db.bean.Convenience;

/**
 * 广告位：商家的一条广告，详情页按 Convenience 读取
 */
public class AdvertisementItem extends Convenience {

	public static final Parcelable.Creator<AdvertisementItem> CREATOR = new AdvertisementItemCreator();

	public String storeId;// 所属商家
	public String dateAddress;// 发布日期

	public AdvertisementItem() {
	}

	/**
	 * Reads in the order writeToParcel writes: the parent's fields first, then storeId, then
	 * dateAddress.
	 */
	AdvertisementItem(Parcel source) {
		super(source);
		storeId = source.readString();
		dateAddress = source.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(storeId);
		dest.writeString(dateAddress);
	}
}
