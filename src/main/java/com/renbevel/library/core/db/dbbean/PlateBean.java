/*
 * Holds one plate's fields as given to its setters; of these, only name and subject can be read
 * back.
 */
package com.renbevel.library.core.db.dbbean;

import java.util.List;

/**
 * One plate (page) of a paper issue with its regions and articles, as read by PlateListParser.
 */
public class PlateBean {
	private String id;
	private String name;
	private String path;
	private String thumbnail;
	private int existRegion;
	private String productName;
	/**
	 * Created together with the bean, so getSubject never returns null and callers fill the
	 * subject in place through its setters.
	 */
	private SubjectBean subject = new SubjectBean();
	/**
	 * Raw lists, so their element types are whatever the callers of setRegions and setArticles
	 * pass in.
	 */
	private List regions;
	private List articles;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setExistRegion(int existRegion) {
		this.existRegion = existRegion;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public SubjectBean getSubject() {
		return subject;
	}

	public void setRegions(List regions) {
		this.regions = regions;
	}

	public void setArticles(List articles) {
		this.articles = articles;
	}
}
