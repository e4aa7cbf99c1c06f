package com.renbevel.library.core.db.dao;

/**
 * DAO handle for WendaoRss entities, reached through DaoSession. Entities keep it after
 * attachSession; no queries are made through it yet.
 */
public class RssDao {

	final DaoSession session;

	/**
	 * Package-private: only DaoSession builds it, one per session.
	 */
	RssDao(DaoSession session) {
		this.session = session;
	}
}
