/*
 * Receives ResultParseTask's map of resCode and resDesc, or null on failure.
 */
package com.lz.activity.huaibei.app.entry.download;

import java.util.Map;

public interface ParseResultCallback {
	public void onResultReceived(Map rst);
}
