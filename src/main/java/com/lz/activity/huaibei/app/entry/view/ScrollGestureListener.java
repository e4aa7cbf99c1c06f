/*
 * Gesture listener for ContentScrollViewGroup: scroll events move the content horizontally by the
 * finger's delta, and a fling steps exactly one page, setting suppressSnap before calling
 * scrollToPage.
 */
package com.lz.activity.huaibei.app.entry.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drags the pages with the finger; a fling moves one page on or back instead of snapping.
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ContentScrollViewGroup owner;

	ScrollGestureListener(ContentScrollViewGroup owner, Context context) {
		this.owner = owner;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// distanceX is the previous x minus the current x, so a leftward drag gives a positive
		// value and scrolls toward later pages; vertical motion is ignored.
		owner.scrollBy((int) distanceX, 0);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Positive velocity is a rightward fling and goes back one page; at the first or last page
		// nothing moves, yet the fling is still consumed.
		if (velocityX > 0 && owner.currentPage > 0) {
			owner.suppressSnap = true;
			owner.scrollToPage(owner.currentPage - 1);
		} else if (velocityX < 0 && owner.currentPage < owner.getChildCount() - 1) {
			owner.suppressSnap = true;
			owner.scrollToPage(owner.currentPage + 1);
		}
		return true;
	}
}
