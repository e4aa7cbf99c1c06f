package com.lz.activity.huaibei.core.weibo.sina.api;

import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.weibo.sina.net.AccessToken;
import com.lz.activity.huaibei.core.weibo.sina.net.RequestListener;
import com.lz.activity.huaibei.core.weibo.sina.net.RequestParams;
import com.lz.activity.huaibei.core.weibo.sina.request.BaseApi;
import com.lz.activity.huaibei.core.weibo.sina.request.RelationScope;

/**
 * API 评论
 * 包含了读取和发表评论的接口。
 */
public class CommentsClient extends BaseApi {

	public CommentsClient(AccessToken account) {
		super(account);
	}

	/**
	 * 根据微博ID返回某条微博的评论列表
	 * @param id 微博ID
	 * @param sinceId 返回ID比sinceId大的评论
	 * @param maxId 返回ID小于或等于maxId的评论
	 * @param count 单页返回的记录条数
	 * @param page 返回结果的页码
	 * @param authorType 作者筛选类型
	 * @param listener 回调接口
	 */
	public void loadComments(long id, long sinceId, long maxId, int count, int page, RelationScope authorType,
			RequestListener listener) {
		RequestParams params = new RequestParams();
		// Every parameter is sent, including sinceId or maxId values of zero.
		params.add("id", id);
		params.add("since_id", sinceId);
		params.add("max_id", maxId);
		params.add("count", count);
		params.add("page", page);
		// The server receives the enum's ordinal, so RelationScope constants must keep their
		// declared order.
		params.add("filter_by_author", authorType.ordinal());
		sendRequest(UrlConstants.weiboUrl + "/2/comments/show.json", params, "GET", listener);
	}

	/**
	 * 对一条微博进行评论
	 * @param comment 评论内容
	 * @param id 微博ID
	 * @param commentOri 评论转发的微博时, 是否同时评论给原微博
	 * @param listener 回调接口
	 */
	public void create(String comment, long id, boolean commentOri, RequestListener listener) {
		RequestParams params = new RequestParams();
		params.add("comment", comment);
		params.add("id", id);
		// comment_ori is sent as 1 or 0, not as true or false.
		params.add("comment_ori", commentOri ? 1 : 0);
		sendRequest(UrlConstants.weiboUrl + "/2/comments/create.json", params, "POST", listener);
	}
}
