/*
 * Parcelable category record with public id, name and image-url fields. CREATOR rebuilds it by
 * reading the three strings in the same order that writeToParcel writes them.
 */
package com.lz.activity.huaibei.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 便民服务分类
 */
public class Classification implements Parcelable {

	public String id;
	public String name;
	public String imgUrl;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match createFromParcel below; swapping two writes would quietly swap
		// those fields on the receiving side.
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(imgUrl);
	}

	public static final Parcelable.Creator<Classification> CREATOR = new Parcelable.Creator<Classification>() {

		@Override
		public Classification createFromParcel(Parcel source) {
			Classification c = new Classification();
			c.id = source.readString();
			c.name = source.readString();
			c.imgUrl = source.readString();
			return c;
		}

		@Override
		public Classification[] newArray(int size) {
			return new Classification[size];
		}
	};
}
