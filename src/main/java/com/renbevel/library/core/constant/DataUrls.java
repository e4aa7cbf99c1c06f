package com.renbevel.library.core.constant;

/**
 * Paths on the data server (ServerConfig.getDataServerUrl()); each # takes one parameter in order.
 */
public class DataUrls {
	/** A data list: category id, start, size (DataListParser). */
	public static final String LIST_PATH = "/wendao/data/queryDataListAction.action?categoryId=#&start=#&size=#";
	/** One resource by id (ResourceParser). */
	public static final String DETAIL_PATH = "/wendao/data/queryResourceAction.action?id=#";
}
