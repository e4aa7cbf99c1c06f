package com.renbevel.library.core.config;

import com.lz.activity.huaibei.net.http.AppConfig;

/**
 * The library's server addresses. All three are the app's one server setting,
 * AppConfig.getBaseUrl() (System property "server.url", or AppConfig.setBaseUrl), read at each call.
 */
public class ServerConfig {

	private static ServerConfig instance = new ServerConfig();

	private ServerConfig() {
	}

	public static ServerConfig getInstance() {
		return instance;
	}

	public String getServerUrl() {
		// Read on every call, nothing cached, so AppConfig.setBaseUrl takes effect at once.
		return AppConfig.getBaseUrl();
	}

	/** News channels, lists and details are served by the same host. */
	public String getNewsServerUrl() {
		return getServerUrl();
	}

	/** Data lists and resources are served by the same host. */
	public String getDataServerUrl() {
		return getServerUrl();
	}

	@Override
	public String toString() {
		// Prints the current server address.
		return getServerUrl();
	}
}
