package com.lz.activity.huaibei.core.data.dao;

import android.content.Context;

import com.lz.activity.huaibei.app.service.fetch.ConvenienceQueryService;

import java.util.List;
import java.util.Map;

/**
 * 便民服务商家列表：一页一页地从服务器取，结果在 "storeItems" 下
 */
public class StoreDao {

	/**
	 * params: category id, page index, page size. Returns null when the page cannot be had.
	 */
	public Map queryStoreItems(Context context, List params) {
		// The cast assumes fetch returns a Map or null; any other type throws ClassCastException
		// here.
		return (Map) ConvenienceQueryService.getInstance().fetch(context, params);
	}
}
