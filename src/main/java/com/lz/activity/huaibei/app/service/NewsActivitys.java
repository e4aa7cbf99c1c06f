/*
 * Builds an activity entry from the server's field names. The setters map them onto inherited
 * fields: name goes to title, image to imageUrl, desc to summary, the app URL file to linkUrl and
 * the update time to publishTime, while the times, address, style file and isTop are kept here.
 * The String type field hides the parent's int type, so setType(String) and writeToParcel use the
 * string, and getType always reports the NewsActivitys ordinal.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活动（activitiesSet/activities）
 */
public class NewsActivitys extends NewsAcLifesParent implements Parcelable {

	public static final Parcelable.Creator<?> CREATOR = new NewsActivitysCreator();

	/**
	 * "1" opens the activity page at linkUrl, "2" opens the sign-up page.
	 */
	public String type;
	public String address;
	public String startTime;
	public String endTime;
	public String styleUrlFile;
	public String isTop;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.title = name;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setActiviLity_image(String image) {
		this.imageUrl = image;
	}

	public void setActiviLity_desc(String desc) {
		this.summary = desc;
	}

	public void setActiviLity_begin(String begin) {
		this.startTime = begin;
	}

	public void setActiviLity_end(String end) {
		this.endTime = end;
	}

	public void setStyleUrlFile(String styleUrlFile) {
		this.styleUrlFile = styleUrlFile;
	}

	public void setAppUrlFile(String appUrlFile) {
		this.linkUrl = appUrlFile;
	}

	/**
	 * The update time is the paging cursor of the activity list.
	 */
	public void setUpdatetime(String updatetime) {
		this.publishTime = updatetime;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	@Override
	public int getType() {
		return NewsType.NewsActivitys.ordinal();
	}

	/**
	 * Written in the order NewsActivitysCreator reads.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Writes twelve strings in a fixed order, with content before summary and the string type
		// last; the reader has to take them in exactly this order.
		parcel.writeString(id);
		parcel.writeString(title);
		parcel.writeString(content);
		parcel.writeString(summary);
		parcel.writeString(imageUrl);
		parcel.writeString(address);
		parcel.writeString(startTime);
		parcel.writeString(endTime);
		parcel.writeString(publishTime);
		parcel.writeString(linkUrl);
		parcel.writeString(source);
		parcel.writeString(type);
	}
}
