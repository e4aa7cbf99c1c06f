package com.renbevel.library.core.db.dao;

/**
 * DAO handle for NewsChannel entities, reached through DaoSession. Entities keep it after
 * attachSession; no queries are made through it yet.
 */
public class PushUpdatePaperDao {

	final DaoSession session;

	/**
	 * Package-private: only DaoSession builds it, one per session.
	 */
	PushUpdatePaperDao(DaoSession session) {
		this.session = session;
	}
}
