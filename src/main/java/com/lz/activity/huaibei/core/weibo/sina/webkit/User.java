/*
 * Holds one status author filled in from API JSON and passed between screens as a Parcelable; the
 * creator reads fields in the order writeToParcel writes them.
 */
package com.lz.activity.huaibei.core.weibo.sina.webkit;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 微博用户.
 */
public class User implements Parcelable {
	private long id;
	private String screenName;
	private String name;
	private String profileImageUrl;
	private boolean verified;

	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
		public User createFromParcel(Parcel in) {
			User user = new User();
			user.id = in.readLong();
			user.screenName = in.readString();
			user.name = in.readString();
			user.profileImageUrl = in.readString();
			// The flag is stored as an int, 1 for true and 0 for false, matching writeToParcel.
			user.verified = in.readInt() == 1;
			return user;
		}

		public User[] newArray(int size) {
			return new User[size];
		}
	};

	public User parse(JSONObject jo) {
		id = jo.optLong("id");
		// A missing screen_name gives null.
		screenName = jo.optString("screen_name", null);
		// screenName must be read first: name falls back to it, so JSON with only screen_name
		// "abc" also gives name "abc".
		name = jo.optString("name", screenName);
		profileImageUrl = jo.optString("profile_image_url", null);
		verified = jo.optBoolean("verified", false);
		return this;
	}

	public long getId() {
		return id;
	}

	public String getScreenName() {
		return screenName;
	}

	public String getName() {
		return name;
	}

	public String getProfileImageUrl() {
		return profileImageUrl;
	}

	public boolean isVerified() {
		return verified;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(screenName);
		dest.writeString(name);
		dest.writeString(profileImageUrl);
		dest.writeInt(verified ? 1 : 0);
	}
}
