package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat Open SDK request base class (outside code, not shipped here).
 */
public abstract class BaseReq {
	public String transaction;
}
