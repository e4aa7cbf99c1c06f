/*
 * Loads the tab content asynchronously: the new layout's micropaperContent group is handed to
 * JournalGridTask along with the activity context, and the task fills it. Only slots 0 and 1 of
 * the four-slot argument array are set; the others stay null. Since the instance is shared,
 * context, rootView and contentGroup hold the most recently created view.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.JournalGridTask;

/**
 * One shared instance backs the type -2 tab. Each onCreateView inflates a fresh layout and starts
 * a JournalGridTask on it.
 */
public class XiangyangWeiboFragment extends Fragment {
	static XiangyangWeiboFragment instance = new XiangyangWeiboFragment();
	ViewGroup contentGroup;
	private Context context;
	private View rootView = null;

	private int index = 0;

	public static XiangyangWeiboFragment getInstance() {
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		this.context = getActivity();
		this.rootView = LayoutInflater.from(this.context).inflate(R.layout.xiangyang_weibo_tabs, paramViewGroup, false);
		this.contentGroup = ((ViewGroup) this.rootView.findViewById(R.id.micropaperContent));
		JournalGridTask localTask = new JournalGridTask();
		Object[] arrayOfObject = new Object[4];
		arrayOfObject[0] = this.context;
		arrayOfObject[1] = this.contentGroup;
		localTask.execute(arrayOfObject);
		return this.rootView;
	}
}
