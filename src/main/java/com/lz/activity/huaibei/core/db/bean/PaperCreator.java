/*
 * Parcelable creator that hands the parcel straight to Paper's own constructor and makes empty
 * Paper arrays.
 */
package com.lz.activity.huaibei.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Paper through its Parcel constructor.
 */
final class PaperCreator implements Parcelable.Creator<Paper> {

	@Override
	public Paper createFromParcel(Parcel source) {
		return new Paper(source);
	}

	@Override
	public Paper[] newArray(int size) {
		return new Paper[size];
	}
}
