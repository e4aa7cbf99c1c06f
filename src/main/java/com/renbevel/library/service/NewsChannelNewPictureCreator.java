/*
 * Rebuilds NewsChannelNewPicture objects from a Parcel: createFromParcel reads the id as a long,
 * then title and url as strings, so the writer must have written them in that same order.
 */
package com.renbevel.library.service;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsChannelNewPictureCreator implements Parcelable.Creator{

	public NewsChannelNewPicture createPicture(Parcel source) {
		NewsChannelNewPicture newPicture = new NewsChannelNewPicture();
		newPicture.id = source.readLong();
		newPicture.title = source.readString();
		newPicture.url = source.readString();
		return newPicture;
	}
	
	public NewsChannelNewPicture[] newPictureArray(int size) {
		return new NewsChannelNewPicture[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createPicture(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newPictureArray(size);
	}
	
}
