/*
 * Plain holder for a video's detail page: title, image, time and content, each a string set and
 * read through its own accessor with no checks or conversion.
 */
package com.lz.activity.huaibei.core.db.bean;

/**
 * 视频详情
 */
public class VideoDetail {

	private String title;
	private String image;
	private String time;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
