/*
 * Holds one comment filled in from an API JSON object.
 */
package com.lz.activity.huaibei.core.weibo.sina.webkit;

import org.json.JSONObject;

/**
 * 一条微博评论.
 */
public class Comment {
	private long id;
	private String createdAt;
	private String text;
	private String source;
	private User user;

	/**
	 * 由接口返回的一条评论填充, 返回自身.
	 */
	public Comment parse(JSONObject jo) {
		// The opt getters never throw: a missing id becomes 0 and missing text fields become empty
		// strings.
		id = jo.optLong("id");
		createdAt = jo.optString("created_at", "");
		text = jo.optString("text", "");
		source = jo.optString("source", "");
		JSONObject u = jo.optJSONObject("user");
		// A missing user object still gives a blank User, so getUser is non-null once parse has
		// run.
		user = u == null ? new User() : new User().parse(u);
		return this;
	}

	public long getId() {
		return id;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getText() {
		return text;
	}

	public String getSource() {
		return source;
	}

	public User getUser() {
		return user;
	}
}
