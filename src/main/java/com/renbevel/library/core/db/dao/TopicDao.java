package com.renbevel.library.core.db.dao;

/**
 * DAO handle for WendaoTopic entities, reached through DaoSession. Entities keep it after
 * attachSession; no queries are made through it yet.
 */
public class TopicDao {

	final DaoSession session;

	/**
	 * Package-private: only DaoSession builds it, one per session.
	 */
	TopicDao(DaoSession session) {
		this.session = session;
	}
}
