/*
 * Binds a list of Statuses to rows, each a vertical layout of author name, highlighted body,
 * optional retweeted text and formatted date; a row is built once and rebound on reuse. Both add
 * methods change the list object the caller passed in and then refresh the view.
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
import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

import java.util.List;

/**
 * 微博列表: 每条显示作者、正文(转发的附原文)和时间.
 */
public class StatusesAdapter extends BaseAdapter {
	private Context context;
	private List list;

	public StatusesAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
	}

	/** 较早的微博加在末尾. */
	public void addStatuses(List more) {
		list.addAll(more);
		notifyDataSetChanged();
	}

	/** 较新的微博加在前面. */
	public void addNewStatuses(List newer) {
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
		// Row ids are the status ids, so an item keeps its id however many newer items are
		// inserted before it.
		return ((Statuses) list.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row must have been built by this method, because its children are later read
		// back by index: 0 name, 1 body, 2 retweeted text, 3 date. Changing the build order means
		// changing those indexes too.
		LinearLayout item = (LinearLayout) convertView;
		if (item == null) {
			item = new LinearLayout(context);
			item.setOrientation(LinearLayout.VERTICAL);
			item.setPadding(12, 10, 12, 10);
			TextView name = new TextView(context);
			name.setTextColor(Color.rgb(0x2c, 0x6b, 0xb7));
			item.addView(name);
			item.addView(new TextViewAuto(context));
			TextView sub = new TextView(context);
			sub.setTextColor(Color.GRAY);
			item.addView(sub);
			TextView date = new TextView(context);
			date.setTextSize(12);
			item.addView(date);
		}
		Statuses statuses = (Statuses) list.get(position);
		((TextView) item.getChildAt(0)).setText(statuses.getUser().getName());
		TextView content = (TextView) item.getChildAt(1);
		content.setText(statuses.getText());
		// Highlighting runs on the text just set, so it is redone on every bind.
		TextFormatter.highlight(content);
		TextView sub = (TextView) item.getChildAt(2);
		// Visibility is set in both branches because a reused row may still show an earlier
		// status's retweet; GONE also removes the empty line from the layout.
		if (statuses.getRetweetedStatus() != null) {
			sub.setVisibility(View.VISIBLE);
			sub.setText(statuses.getRetweetedStatus().getText());
		} else {
			sub.setVisibility(View.GONE);
		}
		((TextView) item.getChildAt(3)).setText(TextFormatter.formatDate(statuses.getCreatedAt()));
		return item;
	}
}
