/*
 * Holds one status filled in from API JSON, with its author and, recursively, the status it
 * reposts, and carries it between screens as a Parcelable. parse fills the fields; writeToParcel
 * and CREATOR must write and read the same fields in the same order, with the author and reposted
 * status nested as parcelables.
 */
package com.lz.activity.huaibei.core.weibo.sina.webkit;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一条微博.
 */
public class Statuses implements Parcelable {
	private long id;
	private String createdAt;
	private String text;
	private String source;
	private String thumbnailPic;
	private String bmiddlePic;
	private String originalPic;
	/**
	 * Thumbnail addresses from pic_urls; stays null when that array is missing or empty.
	 */
	private ArrayList picUrls;
	private int repostsCount;
	private int commentsCount;
	private User user;
	private Statuses retweetedStatus;

	/**
	 * Reads in the exact order writeToParcel writes: id, three texts, three picture addresses, the
	 * list, two counts, the author, the reposted status.
	 */
	public static final Parcelable.Creator<Statuses> CREATOR = new Parcelable.Creator<Statuses>() {
		public Statuses createFromParcel(Parcel in) {
			Statuses s = new Statuses();
			s.id = in.readLong();
			s.createdAt = in.readString();
			s.text = in.readString();
			s.source = in.readString();
			s.thumbnailPic = in.readString();
			s.bmiddlePic = in.readString();
			s.originalPic = in.readString();
			s.picUrls = in.readArrayList(Statuses.class.getClassLoader());
			s.repostsCount = in.readInt();
			s.commentsCount = in.readInt();
			s.user = in.readParcelable(User.class.getClassLoader());
			// A reposted status written as null comes back as null.
			s.retweetedStatus = in.readParcelable(Statuses.class.getClassLoader());
			return s;
		}

		public Statuses[] newArray(int size) {
			return new Statuses[size];
		}
	};

	/**
	 * 由接口返回的一条微博填充, 返回自身.
	 */
	public Statuses parse(JSONObject jo) {
		id = jo.optLong("id");
		createdAt = jo.optString("created_at", "");
		text = jo.optString("text", "");
		source = jo.optString("source", "");
		// Picture addresses default to null rather than empty, so callers can test them with !=
		// null as SubPictureClickListener does.
		thumbnailPic = jo.optString("thumbnail_pic", null);
		bmiddlePic = jo.optString("bmiddle_pic", null);
		originalPic = jo.optString("original_pic", null);
		JSONArray pics = jo.optJSONArray("pic_urls");
		// Entries that are not objects are skipped, and an object without thumbnail_pic adds an
		// empty string.
		if (pics != null && pics.length() > 0) {
			picUrls = new ArrayList();
			for (int i = 0; i < pics.length(); i++) {
				JSONObject pic = pics.optJSONObject(i);
				if (pic != null) {
					picUrls.add(pic.optString("thumbnail_pic"));
				}
			}
		}
		repostsCount = jo.optInt("reposts_count");
		commentsCount = jo.optInt("comments_count");
		JSONObject u = jo.optJSONObject("user");
		// A missing user object still gives a blank User.
		user = u == null ? new User() : new User().parse(u);
		JSONObject retweeted = jo.optJSONObject("retweeted_status");
		if (retweeted != null) {
			// Recursion parses the nested status fully, including its own author and picture
			// fields.
			retweetedStatus = new Statuses().parse(retweeted);
		}
		return this;
	}

	public long getId() {
		return id;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getText() {
		return text;
	}

	public String getSource() {
		return source;
	}

	public String getThumbnailPic() {
		return thumbnailPic;
	}

	public String getBmiddlePic() {
		return bmiddlePic;
	}

	public String getOriginalPic() {
		return originalPic;
	}

	public ArrayList getPicUrls() {
		return picUrls;
	}

	public int getRepostsCount() {
		return repostsCount;
	}

	public int getCommentsCount() {
		return commentsCount;
	}

	public User getUser() {
		return user;
	}

	public Statuses getRetweetedStatus() {
		return retweetedStatus;
	}

	public int describeContents() {
		// No file descriptors are written.
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(createdAt);
		dest.writeString(text);
		dest.writeString(source);
		dest.writeString(thumbnailPic);
		dest.writeString(bmiddlePic);
		dest.writeString(originalPic);
		// writeList stores each element with its type so readArrayList can rebuild it.
		dest.writeList(picUrls);
		dest.writeInt(repostsCount);
		dest.writeInt(commentsCount);
		dest.writeParcelable(user, flags);
		dest.writeParcelable(retweetedStatus, flags);
	}
}
