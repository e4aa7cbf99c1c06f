package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat Open SDK message class (outside code, not shipped here): a title, a
 * description, a thumbnail and one media object.
 */
public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	/**
	 * The SDK types this as IMediaObject; here only WXTextObject fits.
	 */
	public WXTextObject mediaObject;

	public WXMediaMessage(WXTextObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
