/*
 * Plain holder for a pushed paper update: the product's id, name and date, a list of Volume
 * objects, and three volume fields each kept as a single string. The list and the three strings
 * are set independently, and nothing here keeps them in step.
 */
package com.lz.activity.huaibei.core.db.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送的报刊更新，对应表 wendaoPushUpdatePaper 的一行
 */
public class Product {

	private int id;
	private String name;
	private String date;
	/**
	 * Starts as an empty list, so getVolumes is non-null until setVolumes replaces it.
	 */
	private List<Volume> volumes = new ArrayList<Volume>();
	/**
	 * Volume ids kept as one string, separate from the volumes list.
	 */
	private String volumelIds;
	private String volumelNames;
	private String volumelDatas;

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

	public List<Volume> getVolumes() {
		return volumes;
	}

	public void setVolumes(List<Volume> volumes) {
		this.volumes = volumes;
	}

	public String getVolumelIds() {
		return volumelIds;
	}

	public void setVolumelIds(String volumelIds) {
		this.volumelIds = volumelIds;
	}

	public String getVolumelNames() {
		return volumelNames;
	}

	public void setVolumelNames(String volumelNames) {
		this.volumelNames = volumelNames;
	}

	public String getVolumelDatas() {
		return volumelDatas;
	}

	public void setVolumelDatas(String volumelDatas) {
		this.volumelDatas = volumelDatas;
	}

}
