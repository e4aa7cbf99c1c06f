/*
 * Carries one channel title row as public fields, with the SQL that creates its table and Parcel
 * support; NewsChannelTitleCreator reads the fields back in the order writeToParcel writes them.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsChannelTitle implements Parcelable {

	/**
	 * id exists only in the table, with no field for it and no parcelled value, and writeTime is
	 * declared NOT NULL, matching the field's default of 0.
	 */
	public static String createTableSql="CREATE TABLE wendaoNewsChannelsTitle (" +
			"id integer NOT NULL PRIMARY KEY AUTOINCREMENT, " +
			"channelId varchar," +  
			"parentId varchar, " +
			"name varchar, " +
			"address varchar," +
			"desc varchar," +
			"updateTime varchar, " +
			"type integer DEFAULT 0," +
			"sequence_no integer DEFAULT 0," +
			"writeTime time  NOT NULL)"; 

	public String channelId;//订阅的channelId
	public String parentId;//父ID
	public String name = null;//名字

	public String address = null;//地址

	public String desc;//描述
	public String updateTime;//更新时间

	public int type = 0;//类型
	public int sequenceNo = 0;//排序
	public Long writeTime = (long) 0;// 写入数据库的时间
	 
	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator CREATOR = new NewsChannelTitleCreator();
	 
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(channelId);
		dest.writeString(parentId);
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(desc);
		dest.writeString(updateTime);
		dest.writeInt(type);
		dest.writeInt(sequenceNo);
		dest.writeLong(writeTime);
	}

}
