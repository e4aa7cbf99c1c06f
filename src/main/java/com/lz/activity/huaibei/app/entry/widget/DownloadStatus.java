package com.lz.activity.huaibei.app.entry.widget;

/**
 * State of a downloaded issue, stored as its ordinal: 0 waiting, 1 downloading, 2 done, 3 failed.
 */
public enum DownloadStatus {
	/**
	 * Values are stored by ordinal, so reordering or inserting constants changes what saved values
	 * mean.
	 */
	waiting, downloading, downloaded, failure
}
