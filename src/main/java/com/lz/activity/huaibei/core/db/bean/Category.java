/*
 * Parcelable value holding a newspaper category's numeric id and name.
 */
package com.lz.activity.huaibei.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报刊分类
 */
public class Category implements Parcelable{
	
	public Category(){
		
	}
	
	public Category(int id,String name){
		super();
		this.id = id;
		this.name = name;
	}
	
	private int id;
	
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes id, then name; whatever reads this parcel back must read an int and then a
		// string, in that order.
		dest.writeInt(id);
		dest.writeString(name);
	}

	public static final Creator CREATOR = new CategoryCreator();

}
