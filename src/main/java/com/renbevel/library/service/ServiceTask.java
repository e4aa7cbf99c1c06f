/*
 * runTask runs on a pool thread; onTaskDone then runs through ResultHandler.
 */
package com.renbevel.library.service;

public interface ServiceTask {
	public Object runTask();
	public void onTaskDone(ServiceRequest request);
}
