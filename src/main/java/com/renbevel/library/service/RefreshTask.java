/*
 * Runs an update check on a pool thread and drops the result; onTaskDone does nothing, so no
 * notice is shown.
 */
package com.renbevel.library.service;

import com.renbevel.library.service.manager.UpdateManager;

class RefreshTask implements ServiceTask {

	final PollHandler parent;
	
	RefreshTask(PollHandler parent) {
		this.parent = parent;
	}

	@Override
	public Object runTask() {
		UpdateManager.getInstance().checkUpdates(parent.service.context, null);
		return null;
	}

	@Override
	public void onTaskDone(ServiceRequest request) {}	
	
}
