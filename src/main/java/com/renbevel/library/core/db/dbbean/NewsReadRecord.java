/*
 * Records that a news item was read, with its channel, URL, status, title, read time and user, all
 * fixed by the seven-argument constructor because id is the only field with a setter.
 * attachSession stores the session and caches its read-record DAO, and a null session clears both.
 */
package com.renbevel.library.core.db.dbbean;

import com.renbevel.library.core.db.dao.DaoSession;
import com.renbevel.library.core.db.dao.NewsReadRecordDao;

import java.util.Date;

public class NewsReadRecord {

	private Long id;

	private int channelId; // 频道Id
	private String newsUrl;//新闻URL
	private int status;//状态
	private String title;//新闻标题
	private java.util.Date readTime;//阅读时间
	private Long userId;//用户id

	private transient DaoSession daoSession;

	private transient NewsReadRecordDao newsReadRecordDao;

	public NewsReadRecord() {
	}

	public NewsReadRecord(Long id, int channelId, String newsUrl, int status,
			String title, java.util.Date readTime, Long userId) {
		this.id = id;
		this.channelId = channelId;
		this.newsUrl = newsUrl;
		this.status = status;
		this.title = title;
		this.readTime = readTime;
		this.userId = userId;
	}

	public Long getId() {
		return id;
	}

	public void attachSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		this.newsReadRecordDao = daoSession != null ? daoSession.getNewsReadRecordDao() : null;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getChannelId() {
		return channelId;
	}

	public String getNewsUrl() {
		return newsUrl;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it changes the record.
	 */
	public java.util.Date getReadTime() {
		return readTime;
	}

	public Long getUserId() {
		return userId;
	}

}
