/*
 * Loads one journal by id in the background and, on the UI thread, fills the hosting Activity's
 * title, page counter and page text views and attaches a ViewPager adapter over the journal's
 * pages. The fields journal, currentIndex, pageIndexView, contentView, pager and imageLoader are
 * shared with the pager adapter, image callback, page listener and gesture listener, so they are
 * set here before those objects are created. Params are an Activity context, the journal id and an
 * Integer position.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.fetch.ServiceRegionQuery;
import com.lz.activity.huaibei.core.db.bean.Journal;
import com.lz.activity.huaibei.core.db.bean.JournalPage;
import com.lz.activity.huaibei.core.image.DiskImageLoader;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加载期刊详情
 */
public class JournalDetailTask extends AsyncTask {

	TextView contentView;
	TextView pageIndexView;
	private Context context;
	Journal journal;
	private String journalId;
	ViewPager pager;
	int currentIndex = 0;
	/**
	 * Static, so all instances share it; doInBackground writes params[2] into it, and nothing in
	 * this class reads it.
	 */
	public static int position=0;
	DiskImageLoader imageLoader;
	private TextView titleView;

	/**
	 * Fits the image to screen width while keeping its aspect ratio: a 600x400 bitmap on a
	 * 1080-pixel-wide screen becomes 1080 x (400*1080/600) = 720. The drawable must be a
	 * BitmapDrawable, and a bitmap of width zero would divide by zero.
	 */
	final void setScaledImage(ImageView img, Drawable drawable) {
		int orgWidth, orgHeight;
		int realWidth, realHeight;
		BitmapDrawable bd = (BitmapDrawable) drawable;
		orgWidth = bd.getBitmap().getWidth();
		orgHeight = bd.getBitmap().getHeight();
		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		realWidth = metric.widthPixels;
		realHeight = orgHeight * realWidth / orgWidth;
		img.setLayoutParams(new LinearLayout.LayoutParams(realWidth, realHeight));
		img.setImageDrawable(drawable);
	}


	@Override
	protected Object doInBackground(Object... params) {
		NetworkUtils.showLoading();
		this.context=(Context)params[0];
		this.journalId=(String) params[1];
		this.position=(Integer) params[2];
		// The fetch gets a one-element argument list holding the journal id; its result map goes
		// unchanged to onPostExecute.
		List args = new ArrayList();
		args.add(this.journalId);
		Map resultMap = (Map) ServiceRegionQuery.getInstance().fetch(
				this.context, args);
		return resultMap;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		NetworkUtils.notifyError();
		imageLoader = DiskImageLoader.getInstance();

		// These ids must exist in the Activity's current layout, or findViewById returns null and
		// the setText calls below throw.
		titleView = (TextView)((Activity)context).findViewById(R.id.zuixiangyang_item_title);
		pageIndexView = (TextView)((Activity)context).findViewById(R.id.zuixiangyang_item_time);
		contentView = (TextView)((Activity)context).findViewById(R.id.zuixiangyang_item_content);
		GestureDetector geture = new GestureDetector(
				new JournalGestureListener(this));
		
		Map resultMap=(Map) result;
		// A null map, a missing "journalitem" entry or an empty page list each end with the same
		// toast and leave the pager without an adapter.
		if (resultMap == null) {
			Toast.makeText(this.context, "加载失败!", 200).show();
			return;
		} else {
			Journal item = (Journal) resultMap.get("journalitem");
			if (item == null) {
				Toast.makeText(this.context, "加载失败!", 200).show();
				return;
			}
			else{
				journal = item;
				titleView.setText(journal.getTitle());
				// Starts at the first page; an empty page list only shows a toast.
				if (journal.getPictures() == null || journal.getPictures().size() == 0) {
					Toast.makeText(this.context, "加载失败!", 200).show();
					return;
				}
				// The counter restarts at the first page, e.g. 1/5 for five pages, matching the
				// pager's first item.
				currentIndex = 0;
				pageIndexView.setText(currentIndex + 1 + "/"
						+ journal.getPictures().size());
				contentView.setText(((JournalPage) journal.getPictures().get(currentIndex)).getContent());
				pager = (ViewPager)((Activity)context).findViewById(R.id.makingviewpager);
				JournalPagerAdapter adapter = new JournalPagerAdapter(this,this.context);
				adapter.setItems(journal.getPictures());
				pager.setAdapter(adapter);
				// From here on the page listener keeps the counter and the page text in step with
				// the pager.
				pager.setOnPageChangeListener(new JournalPageListener(this));
				return;
			}
		}
	}
}
