/*
 * Parcels a picture as its long id, then title, then image URL; a reader must take the id back
 * with readLong and the two strings after it.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片新闻中的一张图片
 */
public class NewsChannelNewPicture implements Parcelable {

	public static final Parcelable.Creator<?> CREATOR = new NewsChannelNewPictureCreator();

	public long id;
	public String title;
	public String imageUrl;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(id);
		parcel.writeString(title);
		parcel.writeString(imageUrl);
	}
}
