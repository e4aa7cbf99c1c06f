package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat Open SDK interface IWXAPI (outside code, not shipped here). Only the
 * members the app calls, under the shrunk names it uses: a() = is WeChat installed, b() = supported
 * API level, a(String) = register the app; sendReq hands a share request to WeChat.
 */
public interface IWXAPI {
	boolean a();

	int b();

	boolean a(String appId);

	boolean sendReq(BaseReq req);
}
