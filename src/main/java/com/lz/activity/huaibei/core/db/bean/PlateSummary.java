/*
 * Holds one article summary on a plate: its serial number and title, both kept as the text
 * ConfigParser reads from the XML.
 */
package com.lz.activity.huaibei.core.db.bean;

/**
 * 版面上的一篇文章摘要
 */
public class PlateSummary {

	private String serialNo;
	private String title;

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
