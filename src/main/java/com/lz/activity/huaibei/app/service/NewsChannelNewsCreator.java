/*
 * Turns a Parcel back into a NewsChannelNews for Android's Parcelable machinery. createFromParcel
 * forwards to fromParcel, which fills a fresh object field by field in one fixed sequence, and
 * newArray forwards to newTypedArray for a typed array. The creator holds no fields, so a single
 * instance can serve every unmarshal.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds NewsChannelNews. Twenty-two strings come first, then six ints, then source as a string
 * and type as an int. Order and types must match the writer exactly.
 */
final class NewsChannelNewsCreator
	implements Parcelable.Creator
{

	public NewsChannelNews fromParcel(Parcel parcel)
	{
		NewsChannelNews newschannelnews = new NewsChannelNews();
		newschannelnews.id = parcel.readString();
		newschannelnews.title = parcel.readString();
		newschannelnews.subtitle = parcel.readString();
		newschannelnews.keywords = parcel.readString();
		newschannelnews.publishTime = parcel.readString();
		newschannelnews.content = parcel.readString();
		newschannelnews.url = parcel.readString();
		newschannelnews.videoUrl = parcel.readString();
		newschannelnews.summary = parcel.readString();
		newschannelnews.author = parcel.readString();
		newschannelnews.imageUrl = parcel.readString();
		newschannelnews.audioUrl = parcel.readString();
		newschannelnews.thumbnail = parcel.readString();
		newschannelnews.channelName = parcel.readString();
		newschannelnews.labelList = parcel.readString();
		newschannelnews.editor = parcel.readString();
		newschannelnews.location = parcel.readString();
		newschannelnews.shareUrl = parcel.readString();
		newschannelnews.commentUrl = parcel.readString();
		newschannelnews.extraInfo = parcel.readString();
		newschannelnews.remark = parcel.readString();
		newschannelnews.channelId = parcel.readString();
		// The six counters follow channelId. A writer that placed them elsewhere would shift every
		// later read.
		newschannelnews.commentCount = parcel.readInt();
		newschannelnews.viewCount = parcel.readInt();
		newschannelnews.likeCount = parcel.readInt();
		newschannelnews.shareCount = parcel.readInt();
		newschannelnews.sequenceNo = parcel.readInt();
		newschannelnews.status = parcel.readInt();
		// source is a string between two int reads, which is where writer and reader can most
		// easily fall out of step.
		newschannelnews.source = parcel.readString();
		newschannelnews.type = parcel.readInt();
		return newschannelnews;
	}

	public NewsChannelNews[] newTypedArray(int i)
	{
		// The returned array holds only nulls until its caller fills it.
		return new NewsChannelNews[i];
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
