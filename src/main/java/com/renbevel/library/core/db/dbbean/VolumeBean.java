/*
 * Keeps an issue's id, name and publish date as the strings given to its setters, without parsing
 * them.
 */
package com.renbevel.library.core.db.dbbean;

/**
 * One issue (volumel) of a paper.
 */
public class VolumeBean {
	private String id;
	private String name;
	private String publishDate;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}
}
