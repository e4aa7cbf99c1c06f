/*
 * Detects the WeChat client by asking the package manager for its package; NameNotFoundException
 * means it is not installed.
 */
package com.lz.activity.huaibei.core.weibo.wxmm;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 微信客户端的检查.
 */
public class WeChatHelper {
	/**
	 * @return 本机是否装有微信
	 */
	public static boolean isWeChatInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
