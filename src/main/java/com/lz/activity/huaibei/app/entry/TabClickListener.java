/*
 * Switches the welcome screen's tab. A tap on the current tab does nothing. Otherwise the matching
 * tab is selected, the paper frame gets that tab's content, and the old tab is deselected.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

import com.lz.activity.huaibei.app.entry.update.ContentViewSwitcher;
import com.lz.activity.huaibei.app.entry.widget.TabView;

import java.util.ArrayList;

class TabClickListener implements View.OnClickListener {
	final TabView tabView;
	final WelcomeActivity activity;
	final int tabIndex;
	final ArrayList tabs;

	TabClickListener(WelcomeActivity welcomeactivity,
			TabView tabview, int i,
			ArrayList arraylist) {
		this.activity = welcomeactivity;
		this.tabView = tabview;
		this.tabIndex = i;
		this.tabs = arraylist;
	}

	public void onClick(View view) {
		int j;
		// Tags hold the tab index as a string, so selectedTab 2 is compared with the tag "2".
		if (tabView.getTag().toString().equals((new StringBuilder())
				.append("").append(activity.selectedTab).toString()))
			return;
		// Only indexes below tabIndex are matched; a tag at or above it changes nothing.
		for (j = 0; j < tabIndex; j++) {
			if (view.getTag().equals((new StringBuilder()).append("")
					.append(j).toString())) {
				((TabView) tabs.get(j)).select();
				ContentViewSwitcher
						.getInstance().switchContent(activity.context,
								activity.paperFrame, j);
				((TabView) tabs
						.get(activity.selectedTab))
						.deselect();
				activity.selectedTab = j;
				return;
			}
		}

	}
}
