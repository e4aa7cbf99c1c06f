/*
 * Requests one page of a status's comments off the UI thread and turns the JSON reply into Comment
 * objects. doInBackground passes its parameters to fetchComments, which starts the request with a
 * CommentLoadCallback. That callback later calls parseComments and delivers the list through the
 * activity's handler.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.os.AsyncTask;

import com.lz.activity.huaibei.core.weibo.sina.request.RelationScope;
import com.lz.activity.huaibei.core.weibo.sina.api.CommentsClient;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Comment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadTask extends AsyncTask {
	final WeiboListCommentActivity activity;

	CommentLoadTask(WeiboListCommentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Expects an object with a "comments" array. On a JSON error it prints the stack trace and
	 * returns the list built so far, which may be empty.
	 */
	ArrayList parseComments(String result) {

		ArrayList comments = new ArrayList();
		try {
			JSONObject jo = new JSONObject(result);

			JSONArray list = jo.getJSONArray("comments");

			for (int i = 0; i < list.length(); i++) {
				JSONObject ts = (JSONObject) list.opt(i);
				Comment comment = new Comment();
				comments.add(comment.parse(ts));
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return comments;
	}

	protected String fetchComments(Object... params) {
		// params must hold three Long values, status id, since id and max id, as built by
		// WeiboListCommentActivity.loadComments; the autoboxed longs there satisfy these casts.
		new CommentsClient(WeiboBrowseActivity.accessToken).loadComments(((Long) params[0]).longValue(),
				((Long) params[1]).longValue(),
				((Long) params[2]).longValue(), 10, 1, RelationScope.ALL,
				new CommentLoadCallback(this));
		// The comments arrive through the callback, so the task itself yields null.
		return null;
	}

	@Override
	protected Object doInBackground(Object[] parms) {
		return fetchComments(parms);
	}

}
