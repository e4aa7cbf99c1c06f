/*
 * Holds a news-flash title and body as two independent Strings with plain accessors; either one
 * may be null.
 */
package com.lz.activity.huaibei.core.db.bean;

/**
 * 快讯正文
 */
public class ArticleContent {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
