/*
 * Receives the parsed SMS verification map, or null when the request failed.
 */
package com.lz.activity.huaibei.app.entry.download.task;

import java.util.Map;

/**
 * 验证结果回调
 */
public interface SmsVerifyListener {

	public void onResult(Map result);

}
