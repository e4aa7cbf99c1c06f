/*
 * Acts as the Parcel creator for NewsLifes: createFromParcel hands off to fromParcel, which fills
 * a new NewsLifes field by field from twelve strings, a long and an int.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds NewsLifes in the order NewsLifes.writeToParcel writes, with keyId and state last.
 */
final class NewsLifesCreator
	implements Parcelable.Creator
{

	public NewsLifes fromParcel(Parcel parcel)
	{
		NewsLifes newslifes = new NewsLifes();
		newslifes.id = parcel.readString();
		newslifes.title = parcel.readString();
		newslifes.publishTime = parcel.readString();
		newslifes.channelId = parcel.readString();
		newslifes.channelName = parcel.readString();
		newslifes.thumbnail = parcel.readString();
		newslifes.abstractText = parcel.readString();
		newslifes.price = parcel.readString();
		newslifes.address = parcel.readString();
		newslifes.category = parcel.readString();
		newslifes.url = parcel.readString();
		// templetType is read as a string here, unlike the int field of the same name in
		// NewsChannelTitle.
		newslifes.templetType = parcel.readString();
		newslifes.keyId = parcel.readLong();
		newslifes.state = parcel.readInt();
		return newslifes;
	}

	@Override
	public Object createFromParcel(Parcel parcel)
	{
		return fromParcel(parcel);
	}

	@Override
	public Object[] newArray(int i)
	{
		// The array is sized but empty; its slots start as null.
		return new NewsLifes[i];
	}

}
