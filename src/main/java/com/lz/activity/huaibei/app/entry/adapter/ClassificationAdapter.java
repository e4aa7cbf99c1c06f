/*
 * Shows classification images in a grid of square cells. Each cell's ImageView is inflated once
 * and reused through a ClassificationHolder kept in the view's tag. Pictures come from
 * DiskImageLoader. The URL is stored on the ImageView before the asynchronous load, so
 * ClassificationImageCallback can tell whether a recycled cell still wants that picture.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.Classification;
import com.lz.activity.huaibei.core.image.DiskImageLoader;

import java.util.ArrayList;

public class ClassificationAdapter extends BaseAdapter {

	private Context context;
	private ArrayList classifications;

	public ClassificationAdapter(ArrayList classifications, Context context) {
		super();
		this.context = context;
		this.classifications = classifications;
	}

	@Override
	public int getCount() {
		return classifications.size();
	}

	@Override
	public Object getItem(int position) {
		return classifications.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ClassificationHolder holder;
		if (view == null) {
			holder = new ClassificationHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.view_imageview, null);
			holder.imageView = (ImageView) view.findViewById(R.id.imagepic);
			view.setTag(holder);
		} else {
			holder = (ClassificationHolder) view.getTag();
		}
		// Each cell is a square a quarter of the parent's width: a 720-pixel-wide parent gives
		// 180×180 cells. A parent not yet laid out has width 0, which gives 0×0 cells.
		int w = viewgroup.getWidth() / 4;
		Classification cl = (Classification) classifications.get(i);
		holder.imageView.setTag(cl.imgUrl);
		// A non-null return is a picture already available, shown at once. Otherwise the callback
		// sets it later, and until then a recycled cell keeps whatever drawable it had before.
		Drawable drawable = DiskImageLoader.getInstance().loadAsync(cl.imgUrl, new ClassificationImageCallback(this, holder));
		if (drawable != null) {
			holder.imageView.setImageDrawable(drawable);
		}
		view.setLayoutParams(new AbsListView.LayoutParams(w, w));
		return view;
	}
}
