/*
 * A Parcelable news item of the lifes type. It holds the SQL that creates its NewsLifes table and
 * writes its fields into a Parcel for NewsLifesCreator to rebuild.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsLifes extends NewsAcLifesParent implements Parcelable {
	
	public static final Parcelable.Creator<?> CREATOR = new NewsLifesCreator();
	public static String createTableSql = "CREATE TABLE NewsLifes "
		+ "( key_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT, title TEXT, publishTime TEXT, channelId TEXT,channelName TEXT,"
		+ "thumbnail TEXT, Abstract TEXT,price TEXT ,address TEXT,"
		+ "category TEXT,url TEXT,templetType TEXT)";
	@Override
	public int getType() {
		// The type code is the ordinal of NewsType.NewsLifes, so reordering that enum changes the
		// value.
		return NewsType.NewsLifes.ordinal();
	}
	public String publishTime;
	public String price;
	public String address;
	public String category;
	public String templetType;

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The reader must take twelve strings, then a long and an int, in exactly this order, or
		// every following field shifts.
		parcel.writeString(id);
		parcel.writeString(title);
		parcel.writeString(publishTime);
		parcel.writeString(channelId);
		parcel.writeString(channelName);
		parcel.writeString(thumbnail);
		parcel.writeString(abstractText);
		parcel.writeString(price);
		parcel.writeString(address);
		parcel.writeString(category);
		parcel.writeString(url);
		parcel.writeString(templetType);
		parcel.writeLong(keyId);
		parcel.writeInt(state);
	}
}
