/*
 * Parcelable store entry with public fields. It is passed between components by writing two ints
 * and then seven strings, and the protected constructor reads them back in the same order.
 */
package com.lz.activity.huaibei.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 便民服务条目（商家）
 */
public class Convenience implements Parcelable {

	public int id;
	public int type;
	public String title;
	public String summary;
	public String imageUrl;
	public String name;
	public String tel;
	public String address;
	public String introduction;

	public Convenience() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel uses, so a new field must be added at
	 * the same position in both.
	 */
	protected Convenience(Parcel source) {
		id = source.readInt();
		type = source.readInt();
		title = source.readString();
		summary = source.readString();
		imageUrl = source.readString();
		name = source.readString();
		tel = source.readString();
		address = source.readString();
		introduction = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The ints come first; writing a string here instead would misalign every later read.
		dest.writeInt(id);
		dest.writeInt(type);
		dest.writeString(title);
		dest.writeString(summary);
		dest.writeString(imageUrl);
		dest.writeString(name);
		dest.writeString(tel);
		dest.writeString(address);
		dest.writeString(introduction);
	}

	public static final Parcelable.Creator<Convenience> CREATOR = new Parcelable.Creator<Convenience>() {

		@Override
		public Convenience createFromParcel(Parcel source) {
			// Delegates to the protected constructor so the read logic lives in one place.
			return new Convenience(source);
		}

		@Override
		public Convenience[] newArray(int size) {
			return new Convenience[size];
		}
	};
}
