/*
 * Plain record of one paper-volume download: int paper and volume ids, a volume name, int status
 * and action codes whose values callers choose, and a creation Date.
 */
package com.lz.activity.huaibei.core.db.bean;

import java.util.Date;

/**
 * 报刊下载记录，对应表 wendaoDownload 的一行
 */
public class DownloadBean {

	private int paperId;
	private int volumeId;
	private String volumeName;
	private int status;
	private int action;
	private Date dateCreation;

	/**
	 * Leaves the ids, status and action at 0 and volumeName and dateCreation null.
	 */
	public DownloadBean() {
	}

	public DownloadBean(int paperId, int volumeId, String volumeName, int status, int action, Date dateCreation) {
		this.paperId = paperId;
		this.volumeId = volumeId;
		this.volumeName = volumeName;
		this.status = status;
		this.action = action;
		this.dateCreation = dateCreation;
	}

	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public int getVolumeId() {
		return volumeId;
	}

	public void setVolumeId(int volumeId) {
		this.volumeId = volumeId;
	}

	public String getVolumeName() {
		return volumeName;
	}

	public void setVolumeName(String volumeName) {
		this.volumeName = volumeName;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public Date getDateCreation() {
		return dateCreation;
	}

	/**
	 * Stores the Date reference itself, so later changes to that Date object show through
	 * getDateCreation.
	 */
	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

}
