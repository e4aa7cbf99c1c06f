/*
 * Horizontally scrolling strip of text tabs, one per adapter page, kept in step with a ViewPager.
 * setViewPager installs this view as the pager's page listener and builds the tabs from page
 * titles; page selections then flow through onPageSelected into setCurrentItem, which colours the
 * tabs and centres the chosen one, while the other pager callbacks are forwarded to an optional
 * listener. After each scroll or layout pass the strip compares its scroll position with its
 * content width and reports arrow visibility to IndicatorStateListener.
 */
package com.lz.activity.huaibei.app.entry.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 频道标签条: 一行可横向滚动的标签, 与ViewPager同步选中项.
 * 滚动停止时通过IndicatorStateListener告知左右箭头的显示状态.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	/**
	 * Holds the tab TextViews; its width compared with the strip's width decides the arrow state.
	 */
	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener pageListener;
	private IndicatorStateListener stateListener;
	private int selectedIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Setting the same pager again does nothing, and a pager without an adapter is rejected before
	 * any state changes. This view replaces the pager's page listener, so other listeners must be
	 * attached through setOnPageChangeListener.
	 */
	public void setViewPager(ViewPager pager) {
		if (viewPager == pager) {
			return;
		}
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		rebuildTabs();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageListener = listener;
	}

	public void setOnScrollStopListner(IndicatorStateListener listener) {
		stateListener = listener;
	}

	/** 重新计算箭头状态. */
	public void refresh() {
		post(new Runnable() {
			@Override
			public void run() {
				notifyScrollState();
			}
		});
	}

	/** 按适配器的页标题重建全部标签. */
	public void rebuildTabs() {
		// Old tabs are cleared first, so with no pager the strip ends up empty.
		tabLayout.removeAllViews();
		if (viewPager == null) {
			return;
		}
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// 12dp horizontal and 6dp vertical padding; at density 2 that is 24px and 12px.
			int padding = (int) (getResources().getDisplayMetrics().density * 12);
			tab.setPadding(padding, padding / 2, padding, padding / 2);
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(i));
			tabLayout.addView(tab, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// Keeps selectedIndex in range after the page count shrinks, e.g. 5 pages to 3 moves index
		// 4 to 2; tab colours are not reapplied here.
		if (selectedIndex >= count) {
			selectedIndex = count > 0 ? count - 1 : 0;
		}
		requestLayout();
	}

	/** 按ViewPager的当前页刷新标签的选中状态. */
	public void refreshTabs() {
		if (viewPager != null) {
			setCurrentItem(viewPager.getCurrentItem());
		}
		refresh();
	}

	public void setCurrentItem(int item) {
		selectedIndex = item;
		// The pager is moved only when it shows a different page, so the onPageSelected call it
		// triggers does not re-enter here endlessly.
		if (viewPager != null && viewPager.getCurrentItem() != item) {
			viewPager.setCurrentItem(item);
		}
		int count = tabLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			TextView child = (TextView) tabLayout.getChildAt(i);
			boolean selected = i == item;
			child.setSelected(selected);
			child.setTextColor(selected ? Color.RED : Color.DKGRAY);
			if (selected) {
				animateToTab(child);
			}
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	private void animateToTab(final View tab) {
		post(new Runnable() {
			@Override
			public void run() {
				// Posted so the tab has been laid out; the target puts the tab's centre at the
				// strip's centre, e.g. left 400, tab width 100 and strip width 300 give 400 - 100
				// = 300.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		});
	}

	/** 左箭头: 向左翻一屏. */
	public void onMenuClick(View view) {
		// Pages by one full strip width; smoothScrollBy stops at the ends of the content.
		smoothScrollBy(-getWidth(), 0);
	}

	/** 右箭头: 向右翻一屏. */
	public void onTabClick(View view) {
		smoothScrollBy(getWidth(), 0);
	}

	/** 手指抬起或页面滑动时收起标签条的滚动, 并更新箭头. */
	public void closeTab() {
		refresh();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		notifyScrollState();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		notifyScrollState();
	}

	private void notifyScrollState() {
		if (stateListener == null) {
			return;
		}
		// range is how far the tabs overflow the strip, e.g. 900 wide tabs in a 300 strip give
		// 600, so scrollX 0 shows only the right arrow and 600 only the left.
		int range = tabLayout.getWidth() - getWidth();
		int x = getScrollX();
		if (range <= 0) {
			stateListener.hideBoth();
		} else if (x <= 0) {
			stateListener.showRightOnly();
		} else if (x >= range) {
			stateListener.showLeftOnly();
		} else {
			stateListener.showBoth();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		if (pageListener != null) {
			pageListener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
	}

	private class TabClickListener implements View.OnClickListener {
		private final int index;

		TabClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			// setCurrentItem below runs even when the pager already showed this page, so a tap
			// always recolours and re-centres the tab.
			if (viewPager != null) {
				viewPager.setCurrentItem(index);
			}
			setCurrentItem(index);
		}
	}
}
