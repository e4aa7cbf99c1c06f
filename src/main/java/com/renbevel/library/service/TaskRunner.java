/*
 * Runs one request's task on a pool thread, stores the result on the request, and posts the
 * request to the service's resultHandler so onTaskDone runs there.
 */
package com.renbevel.library.service;

import android.os.Message;

class TaskRunner implements Runnable {
	
	final LzCommonService service;
	ServiceRequest request;
	
	TaskRunner(LzCommonService service, ServiceRequest request) {
		this.service = service;
		this.request = request;
	}

	@Override
	public void run() {
				
		Message message = service.resultHandler.obtainMessage();
		Object object = request.getTask().runTask();
		request.setResult(object);
		message.obj = request;
		service.resultHandler.sendMessage(message);
		
	}
	
}
