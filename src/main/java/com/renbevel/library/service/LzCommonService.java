/*
 * Runs background ServiceRequests for the app. Requests wait in a static list shared by all
 * callers, and run() takes the head of that list every 300 ms. It hands each one to a three-thread
 * pool, where TaskRunner runs the task and posts the request back through resultHandler.
 * onStartCommand turns a reqCode extra into a request, and onDestroy shuts the pool down, which
 * also ends the polling loop.
 */
package com.renbevel.library.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.lz.activity.huaibei.core.image.Logger;
import com.renbevel.library.service.manager.UpdateManager;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LzCommonService extends Service implements Runnable {

	Context context;
	private RemoteDataProvider binder = null;
	
	ExecutorService executor = Executors.newFixedThreadPool(3);
	
	/**
	 * Static and raw-typed; adds and removes lock on the class object, and onDestroy clears it.
	 */
	private static LinkedList pendingRequests = new LinkedList();
	
	Handler pollHandler = new PollHandler(this);
	
	Handler resultHandler = new ResultHandler(this);
	
	public static void enqueue(ServiceRequest request){	
		
		// The same request is not added twice, so the enqueue that follows submit() adds nothing
		// while the request still waits.
		if(!pendingRequests.contains(request)){
			synchronized(LzCommonService.class){
				pendingRequests.add(request);
			}
		}
	}	
	
		
	private void runRequest(ServiceRequest request) {
		// A request whose task is still unset leaves here without being removed, so it stays at
		// the head and is tried again on the next pass.
		if (request == null || request.getTask() == null) {
			return;
		}

		executor.execute(new TaskRunner(this,request));
		
		synchronized(LzCommonService.class){
			pendingRequests.remove(request);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.debug("on bind.");
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		Logger.info("Start application service.");
		binder = new RemoteDataProvider(context);
		// Starts the polling loop in run(), which runs until the executor is shut down.
		new Thread(this).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.info("Destory application service.");
		executor.shutdown();
		pendingRequests.clear();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent == null) return super.onStartCommand(intent, flags, startId);
		
		int reqCode = intent.getIntExtra("reqCode", 0);
		if(reqCode !=0){
			try {
			switch(reqCode){
				//检查更新
				case 1: 
					ServiceRequest updateRequest = new ServiceRequest();
					updateRequest.setType(1);
					updateRequest.submit(new UpdateNoticeTask(this));
					enqueue(updateRequest);
					break;
				//延时轮询更新
				case 2: 
					ServiceRequest refreshRequest = new ServiceRequest();
					refreshRequest.setType(2);
					refreshRequest.submit(new DelayedPollTask(this));
					enqueue(refreshRequest);
					break;
				case 7: 
					UpdateManager.getInstance().startUpdate(context);
					break;
			}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void run() {
		while(!executor.isShutdown()){
			
			if(pendingRequests.size() > 0){
				// Only the head is taken, so at most one request starts per 300 ms pass.
				ServiceRequest request =(ServiceRequest)pendingRequests.get(0);
				runRequest(request);
			}
			SystemClock.sleep(300);
		}
	}	
}
