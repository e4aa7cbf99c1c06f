package com.lz.activity.huaibei.app.entry.download;

/**
 * Progress of one issue's download, reported by DownloadRegistry to the row showing it.
 */
public interface DownloadListener {

	/**
	 * Percent done, 0 to 100.
	 */
	public void onProgress(int progress);

	/**
	 * The percent reached when the pause took effect.
	 */
	public void onPaused(int progress);

	public void onFailure();
}
