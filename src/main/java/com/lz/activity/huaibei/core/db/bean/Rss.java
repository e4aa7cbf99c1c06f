/*
 * Plain holder for one subscription channel: a row key, a channel id, a name and an image URL.
 */
package com.lz.activity.huaibei.core.db.bean;

/**
 * 订阅频道，对应表 wendaoRss 的一行
 */
public class Rss {

	/**
	 * Row key kept apart from id; the four-argument constructor takes _id first, then id.
	 */
	private int _id;
	private int id;
	private String name;
	private String imgUrl;

	public Rss() {
	}

	public Rss(int _id, int id, String name, String imgUrl) {
		this._id = _id;
		this.id = id;
		this.name = name;
		this.imgUrl = imgUrl;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

}
