/*
 * Abstract BaseAdapter base for ActivityListAdapter, with no members of its own.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.BaseAdapter;

public abstract class ActivityBaseAdapter extends BaseAdapter {	
	
}
