/*
 * Holds one RSS feed entry with its title, URL, creation time and sort position, plus Parcel
 * support through WendaoRssCreator. attachSession caches the session's RSS DAO and clears it when
 * the session is null.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevel.library.core.db.dao.DaoSession;
import com.renbevel.library.core.db.dao.RssDao;

import java.util.Date;

public class WendaoRss implements Parcelable {

	private Long id;//rss的主键id
	private String title;//rss的名字
	private String url;//rss的url
	private java.util.Date createdTime;//rss的创建时间
	/**
	 * A boxed Long with no default, unlike Paper's counters, so it stays null until set.
	 */
	private Long sortOrder;//rss的序号

	private transient DaoSession daoSession;

	private transient RssDao rssDao;

	public WendaoRss() {
	}

	public WendaoRss(Long id, String title, String url,
			java.util.Date createdTime, Long sortOrder) {
		this.id = id;
		this.title = title;
		this.url = url;
		this.createdTime = createdTime;
		this.sortOrder = sortOrder;
	}

	public Long getId() {
		return id;
	}

	public void attachSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		this.rssDao = daoSession != null ? daoSession.getRssDao() : null;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCreatedTime(java.util.Date createdTime) {
		this.createdTime = createdTime;
	}

	public String getTitle() {
		return title;
	}

	public void setSortOrder(Long sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public java.util.Date getCreatedTime() {
		return createdTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Long getSortOrder() {
		return sortOrder;
	}

	public static final Parcelable.Creator CREATOR = new WendaoRssCreator();

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id, createdTime and sortOrder must all be set before parcelling: id and sortOrder are
		// unboxed for writeLong and createdTime is dereferenced for getTime, so a null in any of
		// them throws NullPointerException.
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeString(url);
		dest.writeLong(createdTime.getTime());
		dest.writeLong(sortOrder);
	}

}
