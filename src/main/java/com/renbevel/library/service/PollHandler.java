/*
 * Each message it handles, such as the one DelayedPollTask posts, queues a type 1 request that
 * runs RefreshTask.
 */
package com.renbevel.library.service;

import android.os.Handler;
import android.os.Message;

class PollHandler extends Handler {
	final LzCommonService service;

	PollHandler(LzCommonService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);	
			
		ServiceRequest refreshRequest = new ServiceRequest();
		refreshRequest.setType(1);
		refreshRequest.submit(new RefreshTask(this));
		service.enqueue(refreshRequest);		
		
	}

}
