package com.lz.activity.huaibei.app.service;

/**
 * A request queued on DefaultApplicationServiceImpl; its type selects the job.
 */
public class ServiceRequest {
	
	private int type = 0;// 0:Unknow 1:检查更新 2:注册设备并延时检查更新

	public int getType() {
		return type;
	}

	/**
	 * A request that is never set keeps 0, the unknown type.
	 */
	public void setType(int type) {
		this.type = type;
	}
}
