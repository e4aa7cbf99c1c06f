/*
 * Holds a news channel as it is cached in wendaoNewsChannelsTitle and passed in a Parcel. The
 * setters match the table's columns after key_id one for one, while title, code, version and extra
 * have neither a column nor a setter and only travel through the Parcel.
 */
package com.lz.activity.huaibei.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯栏目（list/Channel），缓存在表 wendaoNewsChannelsTitle
 */
public class NewsChannelTitle implements Parcelable {

	/**
	 * key_id is an autoincrement row id with no matching field; type, status, sequenceNo and
	 * templetType are the INTEGER columns and the other eight are TEXT.
	 */
	public static String CREATE_TABLE = "CREATE TABLE wendaoNewsChannelsTitle "
		+ "( key_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT, updateTime TEXT, desces TEXT,"
		+ "name TEXT, parentId TEXT, parentIdInput TEXT, thumbnail TEXT, url TEXT, type INTEGER,"
		+ "status INTEGER, sequenceNo INTEGER, templetType INTEGER)";

	public static final Parcelable.Creator<?> CREATOR = new NewsChannelTitleCreator();

	public String id;// 资讯分类标识
	public String updateTime;// 栏目修改时间
	public String desces;// 栏目描述
	public String name;// 栏目名称
	public String parentId;// 父栏目ID
	public String parentIdInput;// 输入参数父栏目ID
	public String thumbnail;// 栏目缩略图
	public String url;// 栏目页URL
	public int type;// 栏目类型
	public int status;// 栏目状态
	public int sequenceNo;// 排序值
	public int templetType;// 栏目模版类型

	public String title;
	public String code;
	public String version;
	public String extra;

	public void setId(String id) {
		this.id = id;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setDesces(String desces) {
		this.desces = desces;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setParentIdInput(String parentIdInput) {
		this.parentIdInput = parentIdInput;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public void setTempletType(int templetType) {
		this.templetType = templetType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Written in the order NewsChannelTitleCreator reads.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Writes ten strings from title to parentId, then sequenceNo and type as ints, then
		// updateTime; parentIdInput, status and templetType are not part of the Parcel.
		parcel.writeString(title);
		parcel.writeString(name);
		parcel.writeString(thumbnail);
		parcel.writeString(url);
		parcel.writeString(desces);
		parcel.writeString(code);
		parcel.writeString(version);
		parcel.writeString(extra);
		parcel.writeString(id);
		parcel.writeString(parentId);
		parcel.writeInt(sequenceNo);
		parcel.writeInt(type);
		parcel.writeString(updateTime);
	}
}
