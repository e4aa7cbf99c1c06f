/*
 * Base for API wrappers: the token is read once from the AccessToken, and sendRequest adds it as
 * access_token to every request, or a source key when it is absent, before passing everything to
 * WeiboRequester.
 */
package com.lz.activity.huaibei.core.weibo.sina.request;

import com.lz.activity.huaibei.core.weibo.sina.net.RequestParams;
import com.lz.activity.huaibei.core.weibo.sina.net.AccessToken;
import com.lz.activity.huaibei.core.weibo.sina.net.RequestListener;
import com.lz.activity.huaibei.core.weibo.sina.net.WeiboRequester;

/**
 * 基类
 * 提供了请求方法请求接口。
 *
 */
public abstract class BaseApi {
	private AccessToken account;
	private String accessToken;

	/**
	 * 构造函数
	 * @param account 登录用户信息
	 */
	public BaseApi(AccessToken account) {
		this.account = account;
		if (this.account != null) {
			// A null account leaves accessToken null, so each request falls back to source.
			this.accessToken = this.account.getToken();
		}
	}
	
	/**
	 * 发送网络请求
	 * @param url 请求地址
	 * @param params 请求参数
	 * @param httpMethod 请求类型
	 * @param listener 回调接口
	 */
	protected void sendRequest(String url, RequestParams params ,String httpMethod, RequestListener listener){
		//用户信息不为空，则去读取accessToken写入到请求参数中。否则说明是未登录的，写入source
		if(null != this.accessToken && !this.accessToken.equals("")){
			// params must be non-null; it is changed in place.
			params.add("access_token", this.accessToken);
		}else{
			params.add("source", "YOUR_SINA_APP_KEY");
		}
		
		WeiboRequester.request(url, params, httpMethod, listener);
	}

}
