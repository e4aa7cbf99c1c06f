package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds NewsActivitys. As in the other creators here, id is read as a string. All twelve
 * fields are strings, so a reorder misassigns values silently instead of failing.
 */
final class NewsActivitysCreator
	implements Parcelable.Creator
{

	public NewsActivitys fromParcel(Parcel parcel)
	{
		NewsActivitys newsactivitys = new NewsActivitys();
		newsactivitys.id = parcel.readString();
		newsactivitys.title = parcel.readString();
		newsactivitys.content = parcel.readString();
		newsactivitys.summary = parcel.readString();
		newsactivitys.imageUrl = parcel.readString();
		newsactivitys.address = parcel.readString();
		newsactivitys.startTime = parcel.readString();
		newsactivitys.endTime = parcel.readString();
		newsactivitys.publishTime = parcel.readString();
		newsactivitys.linkUrl = parcel.readString();
		newsactivitys.source = parcel.readString();
		newsactivitys.type = parcel.readString();
		return newsactivitys;
	}

	public NewsActivitys[] newTypedArray(int i)
	{
		return new NewsActivitys[i];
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
