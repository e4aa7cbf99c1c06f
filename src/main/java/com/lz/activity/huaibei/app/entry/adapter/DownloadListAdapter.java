/*
 * Lists papers in a ListView, each row with a name and a cover image, reusing inflated rows
 * through a PaperViewHolder stored in the row's tag. Covers come from DecodingImageLoader and are
 * set as the ImageView's background, with a loading logo until they arrive. Each ImageView is
 * tagged with its image path, so PaperImageCallback can search listView by that tag when decoding
 * finishes and update only a row that still shows that paper.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.image.DecodingImageLoader;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.Iterator;
import java.util.List;

public class DownloadListAdapter extends BaseAdapter {
	Context context;
	List papers;
	LayoutInflater inflater;
	DecodingImageLoader imageLoader;
	ListView listView;
	/**
	 * Rewritten on every getView call with the holder of the row being bound, so its value means
	 * nothing between calls.
	 */
	private PaperViewHolder holder;

	public DownloadListAdapter(Context context, List papers, ListView listView) {
		super();
		this.context = context;
		this.papers = papers;
		this.listView = listView;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = DecodingImageLoader.getInstance();
	}

	/**
	 * Removes every paper whose id matches, going through the iterator so removal during traversal
	 * is allowed; a null list does nothing. Nothing is notified here, so the visible rows change
	 * only after notifyDataSetChanged.
	 */
	public void removePaperById(int id) {
		if (papers != null) {
			Iterator it = papers.iterator();
			while (it.hasNext()) {
				Paper paper = (Paper) it.next();
				if (paper.getId() == id) {
					it.remove();
				}
			}
		}
	}

	@Override
	public int getCount() {
		return papers.size();
	}

	@Override
	public Object getItem(int position) {
		return papers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			holder = new PaperViewHolder(this);
			view = inflater.inflate(R.layout.productcontent, null);
			holder.imageView = (ImageView) view.findViewById(R.id.paper_image);
			// Cover size follows the screen width at a 1:1.42 ratio. An 800-pixel screen gives
			// about 280 by 397 pixels (800×0.35 = 280, then 280×1.42 = 397.6, truncated by the int
			// casts).
			holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(
					(int) (ScreenMetrics.getInstance().getScreenWidth() * 0.35),
					(int) (ScreenMetrics.getInstance().getScreenWidth() * 0.35 * 1.42)));
			holder.imageView.setPadding(5, 3, 5, 3);
			holder.nameView = (TextView) view.findViewById(R.id.paper_name);
			holder.nameView.setTextColor(Color.BLACK);
			view.setTag(holder);
		} else {
			holder = (PaperViewHolder) view.getTag();
		}
		Paper paper = (Paper) papers.get(position);
		String name = paper.getName();
		paper.getLogoPath();
		holder.nameView.setText(name);
		// The path tag is what PaperImageCallback matches against, so it must be set before
		// loadAsync is called.
		holder.imageView.setTag(paper.getImgPath());

		Drawable cached = imageLoader.loadAsync(paper.getImgPath(),
				new PaperImageCallback(this));
		// A null return means the cover is still being decoded, and the logo shows until the
		// callback replaces it.
		if (cached == null) {
			holder.imageView
					.setBackgroundResource(R.drawable.lz_image_loadinglogo);
		} else {
			holder.imageView.setBackgroundDrawable(cached);
		}
		return view;
	}
}
