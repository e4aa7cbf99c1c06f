/*
 * Lets background tasks reach a page's Handler without knowing the page class.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.os.Handler;

/**
 * 页面向后台任务提供自己的Handler, 任务的结果以消息发回页面.
 */
public interface HandlerProvider {
	Handler getHandler();
}
