/*
 * Picture-set detail: id, title, creation time and text as Strings, plus the list of JournalPage
 * entries that make up the set.
 */
package com.lz.activity.huaibei.core.db.bean;

import java.util.List;

/**
 * 图片集详情
 */
public class Journal {

	private String id;
	private String title;
	private String createTime;
	private String content;
	/**
	 * setPictures keeps the caller's list itself, so changes made to that list afterwards show
	 * here. It stays null until it is set.
	 */
	private List<JournalPage> pictures;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<JournalPage> getPictures() {
		return pictures;
	}

	public void setPictures(List<JournalPage> pictures) {
		this.pictures = pictures;
	}

}
