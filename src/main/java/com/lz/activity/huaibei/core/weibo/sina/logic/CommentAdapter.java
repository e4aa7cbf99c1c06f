/*
 * Adapts a caller-owned list of Comment objects to a list view. Each row is a vertical layout of
 * name, body and date text views, and recycled rows are reused. The add methods change that same
 * list in place and then notify the view.
 */
package com.lz.activity.huaibei.core.weibo.sina.logic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.core.weibo.sina.util.TextFormatter;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Comment;

import java.util.List;

/**
 * 评论列表: 每条显示评论人、评论内容和时间.
 */
public class CommentAdapter extends BaseAdapter {
	private Context context;
	private List list;

	public CommentAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
	}

	/** 较早的评论加在末尾. */
	public void addComments(List more) {
		// The list must accept additions; an unmodifiable list throws
		// UnsupportedOperationException here.
		list.addAll(more);
		notifyDataSetChanged();
	}

	/** 较新的评论加在前面. */
	public void addNewComments(List newer) {
		// Inserting at index 0 keeps the newer batch in its given order, ahead of all existing
		// comments.
		list.addAll(0, newer);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return ((Comment) list.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is assumed to be one built below, with children in name, body, date
		// order, which the getChildAt indexes rely on; child 1 is cast to TextView.
		LinearLayout item = (LinearLayout) convertView;
		if (item == null) {
			item = new LinearLayout(context);
			item.setOrientation(LinearLayout.VERTICAL);
			item.setPadding(12, 10, 12, 10);
			TextView name = new TextView(context);
			name.setTextColor(Color.rgb(0x2c, 0x6b, 0xb7));
			item.addView(name);
			item.addView(new TextViewAuto(context));
			TextView date = new TextView(context);
			date.setTextSize(12);
			item.addView(date);
		}
		Comment comment = (Comment) list.get(position);
		((TextView) item.getChildAt(0)).setText(comment.getUser().getName());
		TextView content = (TextView) item.getChildAt(1);
		content.setText(comment.getText());
		// highlight runs after setText so it works on this row's text, not text left over from a
		// recycled row.
		TextFormatter.highlight(content);
		((TextView) item.getChildAt(2)).setText(TextFormatter.formatDate(comment.getCreatedAt()));
		return item;
	}
}
