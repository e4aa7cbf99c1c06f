package com.lz.activity.huaibei.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Category in the order Category.writeToParcel writes: id, then name.
 */
final class CategoryCreator implements Parcelable.Creator<Category> {

	@Override
	public Category createFromParcel(Parcel source) {
		// The reads must stay in this order, int then string, to match what Category writes.
		// Swapping them misreads the parcel.
		return new Category(source.readInt(), source.readString());
	}

	@Override
	public Category[] newArray(int size) {
		return new Category[size];
	}
}
