/*
 * Rebuilds NewsChannelNewsDetail objects from a Parcel by assigning their fields directly, one
 * read per field in a fixed order.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevel.library.service.NewsChannelNewPicture;

final class NewsChannelNewsDetailCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel in) {
		return readDetail(in);
	}

	@Override
	public Object[] newArray(int size) {
		return newDetailArray(size);
	}

	/**
	 * Reads must follow the exact order and types the detail was written in, or every later value
	 * lands in the wrong field.
	 */
	public NewsChannelNewsDetail readDetail(Parcel src) {
		NewsChannelNewsDetail detail = new NewsChannelNewsDetail();
		detail.newsId = src.readString();
		detail.channelId = src.readString();
		detail.title = src.readString();
		detail.source = src.readString();
		detail.publishTime = src.readString();
		detail.author = src.readString();
		detail.summary = src.readString();
		detail.content = src.readString();
		detail.imageUrl = src.readString();
		// Uses the class loader of NewsChannelNewPicture so that parcelled picture elements in the
		// list can be resolved.
		detail.pictures = src.readArrayList(NewsChannelNewPicture.class
				.getClassLoader());
		detail.newsUrl = src.readString();
		return detail;
	}

	public NewsChannelNewsDetail[] newDetailArray(int size) {
		return new NewsChannelNewsDetail[size];
	}
}
