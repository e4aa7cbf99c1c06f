/*
 * Shows the weather tab and acts as the click listener for its own two buttons. attachCachedView
 * creates the instance lazily. loadView inflates the layout into the shared container and stores
 * it in the ChannelServiceKey service cache. Each later attach starts a new WeatherLoadTask with
 * this fragment. A tap on the weather button forwards whatever weather holds at that moment to
 * XiangyangTianqi.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.SettingCenterActivity;
import com.lz.activity.huaibei.app.entry.XiangyangTianqi;
import com.lz.activity.huaibei.core.db.bean.YahooWeather;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ServiceLocator;

public class WeatherFragment extends AbstractEntryView implements
		View.OnClickListener {

	private static WeatherFragment instance;
	private View view;
	private Button settingButton;
	Button weatherButton;
	YahooWeather weather;
	AdService weatherStore = (AdService) ServiceLocator.getInstance()
			.getService(ChannelServiceKey.class);

	public static WeatherFragment attachCachedView() {
		if (instance == null) {
			instance = new WeatherFragment();
		}
		return instance;
	}

	@Override
	protected void onViewAttached() {
		super.onViewAttached();
		new WeatherLoadTask(this).execute();
	}

	@Override
	public void loadView(String viewId) {
		view = View.inflate(context, R.layout.fragment_container, null);
		weatherStore.getCache().put(viewId, view);
		RelativeLayout flashLayout = (RelativeLayout) view
				.findViewById(R.id.flashTopLayout);
		// The height is 9.3% of the screen, truncated: 800 px gives 74. RelativeLayout params are
		// used here, unlike the LinearLayout params of the other tabs.
		flashLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		container.addView(view, -1, -1);
		this.weatherButton = ((Button) view.findViewById(R.id.tianqiButton));
		this.weatherButton.setOnClickListener(this);

		this.settingButton = ((Button) view.findViewById(R.id.setting));
		this.settingButton.setOnClickListener(this);
	}

	public void onClick(View v) {
		// Both buttons share this handler, so the view id picks the action; any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.setting:
			Intent settingIntent = new Intent(context, SettingCenterActivity.class);
			context.startActivity(settingIntent);
			break;
		case R.id.tianqiButton:
			Intent messageIntent = new Intent(context, XiangyangTianqi.class);
			Bundle data = new Bundle();
			// The weather is sent only when it has at least one forecast; otherwise the only value
			// sent is isValues set to false.
			if ((this.weather != null) && (this.weather.getForecasts() != null)
					&& (this.weather.getForecasts().size() > 0)) {
				data.putParcelable("yahooweather", this.weather);
			} else {
				data.putBoolean("isValues", false);
			}
			messageIntent.putExtras(data);
			context.startActivity(messageIntent);
			break;
		}
	}
}
