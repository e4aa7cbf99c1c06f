package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds NewsChannelTitle: eight strings, then four ints, then updateTime as a long. Order and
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
		newschanneltitle.imageUrl = parcel.readString();
		newschanneltitle.linkUrl = parcel.readString();
		newschanneltitle.description = parcel.readString();
		newschanneltitle.code = parcel.readString();
		newschanneltitle.version = parcel.readString();
		newschanneltitle.extra = parcel.readString();
		newschanneltitle.id = parcel.readInt();
		newschanneltitle.parentId = parcel.readInt();
		newschanneltitle.sortOrder = parcel.readInt();
		newschanneltitle.type = parcel.readInt();
		// A long occupies eight bytes. Reading it as an int would leave half unread.
		newschanneltitle.updateTime = parcel.readLong();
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
