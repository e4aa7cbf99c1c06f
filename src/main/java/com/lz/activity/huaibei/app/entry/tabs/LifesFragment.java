package com.lz.activity.huaibei.app.entry.tabs;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.fragment.LifesMainFragment;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

public class LifesFragment extends AbstractEntryView {

	private static LifesFragment instance = new LifesFragment();
	private View view = null;

	private LifesFragment() {
	}

	/**
	 * The instance is created once when the class loads.
	 */
	public static LifesFragment attachCachedView() {
		return instance;
	}

	public void loadView(String viewId) {
		view = View.inflate(context, R.layout.hb_lifes_main_view, null);
		viewManager.getCache().put(viewId, view);

		RelativeLayout toolbar = (RelativeLayout) view
				.findViewById(R.id.topic_toolbar);
		// 动态设置Relativelayout的高
		toolbar.setLayoutParams(new LinearLayout.LayoutParams(-1,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		// 设置服务名称文本id
		TextView serviceNameText = (TextView) view
				.findViewById(R.id.serviceName);
		// 设置服务名称
		serviceNameText.setText("生活");
		// 设置按钮，打开设置中心
		ImageButton lifesSettings = (ImageButton) view
				.findViewById(R.id.right);
		lifesSettings.setVisibility(View.VISIBLE);
		lifesSettings
				.setBackgroundResource(R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha);
		lifesSettings.setOnClickListener(new LifesSettingClickListener(this));
		// 防空判断
		if (container != null) {
			// The current top child is hidden so the new page is not drawn over it.
			if ((this.container.getChildCount() > 0)
					&& (this.container
							.getChildAt(this.container.getChildCount() - 1) != null)) {
				this.container.getChildAt(this.container.getChildCount() - 1)
						.setVisibility(View.GONE);
			}
			// A view can have only one parent; it is detached before addView or the call throws.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			// 将菜单项Widget填充到container中
			container.addView(view, -1, -1);
			// The life page (channel pager and list) is a support fragment, put into the view's
			// container once the view is in the window.
			((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
					.replace(R.id.lifes_main_fragment, new LifesMainFragment()).commit();
		}
	}
}
