package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the WeChat Open SDK factory (outside code, not shipped here). The IWXAPI it makes
 * stands for an installed WeChat that supports Moments; it does not talk to WeChat, it keeps every
 * request it is sent (sent()), so a run can show what reached WeChat.
 */
public class WXAPIFactory {
	/** The API level that a WeChat supporting Moments reports. */
	static final int TIMELINE_SUPPORTED = 0x21020001;

	private static final List<BaseReq> SENT = Collections.synchronizedList(new ArrayList<BaseReq>());

	/**
	 * context, appId and checkSignature are ignored here, unlike the SDK's factory.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean a() {
				return true;
			}

			public int b() {
				return TIMELINE_SUPPORTED;
			}

			public boolean a(String id) {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				SENT.add(req);
				return true;
			}
		};
	}

	/** The requests sent so far, oldest first. */
	public static List<BaseReq> sent() {
		return SENT;
	}
}
