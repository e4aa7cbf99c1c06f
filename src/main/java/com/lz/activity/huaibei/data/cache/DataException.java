package com.lz.activity.huaibei.data.cache;

/**
 * Unchecked exception with no message or cause.
 */
public class DataException extends RuntimeException {

	public DataException() {
		super();
	}
}
