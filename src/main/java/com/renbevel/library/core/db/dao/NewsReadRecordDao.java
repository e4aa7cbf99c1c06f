package com.renbevel.library.core.db.dao;

/**
 * DAO handle for NewsReadRecord entities, reached through DaoSession. Entities keep it after
 * attachSession; no queries are made through it yet.
 */
public class NewsReadRecordDao {

	final DaoSession session;

	/**
	 * Package-private: only DaoSession builds it, one per session.
	 */
	NewsReadRecordDao(DaoSession session) {
		this.session = session;
	}
}
