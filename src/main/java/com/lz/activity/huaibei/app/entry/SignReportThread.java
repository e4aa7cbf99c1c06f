package com.lz.activity.huaibei.app.entry;

import com.lz.activity.huaibei.core.g.Bootstrap;
import com.lz.activity.huaibei.core.g.NetworkUtils;
import com.lz.activity.huaibei.core.g.SignReporter;

class SignReportThread extends Thread {
	final WelcomeHandler owner;
	
	SignReportThread(WelcomeHandler welcomehandler) {
		super();
		owner = welcomehandler;
	}

	public void run() {
		SignReporter.report(
				AppConfig.serverUrl,
				NetworkUtils.getDeviceId(), "4",
				AppConfig.clientVersion,
				Bootstrap.handler);
	}
}
