/*
 * Pairs a ServiceTask with its result and a type code.
 */
package com.renbevel.library.service;

public class ServiceRequest{
	
	private ServiceTask task;
	private int type = 0;// 0:Unknow 1:检查更新 2:延时轮询更新
	private Object result;

	public Object getResult() {
		return result;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void submit(ServiceTask task) {
		// Enqueues before the task is set; if the polling thread sees the request in between,
		// runRequest leaves it queued and tries again later.
		LzCommonService.enqueue(this);
		this.task = task;
	}

	public void setResult(Object result) {
		this.result = result;

	}

	public ServiceTask getTask() {
		return this.task;
	}	
	
}
