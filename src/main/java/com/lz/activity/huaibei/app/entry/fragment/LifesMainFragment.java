/*
 * Hosts the life-service screen: a ViewPager of tab rows with a dot indicator, over a child
 * container showing one ChannelListFragment. onCreateView only finds the views and sets a
 * PageChangeListener. onResume starts a LoadTask while the pager has no adapter. switchTab
 * highlights one tab across all pages and swaps the child fragment.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.view.BottomMenuView;
import com.lz.activity.huaibei.app.entry.view.DotView;

import java.util.HashMap;

public class LifesMainFragment extends Fragment {
	ViewPager viewPager;
	Context context;

	

	DotView dotView;
	/**
	 * Maps each page index to that page's LinearLayout of tab views. switchTab looks keys up as
	 * the Integers 0 to size()-1, so the map must be keyed that way.
	 */
	HashMap pages;
	LinearLayout progressLayout;

	private View rootView = null;
	//标题icon
	private int[] normalIcons = new int[] { R.drawable.temp_a,
			R.drawable.temp_b, R.drawable.temp_c, R.drawable.temp_d };
	private int[] selectedIcons = new int[] { R.drawable.temp_a_a,
			R.drawable.temp_b_b, R.drawable.temp_c_c, R.drawable.temp_d_d };

	private FragmentManager childManager;

	LinearLayout pageContainer;

	public LifesMainFragment() {
		pages = new HashMap();
	}

	

	/**
	 * level selects the page and index the tab within it, and every other tab on every page is
	 * reset to black. For example, level 1 and index 2 activate only the third tab of the second
	 * page, then show ChannelListFragment.getInstance(entry, 2).
	 */
	final void switchTab(int level, int index, String entry) {
		int size = pages.size();
		for (int j = 0; j < size; j++) {
			LinearLayout layout= (LinearLayout)pages.get(j);
			for (int i = 0; i < layout.getChildCount(); i++) {
				View tabView = layout.getChildAt(i);
				BottomMenuView menuIcon = (BottomMenuView) tabView
						.findViewById(R.id.item_img);
				TextView menuName = (TextView) tabView
						.findViewById(R.id.item_name);
				if (i == index&&level==j) {
					menuIcon.setActivite(index);
					menuName.setTextColor(menuIcon.getSelectedColor());
				} else {
					menuIcon.deactivate();
					menuName.setTextColor(Color.BLACK);
				}
			}
		}
		// switch fragment.
		FragmentTransaction ft = childManager.beginTransaction();
		ft.replace(R.id.hb_life_mainfragment,
				ChannelListFragment.getInstance(entry,index));
		ft.commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The child fragment manager ties the swapped ChannelListFragment to this fragment rather
		// than to the activity.
		childManager = getChildFragmentManager();
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.hb_lifes_main, container, false);
		context = this.getActivity();
		pageContainer = (LinearLayout) rootView
				.findViewById(R.id.loading_barlist);
		progressLayout = (LinearLayout) rootView
				.findViewById(R.id.loading_progress);
		viewPager = (ViewPager) pageContainer.findViewById(R.id.viewpager);
		dotView = (DotView) pageContainer
				.findViewById(R.id.qinghaibeauty_dotview);
		dotView.setColorNoselector(Color.BLACK);
		dotView.setVisibility(View.VISIBLE);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A LoadTask starts only while the pager has no adapter, so a resume after one is set
		// starts no new load.
		if (viewPager.getAdapter() == null) {
			new LoadTask(this, getActivity()).execute(getActivity());
		}
	}

}
