/*
 * Plain holder for an area: an int id and a name, either built empty and filled by setters or
 * given both at construction.
 */
package com.lz.activity.huaibei.core.db.bean;

/**
 * 地区，对应表 wendaoArea 的一行
 */
public class WendaoAreaBean {

	private int id;
	private String name;

	public WendaoAreaBean() {
	}

	public WendaoAreaBean(int id, String name) {
		this.id = id;
		this.name = name;
	}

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

}
