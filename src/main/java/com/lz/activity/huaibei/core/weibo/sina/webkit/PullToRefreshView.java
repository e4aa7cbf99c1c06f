/*
 * Vertical layout that wraps the first AdapterView among its children and turns drags past the
 * list's edges into refresh requests. onInterceptTouchEvent watches moves and claims the gesture
 * when the list is at its top and the finger goes down, or at its bottom and the finger goes up,
 * and a matching listener is set. onTouchEvent then shows a hint, and on release beyond the
 * refresh distance switches to REFRESHING and calls the listener. While refreshing, touches go
 * straight to the list until the owner calls one of the complete methods, which hide both hints
 * and return to IDLE.
 */
package com.lz.activity.huaibei.core.weibo.sina.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 包着一个列表的布局: 列表在顶部时下拉、在底部时上拉, 拉过一定距离后松开即通知监听者刷新.
 */
public class PullToRefreshView extends LinearLayout {
	private static final int IDLE = 0;
	private static final int PULL_HEADER = 1;
	private static final int PULL_FOOTER = 2;
	/**
	 * New pulls are blocked in this state; only the two complete methods leave it.
	 */
	private static final int REFRESHING = 3;

	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private TextView headerView;
	private TextView footerView;
	private int state = IDLE;
	/**
	 * Y of the last down event seen while intercepting; every drag distance is measured from it.
	 */
	private float downY;
	private final int touchSlop;
	private final int refreshDistance;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 60 dp in pixels, e.g. 120 px at density 2.0; a release at least this far from downY
		// triggers the refresh.
		refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Hints are created after inflation so they can wrap the inflated children: the header
		// goes to index 0 and the footer is appended last.
		headerView = hint();
		footerView = hint();
		addView(headerView, 0);
		addView(footerView);
	}

	private TextView hint() {
		TextView v = new TextView(getContext());
		v.setGravity(Gravity.CENTER);
		v.setPadding(0, 10, 0, 10);
		v.setVisibility(View.GONE);
		return v;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/** 下拉刷新结束. */
	public void onHeaderRefreshComplete() {
		reset();
	}

	/** 上拉加载结束. */
	public void onFooterRefreshComplete() {
		reset();
	}

	private void reset() {
		state = IDLE;
		headerView.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
	}

	private AdapterView list() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				return (AdapterView) getChildAt(i);
			}
		}
		return null;
	}

	private boolean atTop(AdapterView list) {
		// An empty list counts as at top; otherwise the first item must be visible and its top not
		// above the list's top padding.
		return list.getCount() == 0 || (list.getFirstVisiblePosition() == 0
				&& (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop()));
	}

	private boolean atBottom(AdapterView list) {
		// An empty list is never at bottom, so pulling up needs at least one item, with the last
		// item visible and its bottom inside the list.
		return list.getCount() > 0 && list.getLastVisiblePosition() == list.getCount() - 1
				&& (list.getChildCount() == 0 || list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		AdapterView list = list();
		if (list == null || state == REFRESHING) {
			return false;
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = e.getY() - downY;
			// The touch slop keeps taps and small jitters from starting a pull; a positive dy
			// means the finger moved down.
			if (dy > touchSlop && headerListener != null && atTop(list)) {
				state = PULL_HEADER;
				return true;
			}
			if (dy < -touchSlop && footerListener != null && atBottom(list)) {
				state = PULL_FOOTER;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (state != PULL_HEADER && state != PULL_FOOTER) {
			return super.onTouchEvent(e);
		}
		float dy = e.getY() - downY;
		// The distance is absolute, so for the footer a dy of -130 px at density 2.0 is also far
		// enough.
		boolean far = Math.abs(dy) >= refreshDistance;
		TextView hint = state == PULL_HEADER ? headerView : footerView;
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			hint.setVisibility(View.VISIBLE);
			hint.setText(far ? "松开后刷新" : state == PULL_HEADER ? "下拉刷新" : "上拉加载更多");
			return true;
		case MotionEvent.ACTION_UP:
			if (!far) {
				reset();
				return true;
			}
			hint.setText("正在加载...");
			boolean header = state == PULL_HEADER;
			// The state is set before the listener runs, so interception already ignores new
			// touches during the callback.
			state = REFRESHING;
			if (header) {
				headerListener.onHeaderRefresh(this);
			} else {
				footerListener.onFooterRefresh(this);
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			reset();
			return true;
		}
		// While pulling, any other action is consumed as well.
		return true;
	}
}
