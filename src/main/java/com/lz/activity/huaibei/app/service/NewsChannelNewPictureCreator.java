/*
 * Rebuilds NewsChannelNewPicture from a Parcel by reading id as a long, then title and imageUrl as
 * strings. The writer must use writeLong for id; the generic creator methods forward to the typed
 * ones.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsChannelNewPictureCreator
	implements Parcelable.Creator
{
	public NewsChannelNewPicture fromParcel(Parcel parcel)
	{
		NewsChannelNewPicture newschannelnewpicture = new NewsChannelNewPicture();
		newschannelnewpicture.id = parcel.readLong();
		newschannelnewpicture.title = parcel.readString();
		newschannelnewpicture.imageUrl = parcel.readString();
		return newschannelnewpicture;
	}

	public NewsChannelNewPicture[] newTypedArray(int i)
	{
		return new NewsChannelNewPicture[i];
	}

	@Override
	public Object createFromParcel(Parcel parcel)
	{
		return fromParcel(parcel);
	}

	@Override
	public Object[] newArray(int i)
	{
		return newTypedArray(i);
	}

}
