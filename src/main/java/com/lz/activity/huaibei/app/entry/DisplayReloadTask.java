package com.lz.activity.huaibei.app.entry;

/**
 * Loads another paper, issue and plate into the displayer DisplayActivity already shows.
 */
class DisplayReloadTask extends DisplayLoadTask {

	/**
	 * Nothing is overridden, so the loading and start-plate rules are those of DisplayLoadTask.
	 */
	DisplayReloadTask(DisplayActivity activity) {
		super(activity);
	}
}
