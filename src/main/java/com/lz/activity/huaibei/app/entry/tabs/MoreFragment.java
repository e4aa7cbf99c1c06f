/*
 * Builds the settings menu page: a toolbar with a back button, and a list of eleven fixed labels
 * that each show an arrow icon. loadView puts the page into the shared container and the view
 * cache. It then hands list taps to MoreItemClickListener along with two of the page's layouts,
 * which are used for switching panels. attachCachedView returns one eagerly created instance.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreFragment extends AbstractEntryView {

	/**
	 * Starts at 0; the update-check entry sets it to 1 before handing off to MenuController.
	 */
	public static int selectedAction = 0;
	/**
	 * Order matters: a row's position is the index that MoreItemClickListener switches on, so
	 * position 3 is the cache-clearing entry.
	 */
	private String[] menuItems = { "企业登录", "注销新浪微博","注销腾讯微博", "清理缓存", "检查更新",
			"关于", "消息通知", "帮助", "注销企业登录", "系统设置", "我要报料"};
	private static MoreFragment instance = new MoreFragment();

	private MoreFragment() {
	}

	public static MoreFragment attachCachedView() {
		return instance;
	}

	public void loadView(String viewId) {
		View moreView = View.inflate(context, R.layout.more, null);
		FrameLayout wendaoParentFrameLayout = (FrameLayout) moreView
				.findViewById(R.id.mywendaoParent);
		viewManager.getCache().put(viewId, moreView);
		container.addView(moreView, -1, -1);
		LinearLayout moreParentLayout = (LinearLayout) moreView
				.findViewById(R.id.moreParent_layout);
		// 缓存清理等页面布局
		LinearLayout moreLayout = (LinearLayout) moreView
				.findViewById(R.id.more_layout);
		RelativeLayout relativeLayout = (RelativeLayout) moreView
				.findViewById(R.id.top_toolbar);
		// The toolbar height is 9.3% of the screen, truncated: 1280 px gives 119.
		relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(-1,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		Button b = (Button) relativeLayout.findViewById(R.id.back);
		b.setVisibility(View.VISIBLE);
		b.setOnClickListener(new MoreBackClickListener(this, moreView));
		((TextView) relativeLayout.findViewById(R.id.serviceName))
				.setText(R.string.hb_settingCenter);
		ListView list = (ListView) moreView.findViewById(R.id.more_lv);
		// A zero cache colour hint keeps the list background transparent while it scrolls.
		list.setCacheColorHint(0);
		List<Map<String, Object>> menuList = new ArrayList<Map<String, Object>>();
		// 将适配器数据填充到集合中
		for (int i = 0; i < this.menuItems.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("name", this.menuItems[i]);
			listItem.put("desc", Integer.valueOf(R.drawable.arrow));
			menuList.add(listItem);
		}
		SimpleAdapter ada = new SimpleAdapter(context, menuList,
				R.layout.more_list_item, new String[] { "name", "desc" },
				new int[] { R.id.name, R.id.desc });
		list.setAdapter(ada);
		// moreParentLayout arrives there as cacheLayout, and moreLayout as settingsLayout.
		list.setOnItemClickListener(new MoreItemClickListener(this,moreParentLayout,moreLayout));
	}
}
