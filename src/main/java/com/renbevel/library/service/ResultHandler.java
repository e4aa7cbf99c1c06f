/*
 * Receives messages from TaskRunner on the thread that created the service and calls the finished
 * request's onTaskDone; a message without a request is ignored.
 */
package com.renbevel.library.service;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {

	final LzCommonService service;

	ResultHandler(LzCommonService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		ServiceRequest r = (ServiceRequest) msg.obj;

		if (r != null) {
			r.getTask().onTaskDone(r);
		}
	}
}
