/*
 * Receives ArrivalParseTask's parsed map, or null when fetching or parsing failed.
 */
package com.lz.activity.huaibei.app.entry.download;

import java.util.Map;

public interface ArrivalResultCallback {
	public void onResultReceived(Map rst);

}
