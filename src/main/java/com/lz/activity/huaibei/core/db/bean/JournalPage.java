/*
 * One page of a picture set, holding text, thumbnail and path Strings plus a reference back to its
 * Journal.
 */
package com.lz.activity.huaibei.core.db.bean;

/**
 * 图片集中的一页
 */
public class JournalPage {

	private Journal journal;
	private String content;
	private String thumbnail;
	private String path;

	/**
	 * Leaves journal null; use the other constructor or setJournal to link the page.
	 */
	public JournalPage() {
	}

	public JournalPage(Journal journal) {
		// Only stores the reference and does not add this page to the journal's picture list, so
		// both sides must be linked separately.
		this.journal = journal;
	}

	public Journal getJournal() {
		return journal;
	}

	public void setJournal(Journal journal) {
		this.journal = journal;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

}
