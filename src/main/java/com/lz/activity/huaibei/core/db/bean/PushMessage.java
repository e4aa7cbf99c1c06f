/*
 * Plain holder for one push message: its id and text, plus string ids that link it to an
 * associated item, issue and plate. It is built either empty and filled through setters, or all at
 * once through the five-argument constructor.
 */
package com.lz.activity.huaibei.core.db.bean;

/**
 * 推送消息，对应表 wendaoPushMessage 的一行
 */
public class PushMessage {

	private String msgId;
	private String associateId;
	private String text;
	/**
	 * These ids are strings, unlike the int ids of Volume and Plate.
	 */
	private String associateVolumelId;
	private String associatePlateId;

	public PushMessage() {
	}

	/**
	 * All five arguments are strings, so the order matters: msgId, associateId, text,
	 * associateVolumelId, associatePlateId. Swapping two of them still compiles.
	 */
	public PushMessage(String msgId, String associateId, String text, String associateVolumelId, String associatePlateId) {
		this.msgId = msgId;
		this.associateId = associateId;
		this.text = text;
		this.associateVolumelId = associateVolumelId;
		this.associatePlateId = associatePlateId;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getAssociateId() {
		return associateId;
	}

	public void setAssociateId(String associateId) {
		this.associateId = associateId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getAssociateVolumelId() {
		return associateVolumelId;
	}

	public void setAssociateVolumelId(String associateVolumelId) {
		this.associateVolumelId = associateVolumelId;
	}

	public String getAssociatePlateId() {
		return associatePlateId;
	}

	public void setAssociatePlateId(String associatePlateId) {
		this.associatePlateId = associatePlateId;
	}

}
