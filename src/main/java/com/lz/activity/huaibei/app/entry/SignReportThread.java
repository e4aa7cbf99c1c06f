/*
 * Sends a sign report on its own thread with the server URL, device id, code "4", client version
 * and bootstrap handler. WelcomeHandler starts it after a successful payment.
 */
package com.lz.activity.huaibei.app.entry;

import com.lz.activity.huaibei.core.image.Bootstrap;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.SignReporter;

class SignReportThread extends Thread {
	final WelcomeHandler owner;
	
	SignReportThread(WelcomeHandler welcomehandler) {
		super();
		owner = welcomehandler;
	}

	public void run() {
		SignReporter.report(
				AppConfig.serverUrl,
				Bootstrap.deviceId, "4",
				AppConfig.clientVersion,
				Bootstrap.handler);
	}
}
