/*
 * Holds one personal-center member as public fields and passes it between components as a
 * Parcelable. writeToParcel and the anonymous CREATOR must handle the same eleven values in the
 * same order: keyId as a long first, then ten strings. Fields are set either through the setters
 * or directly.
 */
package com.lz.activity.huaibei.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人中心会员，保存在表 PersonCenter_Member
 */
public class PersonCenter_Member implements Parcelable {

	/**
	 * SQL for the member table: key_id is the autoincrement row key, while the member id and every
	 * other column, ArrivedDays included, are TEXT.
	 */
	public static String CREATE_TABLE = "CREATE TABLE PersonCenter_Member "
		+ "( key_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT, memName TEXT, realName TEXT,"
		+ "telPhone TEXT, createTime TEXT, updateTime TEXT, password TEXT, address TEXT,"
		+ "email TEXT, ArrivedDays TEXT)";

	/**
	 * Local row key matching key_id; it has no setter, so it is assigned directly, and it travels
	 * in the parcel ahead of the strings.
	 */
	public long keyId;
	public String id;// 会员ID
	public String memName;// 用户名
	public String realName;// 真实姓名
	public String telPhone;// 手机号
	public String createTime;
	public String updateTime;
	public String password;
	public String address;
	public String email;
	public String arrivedDays;// 连续签到天数

	public void setId(String id) {
		this.id = id;
	}

	public void setMemName(String memName) {
		this.memName = memName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setArrivedDays(String arrivedDays) {
		this.arrivedDays = arrivedDays;
	}

	@Override
	public int describeContents() {
		// No file descriptors are carried, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout: keyId, id, memName, realName, telPhone, createTime,
		// updateTime, password, address, email, arrivedDays; createFromParcel must read the same
		// order, or every later field shifts.
		dest.writeLong(keyId);
		dest.writeString(id);
		dest.writeString(memName);
		dest.writeString(realName);
		dest.writeString(telPhone);
		dest.writeString(createTime);
		dest.writeString(updateTime);
		dest.writeString(password);
		dest.writeString(address);
		dest.writeString(email);
		dest.writeString(arrivedDays);
	}

	public static final Parcelable.Creator<PersonCenter_Member> CREATOR = new Parcelable.Creator<PersonCenter_Member>() {

		@Override
		public PersonCenter_Member createFromParcel(Parcel source) {
			PersonCenter_Member member = new PersonCenter_Member();
			// Reads back in exactly the order writeToParcel wrote; readString returns null for a
			// string that was written as null.
			member.keyId = source.readLong();
			member.id = source.readString();
			member.memName = source.readString();
			member.realName = source.readString();
			member.telPhone = source.readString();
			member.createTime = source.readString();
			member.updateTime = source.readString();
			member.password = source.readString();
			member.address = source.readString();
			member.email = source.readString();
			member.arrivedDays = source.readString();
			return member;
		}

		@Override
		public PersonCenter_Member[] newArray(int size) {
			return new PersonCenter_Member[size];
		}
	};
}
