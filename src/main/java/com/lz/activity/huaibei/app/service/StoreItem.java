/*
 * Carries store details between screens in a Parcel. writeToParcel and the inline CREATOR share
 * one fixed order: the int id first, then eight strings from name to intro.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家详情
 */
public class StoreItem implements Parcelable {

	public int id;
	public String name;
	public String imageUrl;
	public String verified;// "1" 已认证
	public String openTime;
	public String closeTime;
	public String address;
	public String phone;
	public String intro;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(imageUrl);
		dest.writeString(verified);
		dest.writeString(openTime);
		dest.writeString(closeTime);
		dest.writeString(address);
		dest.writeString(phone);
		dest.writeString(intro);
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them; a new field must go at the
	 * same position in both, or every later value shifts.
	 */
	public static final Parcelable.Creator<StoreItem> CREATOR = new Parcelable.Creator<StoreItem>() {

		@Override
		public StoreItem createFromParcel(Parcel source) {
			StoreItem item = new StoreItem();
			item.id = source.readInt();
			item.name = source.readString();
			item.imageUrl = source.readString();
			item.verified = source.readString();
			item.openTime = source.readString();
			item.closeTime = source.readString();
			item.address = source.readString();
			item.phone = source.readString();
			item.intro = source.readString();
			return item;
		}

		@Override
		public StoreItem[] newArray(int size) {
			// Returns an array of null slots.
			return new StoreItem[size];
		}
	};
}
