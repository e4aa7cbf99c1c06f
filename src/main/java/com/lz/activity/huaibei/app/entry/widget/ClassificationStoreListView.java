/*
 * A LinearLayout created from XML that stores a ClassificationStoreListViewDelegate through its
 * setter. The class never calls the delegate and adds no children.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ClassificationStoreListView extends LinearLayout {
	private ClassificationStoreListViewDelegate delegate;
	public ClassificationStoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void setClassificationListViewDelegate(ClassificationStoreListViewDelegate delegate) {
		this.delegate = delegate;
	}
}
