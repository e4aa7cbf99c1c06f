package com.lz.activity.huaibei.app.service;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities the app has open, in the order they were created.
 */
public class ActivityTracker {

	private static ActivityTracker instance = new ActivityTracker();

	private List activities = new ArrayList();

	private ActivityTracker() {
	}

	public static ActivityTracker getInstance() {
		return instance;
	}

	/**
	 * No duplicate check is made, so an activity added twice is tracked twice.
	 */
	public synchronized void add(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Removes one occurrence only.
	 */
	public synchronized void remove(Activity activity) {
		activities.remove(activity);
	}

	public synchronized int count() {
		return activities.size();
	}

	/**
	 * Finishes every tracked activity that is not already finishing and forgets them all.
	 */
	public synchronized void clear() {
		// The loop works on a snapshot and the list is cleared first, so changes to the list while
		// finishing cannot disturb the walk.
		List open = new ArrayList(activities);
		activities.clear();
		for (int i = 0; i < open.size(); i++) {
			Activity activity = (Activity) open.get(i);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * The tracked activities whose class has the given simple name, e.g. "StoreDetailActivity".
	 */
	public synchronized List getActivities(String simpleName) {
		List found = new ArrayList();
		for (int i = 0; i < activities.size(); i++) {
			Activity activity = (Activity) activities.get(i);
			if (activity.getClass().getSimpleName().equals(simpleName)) {
				found.add(activity);
			}
		}
		return found;
	}
}
