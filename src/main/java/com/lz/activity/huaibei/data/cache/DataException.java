package com.lz.activity.huaibei.data.cache;

/**
 * Checked exception with no message or cause.
 */
public class DataException extends Exception {

	public DataException() {
		super();
	}
}
