/*
 * Pages a list of channel groups horizontally for LifesMainFragment, with one row of channel cells
 * per page. Page views are kept in the fragment's pages map and refilled on each instantiateItem.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page. Every cell
 * gets a ChannelClickListener. Until a cell is clicked, building the first page also selects its
 * first cell and calls switchTab.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.view.BottomMenuView;
import com.lz.activity.huaibei.app.service.NewsChannelTitle;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.DiskImageLoader;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.List;

class ChannelPagerAdapter extends PagerAdapter {
	final LifesMainFragment fragment;

	private List<List<NewsChannelTitle>> groups;
	private DiskImageLoader imageLoader;
	/**
	 * Set by ChannelClickListener; once true, rebuilding page 0 no longer highlights and switches
	 * to its first cell.
	 */
	boolean clicked;

	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	public int getCount() {
		// Zero pages while groups is null, so nothing is instantiated before data is set.
		return groups == null ? 0 : groups.size();
	}

	public Object instantiateItem(final ViewGroup container, final int position) {

		final List<NewsChannelTitle> rows = groups.get(position);
		// Reuses the LinearLayout stored for this position after clearing its old cells, so the
		// map holds one page per position.
		LinearLayout page = (LinearLayout) fragment.pages.get(position);

		if (page == null) {
			page = new LinearLayout(fragment.context);
			page.setOrientation(LinearLayout.HORIZONTAL);
			page.setTag(position);
			fragment.pages.put(position, page);
		}
		if (page.getChildCount() > 0) {
			page.removeAllViews();
		}

		for (int i = 0; i < rows.size(); i++) {
			final NewsChannelTitle category = rows.get(i);
			View main = LayoutInflater.from(fragment.context).inflate(R.layout.hb_lifes_gridview_item, null);
			BottomMenuView iconView = (BottomMenuView) main.findViewById(R.id.item_img);
			TextView nameView = (TextView) main.findViewById(R.id.item_name);
			iconView.setTag(UrlConstants.IMAGE_PREFIX + category.thumbnail);

			iconView.setFilePath(UrlConstants.IMAGE_PREFIX + category.thumbnail);
			// ChannelClickListener parses this index back from the tag as the second switchTab
			// argument.
			main.setTag(i);

			// Only cell 0 of page 0 qualifies; since position is 0 here, rows.get(position) is
			// that cell's title and switchTab receives page 0, cell 0 and its id.
			if (position == 0 && i == 0 && !clicked) {
				iconView.setActivite(position);
				nameView.setTextColor(iconView.getSelectedColor());

				fragment.switchTab(0, 0, rows.get(position).id);
			}
			nameView.setText(category.name);
			// Each cell is a quarter of the screen width, e.g. 1080 px gives 270 px cells, four to
			// a row.
			main.setLayoutParams(new LinearLayout.LayoutParams(ScreenMetrics.getInstance().getScreenWidth() / 4,
					LinearLayout.LayoutParams.MATCH_PARENT));
			main.setClickable(true);

			main.setOnClickListener(new ChannelClickListener(this, position, category));

			page.addView(main);
		}
		page.setFocusable(false);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		params.leftMargin = 10;
		params.rightMargin = 10;
		page.setLayoutParams(params);
		container.addView(page, 0);
		return page;

	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Makes the pager destroy and re-instantiate every page after notifyDataSetChanged, so
		// updateGroups shows the new groups.
		return POSITION_NONE;
	}

	public void updateGroups(List<List<NewsChannelTitle>> groups) {
		this.groups = groups;
		// Dots are configured only for two or more pages; with one page the dot view keeps its
		// previous count.
		if (groups.size() > 1) {
			fragment.dotView.setCountSize(groups.size());
			fragment.dotView.setCurrentPosition(0);
		}
		notifyDataSetChanged();
	}

	ChannelPagerAdapter(LifesMainFragment fragment, List<List<NewsChannelTitle>> groups) {
		this.fragment = fragment;
		this.groups = groups;

		if (groups.size() > 1) {
			fragment.dotView.setCountSize(groups.size());
			fragment.dotView.setCurrentPosition(0);
		}

		imageLoader = DiskImageLoader.getInstance();
	}
}
