/*
 * Plain holder for one issue of a paper. ConfigParser fills id, name and date from a volumel
 * element; code, dir and paperId are set only through their setters.
 */
package com.lz.activity.huaibei.core.db.bean;

/**
 * 报刊的一期
 */
public class Volume {

	private int id;
	private String name;
	private String date;
	private String code;
	/**
	 * Unlike Plate.getDir, this folder name is a stored string, not derived from id.
	 */
	private String dir;
	private int paperId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

}
