/*
 * Holds the fields shared by news, activity and life items; subclasses add their own fields and
 * override writeToParcel. This base version parcels only id, title, summary, content, imageUrl,
 * linkUrl, publishTime and source as strings, then type as an int, so keyId, url, the channel
 * fields, thumbnail, abstractText and state are not written.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻、活动、生活条目的公共父类
 */
public class NewsAcLifesParent implements Parcelable {

	public static final Parcelable.Creator<?> CREATOR = new NewsAcLifesParentCreator();

	public long keyId;// 数据库自增主键
	public String id;
	public String title;
	public String summary;
	public String content;
	public String imageUrl;
	public String linkUrl;
	public String url;
	public String publishTime;
	public String source;
	public int type;// NewsType的序号
	public String channelId;
	public String channelName;
	public String thumbnail;
	public String abstractText;
	public int state;

	/**
	 * Subclasses can override this; NewsActivitys returns a fixed NewsType ordinal instead of the
	 * field.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Written in the order NewsAcLifesParentCreator reads.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(title);
		parcel.writeString(summary);
		parcel.writeString(content);
		parcel.writeString(imageUrl);
		parcel.writeString(linkUrl);
		parcel.writeString(publishTime);
		parcel.writeString(source);
		parcel.writeInt(type);
	}
}
