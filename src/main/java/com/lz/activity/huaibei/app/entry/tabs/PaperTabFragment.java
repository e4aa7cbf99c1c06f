/*
 * Hosts the e-paper tab. loadView inflates the layout into the shared container and sets up the
 * toolbar. onViewAttached starts a ProductLoadTask whenever the channel list is not yet cached.
 * The view and the channel data share the cache of the AdService registered under
 * ChannelServiceKey. loadView must run before onViewAttached, because the task is handed
 * newsContainer and serviceParent, which only loadView assigns.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.ProductLoadTask;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.Map;

public class PaperTabFragment extends AbstractEntryView {

	private View view;
	private LinearLayout newsContainer;
	private FrameLayout serviceParent;
	private AdService paperStore = (AdService) ServiceLocator.getInstance()
			.getService(ChannelServiceKey.class);

	private static PaperTabFragment instance;

	public static PaperTabFragment attachCachedView() {
		if (instance == null) {
			instance = new PaperTabFragment();
		}
		return instance;
	}

	@SuppressWarnings({"unchecked", "rawtypes" })
	@Override
	protected void onViewAttached() {
		super.onViewAttached();
		// A cached map that lacks newChanneltitles counts as missing, so the load repeats on each
		// attach until that key is present.
		Map paperMap = (Map) paperStore.getCache().get("paperChannels");
		if (paperMap == null || paperMap.get("newChanneltitles") == null) {
			Object[] params = new Object[] { context, newsContainer,
					serviceParent };
			new ProductLoadTask().execute(params);
		}
	}

	@Override
	public void loadView(String viewId) {
		view = View.inflate(context, R.layout.epaper_service, null);
		serviceParent = (FrameLayout) view.findViewById(R.id.serviceParent);
		// The view goes into the paper service's cache rather than the viewManager cache that the
		// favourites and settings pages use.
		paperStore.getCache().put(viewId, view);
		container.addView(view, -1, -1);
		RelativeLayout toolbar = (RelativeLayout) view
				.findViewById(R.id.top_toolbar);
		// 动态设置Relativelayout的高
		toolbar.setLayoutParams(new LinearLayout.LayoutParams(-1,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		TextView serviceNameText = (TextView) toolbar
				.findViewById(R.id.serviceName);
		serviceNameText.setText(R.string.paperTab);
		ImageButton settingButton = (ImageButton) toolbar
				.findViewById(R.id.right);
		settingButton.setVisibility(View.VISIBLE);
		settingButton
				.setBackgroundResource(R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha);
		settingButton.setOnClickListener(new PaperTabSettingClickListener(this));
		newsContainer = (LinearLayout) view
				.findViewById(R.id.newspaper_content);
	}
}
