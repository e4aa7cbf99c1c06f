/*
 * Shows a downloaded issue from local data. When started with action extra 1, it switches
 * NetworkProvider to offline mode; onDestroy always switches back to online. It records the screen
 * size, makes sure a channel service exists, builds the content view with its WebView client, and
 * runs InitTask with the preferences, the module-manager class name and the ids. The activity
 * registers itself with ServiceLocator while alive and unregisters in onDestroy. Loading is
 * toggled by posting codes 1 and 0 to the handler.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.widget.ContentDisplyer;
import com.lz.activity.huaibei.app.entry.widget.OnCloseListener;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.data.network.NetworkMode;
import com.lz.activity.huaibei.data.network.NetworkProvider;

public class OfflineDisplayActivity extends Activity {
	Context context;
	FrameLayout container;
	int displayMode = 1;
	private Handler handler = new OfflineDialogHandler(this);
	ProgressDialog progressDialog;
	ContentDisplyer contentDisplayer;
	public static String currentPaperId = null;

	private OnCloseListener touchListener = new OfflineCloseListener(this);

	private boolean loading = true;
	int paperIndex = -1;
	String paperId = null;

	public void showLoading() {
		// A hide is queued before each show; messages to one handler run in the order sent, so a
		// visible dialog is dismissed before the next one appears.
		hideLoading();
		Message message = this.handler.obtainMessage();
		message.what = 1;
		this.handler.sendMessage(message);
	}

	public void hideLoading() {
		Message msg = this.handler.obtainMessage();
		msg.what = 0;
		this.handler.sendMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_container);
		this.context = this;

		ServiceLocator.getInstance().register(this);

		Intent intent = getIntent();
		// The action defaults to 0 when absent, and only action 1 changes the network mode.
		int action = intent.getIntExtra("action", 0);

		if (action == 1) {
			NetworkProvider.getInstance().setMode(context, NetworkMode.offline);
		}

		ScreenMetrics.getInstance().setScreenWidth(
				this.getWindowManager().getDefaultDisplay().getWidth());
		ScreenMetrics.getInstance().setScreenHeight(
				this.getWindowManager().getDefaultDisplay().getHeight());

		// welcome
		container = (FrameLayout) findViewById(R.id.welcomeFrame);
		AdService channelService = (AdService) ServiceLocator.getInstance()
				.get(ChannelServiceKey.class);

		// The frame goes under "container" only when this screen creates the service itself; a
		// service that already exists keeps its earlier attributes.
		if (channelService == null) {
			channelService = new ChannelServiceKey();
			ServiceLocator.getInstance().register(channelService);
			channelService.getAttributes().put("container", container);
		}

		intent = getIntent();
		paperId = intent.getStringExtra("paperId");
		String volId = intent.getStringExtra("volumelId");
		String plateId = intent.getStringExtra("plateId");
		AppConfig.paperId = Integer.parseInt(paperId);
		AppConfig.volumeId = Integer.parseInt(volId);

		contentDisplayer = new ContentDisplyer(this, this.touchListener);
		container.addView(contentDisplayer,
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		contentDisplayer.getWebView().setWebViewClient(
				new OfflineWebViewClient(this));

		// 根据产品进行显示离线数据
		String CHANNEL_SERVICE = System.getProperty("module_manager");
		// InitTask gets one Object array with context, preferences, class name, false, null,
		// volume id and plate id, in that order; paperId is not in it and stays in the field.
		Object[] params = new Object[] {
				context,
				this.getSharedPreferences(
						System.getProperty("app_preference"),
						Context.MODE_PRIVATE), CHANNEL_SERVICE, false, null,
				volId, plateId };
		new InitTask(this).execute(params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Online mode is restored unconditionally, even when this screen never switched it off.
		NetworkProvider.getInstance().setMode(context, NetworkMode.online);

		ServiceLocator.getInstance().unregister(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key first hides the loading dialog and closes the toolbars, then default handling
		// runs, so Back still finishes the screen.
		this.hideLoading();
		if (contentDisplayer != null) {
			contentDisplayer.closeToolbars();
		}
		return super.onKeyDown(keyCode, event);
	}
}
