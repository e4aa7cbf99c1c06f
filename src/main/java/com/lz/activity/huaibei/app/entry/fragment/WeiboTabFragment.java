/*
 * Each onCreateView inflates a new copy of the tab layout, finds its micropaperContent group and
 * starts a VideoGridTask with the context and that group, so the task fills the view returned
 * here. Of the four argument slots only the first two are set, and the rest stay null. The
 * AdService field is looked up from ServiceLocator when the shared instance is built, which
 * happens as the class initializes its static field.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.VideoGridTask;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;

/**
 * One shared instance backs the type -3 tab. It reuses the layout of the type -2 tab and fills it
 * with a VideoGridTask.
 */
public class WeiboTabFragment extends Fragment {
	static WeiboTabFragment instance = new WeiboTabFragment();
	ViewGroup contentGroup;
	private Context context;

	private int index = 0;
	protected AdService service = (AdService) ServiceLocator.getInstance().getService(ChannelServiceKey.class);

	public static WeiboTabFragment getInstance() {
		return instance;
	}

	private View rootView = null;

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
		this.context = getActivity();
		rootView = LayoutInflater.from(this.context).inflate(R.layout.xiangyang_weibo_tabs, paramViewGroup, false);
		contentGroup = (ViewGroup) rootView.findViewById(R.id.micropaperContent);
		VideoGridTask localTask = new VideoGridTask();
		Object[] arrayOfObject = new Object[4];
		arrayOfObject[0] = this.context;
		arrayOfObject[1] = this.contentGroup;
		localTask.execute(arrayOfObject);
		return rootView;
	}
}
