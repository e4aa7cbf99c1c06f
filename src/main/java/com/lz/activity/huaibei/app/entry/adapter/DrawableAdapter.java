/*
 * Shows ServiceItem icons, one ImageView per row, inflated from view_imageview and reused through
 * a DrawableHolder kept in the row's tag. getView only swaps the item's icon into the reused view.
 * isEnabled answers from each item's own flag at that position.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.ServiceItem;

import java.util.ArrayList;

/**
 * Adapter over ServiceItem objects whose drawables are already in memory, so no asynchronous
 * loading takes place.
 */
public class DrawableAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;

	public DrawableAdapter(ArrayList newspapers, Context context) {
		super();
		this.context = context;
		this.items = newspapers;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A disabled service entry takes no taps.
	 */
	@Override
	public boolean isEnabled(int position) {
		// Every element must be a ServiceItem; any other type throws ClassCastException here and
		// in getView.
		return ((ServiceItem) items.get(position)).enabled;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		DrawableHolder holder;
		if (view == null) {
			holder = new DrawableHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.view_imageview, null);
			holder.imageView = (ImageView) view.findViewById(R.id.imagepic);
			view.setTag(holder);
		} else {
			holder = (DrawableHolder) view.getTag();
		}
		ServiceItem item = (ServiceItem)items.get(i);
		// The icon is set on every bind, so a recycled row never shows the previous item's icon; a
		// null icon leaves the view empty.
		holder.imageView.setImageDrawable(item.icon);
		return view;
	}
}
