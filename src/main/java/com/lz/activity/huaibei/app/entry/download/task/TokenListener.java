/*
 * Receives the token map parsed from the token response.
 */
package com.lz.activity.huaibei.app.entry.download.task;

import java.util.Map;

/**
 * token获取回调接口
 */
public interface TokenListener {

	public void onResult(Map result);
	
}
