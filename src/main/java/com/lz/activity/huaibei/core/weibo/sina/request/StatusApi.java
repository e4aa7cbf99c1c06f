package com.lz.activity.huaibei.core.weibo.sina.request;

import com.lz.activity.huaibei.core.UrlConstants;

import android.text.TextUtils;

import com.lz.activity.huaibei.core.weibo.sina.net.RequestListener;
import com.lz.activity.huaibei.core.weibo.sina.net.AccessToken;
import com.lz.activity.huaibei.core.weibo.sina.net.RequestParams;

/**
 * API 微博
 * 包含了转发等接口。
 *
 */
public class StatusApi extends BaseApi {
	
	/**
	 * 构造函数
	 * @param account 用户信息
	 */
	public StatusApi(AccessToken account) {
		super(account);
	}

	/**
	 * 转发一条微博信息
	 * @param weiboId 微博ID
	 * @param comment 添加的评论信息
	 * @param commentType 评论类型
	 * @param listener 回调接口
	 */
	public void repost(long weiboId, String comment, CommentType commentType, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("id", weiboId);
		params.add("status", comment);
		// is_comment is CommentType's ordinal, so reordering that enum changes the value sent.
		params.add("is_comment", commentType.ordinal());
		// Every request path is appended to UrlConstants.weiboUrl.
		sendRequest(UrlConstants.weiboUrl + "/2/statuses/repost.json", params, "POST", listener);
	}
	
	/**
	 * 获取用户发布的微博
	 * @param screenName 需要查询的用户昵称
	 * @param sinceId 返回ID比sinceId大的微博，即比sinceId发表时间晚的微博
	 * @param maxId 返回ID小于或等于max_id的微博
	 * @param count 单页返回的记录条数
	 * @param page 返回结果的页码
	 * @param baseApp  是否只获取当前应用的数据,0为否（所有数据），1为是（仅当前应用）
	 * @param featureType  过滤类型ID, 0：全部、1：原创、2：图片、3：视频、4：音乐
	 * @param trimUser 返回值中user字段是否开启裁剪
	 * @param listener 回调函数
	 */
	public void userTimeline(String screenName, long sinceId, long maxId, int count, int page, boolean baseApp,
			FeatureType featureType, boolean trimUser, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("screen_name", screenName);
		// since_id and max_id are always sent, even when they are 0.
		params.add("since_id", sinceId);
		params.add("max_id", maxId);
		params.add("count", count);
		params.add("page", page);
		// Boolean flags are sent as 1 or 0.
		if (baseApp) {
			params.add("base_app", 1);
		} else {
			params.add("base_app", 0);
		}
		// feature is FeatureType's ordinal, which matches the 0 to 4 codes in the javadoc only
		// while the enum order is kept.
		params.add("feature", featureType.ordinal());
		if (trimUser) {
			params.add("trim_user", 1);
		} else {
			params.add("trim_user", 0);
		}
		sendRequest(UrlConstants.weiboUrl + "/2/statuses/user_timeline.json", params, "GET", listener);
	}
	
	/**
	 * 发布文字微博信息
	 * @param content 微博内容
	 * @param lat 纬度
	 * @param _long 经度
	 * @param listener 回调接口
	 */
	public void updateStatus(String content, String lat, String _long, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("status", content);
		// Coordinates are optional. A null or empty string leaves that parameter out.
		if (!TextUtils.isEmpty(_long)) {
			params.add("long", _long);
		}
		if (!TextUtils.isEmpty(lat)) {
			params.add("lat", lat);
		}
		sendRequest(UrlConstants.weiboUrl + "/2/statuses/update.json", params, "POST", listener);
	}
	
	/**
	 * 发布图片微博信息
	 * @param content 微博内容
	 * @param paths 图片地址
	 * @param lat 纬度
	 * @param _long 经度
	 * @param listener 回调接口
	 */
	public void uploadStatus(String content, String paths, String lat, String _long, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("status", content);
		params.add("pic", paths);
		// Coordinates are optional here too. A null or empty string leaves that parameter out.
		if (!TextUtils.isEmpty(_long)) {
			params.add("long", _long);
		}
		if (!TextUtils.isEmpty(lat)) {
			params.add("lat", lat);
		}
		sendRequest(UrlConstants.weiboUrl + "/2/statuses/upload.json", params, "POST", listener);
	}

}
