/*
 * Schedules one poll: running the task posts an empty message to the service's PollHandler, which
 * handles it ten seconds later.
 */
package com.renbevel.library.service;

class DelayedPollTask implements ServiceTask {

	final LzCommonService service;
	
	DelayedPollTask(LzCommonService service) {
		this.service = service;
	}

	@Override
	public Object runTask() {
		service.pollHandler.sendEmptyMessageDelayed(0, 10000);
		return null;
		
	}

	@Override
	public void onTaskDone(ServiceRequest request) {}	
	
}
