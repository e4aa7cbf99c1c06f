package com.renbevel.library.core.db.dbbean;

/**
 * A paper's subject (column), as read by PlateListParser.
 */
public class SubjectBean {
	private String id;
	private String name;
	/**
	 * Kept as read; no server address is added here.
	 */
	private String logoPath;

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLogoPath(String logoPath) {
		this.logoPath = logoPath;
	}
}
