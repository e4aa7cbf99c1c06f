/*
 * Abstract BaseAdapter base for NewsListAdapter and FlashNewsAdapter, with no members of its own.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.BaseAdapter;

public abstract class NewsBaseAdapter extends BaseAdapter
{
}
