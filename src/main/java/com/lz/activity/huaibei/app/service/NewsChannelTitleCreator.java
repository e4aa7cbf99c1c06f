/*
 * Rebuilds NewsChannelTitle from a Parcel for Android's Parcelable machinery; createFromParcel and
 * newArray forward to fromParcel and newTypedArray. fromParcel creates an empty object and assigns
 * each field from the next value in the Parcel.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds NewsChannelTitle: ten strings, then two ints, then updateTime as a string. Order and
 * types must match the writer exactly.
 */
final class NewsChannelTitleCreator
	implements Parcelable.Creator
{
	public NewsChannelTitle fromParcel(Parcel parcel)
	{
		NewsChannelTitle newschanneltitle = new NewsChannelTitle();
		newschanneltitle.title = parcel.readString();
		newschanneltitle.name = parcel.readString();
		newschanneltitle.thumbnail = parcel.readString();
		newschanneltitle.url = parcel.readString();
		newschanneltitle.desces = parcel.readString();
		newschanneltitle.code = parcel.readString();
		newschanneltitle.version = parcel.readString();
		newschanneltitle.extra = parcel.readString();
		newschanneltitle.id = parcel.readString();
		newschanneltitle.parentId = parcel.readString();
		// sequenceNo and type are ints between string fields. If the writer moves or retypes
		// either one, every later field is misread.
		newschanneltitle.sequenceNo = parcel.readInt();
		newschanneltitle.type = parcel.readInt();
		newschanneltitle.updateTime = parcel.readString();
		return newschanneltitle;
	}

	public NewsChannelTitle[] newTypedArray(int i)
	{
		return new NewsChannelTitle[i];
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
