/*
 * Lays its children side by side, each one view width wide, and scrolls between them as pages.
 * Touches go to a GestureDetector with ScrollGestureListener. When the finger lifts, it snaps to
 * the nearest page unless suppressSnap is set, and the flag is cleared after every lift.
 * scrollToPage starts a Scroller animation that computeScroll advances each frame, and it reports
 * the page to scrollCallback.
 */
package com.lz.activity.huaibei.app.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ContentScrollViewGroup extends ViewGroup {
	int currentPage;
	boolean suppressSnap;
	ScrollToScreenCallback scrollCallback;

	private Scroller scroller;
	private GestureDetector gestureDetector;

	public ContentScrollViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ContentScrollViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void snapToNearestPage() {
		int scrollX = getScrollX();
		int width = getWidth();
		// Adding half a width rounds to the nearest page: width 1000 and scrollX 1499 give
		// 1999/1000 = 1, while scrollX 1500 gives 2.
		int page = (scrollX + width / 2) / width; // divides by integer types
													// results in integer floor

		scrollToPage(page);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(new ScrollGestureListener(this, context));
	}

	public void scrollToPage(int page) {
		// Drops focus only when the focused child is the page being left.
		if (getFocusedChild() != null && page != currentPage && getFocusedChild() == getChildAt(currentPage)) {
			getFocusedChild().clearFocus();
		}

		int newX = page * getWidth();
		int delta = newX - getScrollX();
		// Duration is twice the distance in ms, e.g. 500 px takes 1000 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();

		// currentPage and the callback are updated immediately, before the animation finishes.
		currentPage = page;
		if (scrollCallback != null) {
			scrollCallback.onScrollToScreen(currentPage);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// continue scrolling
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setVisibility(View.VISIBLE);
			child.measure(r - l, b - t);
			// Child i covers x from i*width to (i+1)*width, e.g. width 720 puts child 2 at 1440 to
			// 2160.
			child.layout(0 + getWidth() * i, 0, getWidth() + getWidth() * i, getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);

		// snap to the nearest page when the finger is lifted
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_UP:
			if (!suppressSnap) {
				snapToNearestPage();
			}
			suppressSnap = false;
			break;
		}

		// Consuming every event keeps the following moves and the lift coming to this view.
		return true;
	}

	public void setScrollToScreenCallback(ScrollToScreenCallback callback) {
		scrollCallback = callback;
	}

}
