/*
 * Rebuilds BussinessCicle objects from a Parcel through its Parcel constructor, and allocates
 * typed arrays for Parcelable unmarshalling.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

final class BussinessCicleCreator implements Parcelable.Creator<BussinessCicle> {

    @Override
    public BussinessCicle createFromParcel(Parcel source) {
        return new BussinessCicle(source);
    }

    @Override
    public BussinessCicle[] newArray(int size) {
        return new BussinessCicle[size];
    }

}
