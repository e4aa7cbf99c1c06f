package com.lz.activity.huaibei.core.net.refresh;

import java.util.ArrayList;
import java.util.List;

/**
 * The list widgets' refresh threads, stopped together when a payment result comes in.
 */
public class RefreshWorker {
	public static final List<Thread> workers = new ArrayList<Thread>();

	/**
	 * Threads are only interrupted, not joined; clearing the list lets later calls start from an
	 * empty set.
	 */
	public static synchronized void stopAll() {
		for (Thread worker : workers) {
			worker.interrupt();
		}
		workers.clear();
	}
}
