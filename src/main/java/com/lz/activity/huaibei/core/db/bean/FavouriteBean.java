/*
 * Serializable favourite entry with a numeric _id, a separate String id, a title, local and
 * internet paths, summary, content, date text and an int news type, all behind plain accessors.
 */
package com.lz.activity.huaibei.core.db.bean;

import java.io.Serializable;

/**
 * 收藏，对应表 wendaofavourite 的一行
 */
public class FavouriteBean implements Serializable {

	/**
	 * _id and id are separate fields, and neither is derived from the other. With no
	 * serialVersionUID declared, adding or removing fields changes the default serialization id,
	 * so instances serialized earlier would no longer load.
	 */
	private int _id;
	private String id;
	private String title;
	private String favouritePath;
	private String summary;
	private String content;
	private String date;
	private String internetPath;
	/**
	 * The eight-argument constructor does not set this, so beans built that way have newsType 0
	 * until setNewsType is called.
	 */
	private int newsType;

	/**
	 * Leaves _id and newsType at 0 and every String null.
	 */
	public FavouriteBean() {
	}

	public FavouriteBean(int _id, String id, String title, String favouritePath, String summary, String content, String date, String internetPath) {
		this._id = _id;
		this.id = id;
		this.title = title;
		this.favouritePath = favouritePath;
		this.summary = summary;
		this.content = content;
		this.date = date;
		this.internetPath = internetPath;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFavouritePath() {
		return favouritePath;
	}

	public void setFavouritePath(String favouritePath) {
		this.favouritePath = favouritePath;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getInternetPath() {
		return internetPath;
	}

	public void setInternetPath(String internetPath) {
		this.internetPath = internetPath;
	}

	public int getNewsType() {
		return newsType;
	}

	public void setNewsType(int newsType) {
		this.newsType = newsType;
	}

}
