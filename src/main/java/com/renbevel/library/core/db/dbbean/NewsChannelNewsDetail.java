/*
 * Public fields hold one news item's detail. writeToParcel flattens a subset of them, and CREATOR
 * rebuilds the object by reading that same sequence back.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One news item's detail, filled by NewsDetailParser and passed between screens as a Parcelable.
 */
public class NewsChannelNewsDetail implements Parcelable {
	public String id;
	public String newsId;
	public String channelName;
	public String channelId;
	public String title;
	public String source;
	public String publishTime;
	public String author;
	public String summary;
	public String thumbnailName;
	public String thumbnailAddress;
	public String contentAbstract;
	public String content;
	public String imageUrl;
	public String date;
	/**
	 * Written with writeList, so its elements must be types a Parcel can write, such as
	 * NewsChannelNewPicture.
	 */
	public List pictures;
	public String newsUrl;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Written in the order NewsChannelNewsDetailCreator.readDetail reads.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields not written here (id, channelName, thumbnailName, thumbnailAddress,
		// contentAbstract, date) do not survive a parcel round trip and come back null.
		dest.writeString(newsId);
		dest.writeString(channelId);
		dest.writeString(title);
		dest.writeString(source);
		dest.writeString(publishTime);
		dest.writeString(author);
		dest.writeString(summary);
		dest.writeString(content);
		dest.writeString(imageUrl);
		dest.writeList(pictures);
		dest.writeString(newsUrl);
	}

	public static final Parcelable.Creator CREATOR = new NewsChannelNewsDetailCreator();
}
