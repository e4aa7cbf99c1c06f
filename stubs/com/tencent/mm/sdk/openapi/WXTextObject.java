package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat Open SDK text object (outside code, not shipped here).
 */
public class WXTextObject {
	public String text;

	public WXTextObject(String text) {
		this.text = text;
	}
}
