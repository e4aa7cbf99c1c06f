/*
 * Rebuilds AdvertisementItem objects from a Parcel by passing it to the item's Parcel constructor,
 * and allocates typed arrays for unmarshalling.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable广告位Creator
 *
 */
final class AdvertisementItemCreator implements Parcelable.Creator<AdvertisementItem> {

    @Override
    public AdvertisementItem createFromParcel(Parcel source) {
        return new AdvertisementItem(source);
    }

    @Override
    public AdvertisementItem[] newArray(int size) {
        return new AdvertisementItem[size];
    }

}
