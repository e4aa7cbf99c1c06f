/*
 * Rebuilds District objects from a Parcel through its Parcel constructor, and allocates typed
 * arrays for unmarshalling.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

final class DistrictCreator implements Parcelable.Creator<District> {

    @Override
    public District createFromParcel(Parcel source) {
        return new District(source);
    }

    @Override
    public District[] newArray(int size) {
        return new District[size];
    }

}
