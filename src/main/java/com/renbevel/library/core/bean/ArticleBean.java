package com.renbevel.library.core.bean;

/**
 * One article of a plate, as read by PlateListParser.
 */
public class ArticleBean {
	/**
	 * Values are kept as the parser's strings, without conversion.
	 */
	private String serialNo;
	private String title;

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
