/*
 * Carries a district's id and name across a Parcel: writeToParcel writes id before name and the
 * Parcel constructor reads them in that same order, so the two must change together.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable id and name pair.
 */
public class District implements Parcelable {

	public static final Parcelable.Creator<District> CREATOR = new DistrictCreator();

	public String id;
	public String name;

	public District() {
	}

	District(Parcel source) {
		id = source.readString();
		name = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
	}
}
