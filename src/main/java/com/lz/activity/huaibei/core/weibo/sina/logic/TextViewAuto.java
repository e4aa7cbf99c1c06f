/*
 * Lets a text view with clickable spans open a link when it is tapped, and leaves every other
 * touch to the parent view.
 */
package com.lz.activity.huaibei.core.weibo.sina.logic;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 微博正文: 点到文字中的链接时打开链接, 点到其他地方时交给外层(例如列表项)处理.
 */
public class TextViewAuto extends TextView {

	public TextViewAuto(Context context) {
		super(context);
	}

	public TextViewAuto(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CharSequence text = getText();
		Layout layout = getLayout();
		if (!(text instanceof Spanned) || layout == null) {
			return false;
		}
		// Screen coordinates become layout coordinates. A tap at x 60 with 12 px of total left
		// padding and no scroll maps to x 48, which then gives the line under y and the character
		// offset on that line.
		int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
		int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
		int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
		ClickableSpan[] links = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
		// Returning false on the down event means this view gets no more events from that gesture,
		// so the enclosing list item handles it.
		if (links.length == 0) {
			return false;
		}
		// Every action over a link returns true, so the whole gesture stays here; the span fires
		// only on the up event.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			links[0].onClick(this);
		}
		return true;
	}
}
