/*
 * One row of a picture-set list: id, title, creation time and thumbnail as Strings, without the
 * pages that Journal carries.
 */
package com.lz.activity.huaibei.core.db.bean;

/**
 * 图片集列表项
 */
public class JournalListItem {

	private String id;
	private String title;
	private String createTime;
	/**
	 * Kept as text; nothing here resolves it against a base address.
	 */
	private String thumbnail;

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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

}
