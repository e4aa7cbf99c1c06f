/*
 * A LinearLayout created from XML that only stores a ClassificationListViewDelegate given through
 * its setter. Nothing in the class reads that delegate.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ClassificationListView extends LinearLayout {
	private ClassificationListViewDelegate delegate;
	public ClassificationListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setmClassificationListViewDelegate(ClassificationListViewDelegate delegate) {
		this.delegate = delegate;
	}
}
