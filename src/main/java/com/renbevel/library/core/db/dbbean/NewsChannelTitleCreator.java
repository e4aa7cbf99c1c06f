/*
 * Rebuilds NewsChannelTitle from a Parcel in the same field order and types as
 * NewsChannelTitle.writeToParcel.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsChannelTitleCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return readTitle(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newTitleArray(size);
	}

	/**
	 * Nine reads, six strings, then two ints, then one long; a new field has to go in at the same
	 * position both here and in writeToParcel.
	 */
	public NewsChannelTitle readTitle(Parcel src) {
		NewsChannelTitle channel = new NewsChannelTitle();
		channel.channelId = src.readString();
		channel.parentId = src.readString();
		channel.name = src.readString();
		channel.address = src.readString();
		channel.desc = src.readString();
		channel.updateTime = src.readString();
		channel.type = src.readInt();
		channel.sequenceNo = src.readInt();
		channel.writeTime = src.readLong();
		return channel;
	}

	public NewsChannelTitle[] newTitleArray(int size) {
		return new NewsChannelTitle[size];
	}
}
