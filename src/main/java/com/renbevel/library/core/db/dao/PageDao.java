package com.renbevel.library.core.db.dao;

/**
 * DAO handle for Paper entities, reached through DaoSession. Entities keep it after
 * attachSession; no queries are made through it yet.
 */
public class PageDao {

	final DaoSession session;

	/**
	 * Package-private: only DaoSession builds it, one per session.
	 */
	PageDao(DaoSession session) {
		this.session = session;
	}
}
