package com.renbevel.library.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a news item: id, title and image url.
 */
public class NewsChannelNewPicture implements Parcelable {
	public long id;
	public String title;
	public String url;

	@Override
	public int describeContents() {
		// No field holds a file descriptor, so no content flags are reported.
		return 0;
	}

	/**
	 * Same order as NewsChannelNewPictureCreator.createPicture: id, title, url.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeString(url);
	}

	/**
	 * Android looks the creator up by the field name CREATOR, so it must stay public, static and
	 * final.
	 */
	public static final Parcelable.Creator CREATOR = new NewsChannelNewPictureCreator();
}
