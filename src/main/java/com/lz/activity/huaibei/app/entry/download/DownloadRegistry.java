package com.lz.activity.huaibei.app.entry.download;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide state of the paper downloads: running downloads by key, the queue, progress
 * listeners and views, and the pause flag.
 */
public class DownloadRegistry {
	/** Running downloads by key; exiting asks first while any is here. */
	public static Map downloadingTasks = new HashMap();
	/** Waiting downloads, each a Map describing one volume. */
	public static List queue = new ArrayList();
	/** Progress callbacks by "paperId_volumeId". */
	public static Map listeners = new HashMap();
	/** Views showing download progress. */
	public static Map downloadViews = new HashMap();
	/** Percent done of the current download. */
	public static int currentProgress = 0;

	private static boolean paused = false;

	public static boolean isPaused() {
		return paused;
	}

	public static void setPaused(boolean paused) {
		DownloadRegistry.paused = paused;
	}
}
