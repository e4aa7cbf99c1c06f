/*
 * A plain holder for one region's id, placement (left, top), size (width, height) and path, all
 * kept exactly as the strings passed to its setters, with no parsing or checks.
 */
package com.renbevel.library.core.bean;

/**
 * One hot region of a plate page, as read by PlateListParser.
 */
public class RegionBean {
	private String id;
	private String left;
	private String top;
	private String width;
	private String height;
	private String path;

	public void setId(String id) {
		this.id = id;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
