package com.renbevel.library.core.db.dbbean;

/**
 * A push notice as read by MessageParser: its id, the paper, issue and plate it points at, and
 * its text.
 */
public class PushMessage {
	/**
	 * Integer rather than int, so that a missing value stays null instead of 0.
	 */
	private Integer id;
	private Integer associateId;
	private Integer associateVolumelId;
	private Integer associatePlateId;
	private String text;

	public void setId(Integer id) {
		this.id = id;
	}

	public void setAssociateId(Integer associateId) {
		this.associateId = associateId;
	}

	public void setAssociateVolumelId(Integer associateVolumelId) {
		this.associateVolumelId = associateVolumelId;
	}

	public void setAssociatePlateId(Integer associatePlateId) {
		this.associatePlateId = associatePlateId;
	}

	public void setText(String text) {
		this.text = text;
	}
}
