/*
 * Builds all six DAOs once over a single SQLiteDatabase and hands them out through getters. Each
 * DAO is given this session, so every DAO reaches the same db through it.
 */
package com.renbevel.library.core.db.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the library's DAOs over one database; entities keep a session to reach their DAO.
 */
public class DaoSession {

	/**
	 * Package-private so DAOs in this package, such as NewsChannelTitleDao, can query it directly.
	 */
	final SQLiteDatabase db;

	private final NewsChannelTitleDao channelTitleDao;
	private final PushUpdatePaperDao pushUpdatePaperDao;
	private final NewsReadRecordDao newsReadRecordDao;
	private final PageDao pageDao;
	private final RssDao rssDao;
	private final TopicDao topicDao;

	public DaoSession(SQLiteDatabase db) {
		// db is assigned before the DAOs are built, so it is already set when each of them
		// receives this.
		this.db = db;
		channelTitleDao = new NewsChannelTitleDao(this);
		pushUpdatePaperDao = new PushUpdatePaperDao(this);
		newsReadRecordDao = new NewsReadRecordDao(this);
		pageDao = new PageDao(this);
		rssDao = new RssDao(this);
		topicDao = new TopicDao(this);
	}

	public NewsChannelTitleDao getChannelTitleDao() {
		return channelTitleDao;
	}

	public PushUpdatePaperDao getPushUpdatePaperDao() {
		return pushUpdatePaperDao;
	}

	public NewsReadRecordDao getNewsReadRecordDao() {
		return newsReadRecordDao;
	}

	public PageDao getPageDao() {
		return pageDao;
	}

	public RssDao getRssDao() {
		return rssDao;
	}

	public TopicDao getTopicDao() {
		return topicDao;
	}
}
