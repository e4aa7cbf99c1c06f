/*
 * Main shell of the app. onCreate registers a clear-cache receiver and registers the activity with
 * ServiceLocator. Without an AccountService it hands off to BootActivity; otherwise it builds a
 * five-tab bottom menu and lets ContentViewSwitcher fill the content frame. onResume refreshes a
 * stored favourites list and publishes the container and content frame into the shared AdService
 * store. Back presses lead through a confirm or double-press step to ExitAppTask.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.biz.service.AccountService;
import com.lz.activity.huaibei.app.bc.ClearCacheReceiver;
import com.lz.activity.huaibei.app.entry.download.DownloadRegistry;
import com.lz.activity.huaibei.app.entry.update.ContentViewSwitcher;
import com.lz.activity.huaibei.app.entry.dao.FavouriteDao;
import com.lz.activity.huaibei.app.entry.adapter.FavouritesAdapter;
import com.lz.activity.huaibei.app.entry.widget.MenusBottom;
import com.lz.activity.huaibei.app.entry.widget.TabView;
import com.lz.activity.huaibei.app.service.ActivityTracker;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 欢迎页
 */
public class WelcomeActivity extends FragmentActivity {
	public static int initialTab = -1;
	FrameLayout container;
	Context context;
	private LayoutInflater inflater;
	ProgressDialog loadingDialog;
	FrameLayout paperFrame;
	ProgressDialog dialog;
	PopupWindow popupWindow;
	private LinearLayout menuLayout;
	private SharedPreferences preferences;
	ImageView leftImage;
	ImageView rightImage;
	private ClearCacheReceiver cacheReceiver;
	private long lastBackPressTime;
	ProgressDialog authDialog;
	LauncherApplication app;
	View mainView;
	View coverView;
	View rootView;
	/**
	 * Shared key-value store, fetched once at construction under ChannelServiceKey. onResume reads
	 * the favourite view from it and writes container and paperFrame into it.
	 */
	AdService sessionStore = (AdService) ServiceLocator.getInstance().getService(ChannelServiceKey.class);
	public Handler getHandler() {
		return handler;
	}

	int menuIndex = 0;
	Handler handler = new WelcomeHandler(this);

	LinearLayout tabContainer = null;
	/**
	 * Index of the tab highlighted when the menu is built and the content shown first. It must
	 * stay within 0..4, or menus.get throws IndexOutOfBoundsException.
	 */
	int selectedTab = 0;

	public void initBottomMenu(LinearLayout menuLayout) {
		// Each tab gets an off drawable, an on drawable and a string tag equal to its index, 0 to
		// 4. The same five views fill both the array given to MenusBottom and this list, which
		// every TabClickListener receives along with the count 5.
		final ArrayList<TabView> menus = new ArrayList<TabView>();
		TabView[] menuItems = new TabView[5];
		menuItems[0] = new TabView(context, R.drawable.hb_bottom_news_off,
				R.drawable.hb_bottom_news_on);
		menuItems[0].setTag("0");
		menus.add(menuItems[0]);
		menuItems[1] = new TabView(context, R.drawable.hb_bottom_shenghuo_off,
				R.drawable.hb_bottom_shenghuo_on);
		menuItems[1].setTag("1");
		menus.add(menuItems[1]);
		menuItems[2] = new TabView(context, R.drawable.hb_bottom_activity_off,
				R.drawable.hb_bottom_activity_on);
		menuItems[2].setTag("2");
		menus.add(menuItems[2]);

		menuItems[3] = new TabView(context, R.drawable.hb_bottom_flash_off,
				R.drawable.hb_bottom_flash_on);
		menuItems[3].setTag("3");
		menus.add(menuItems[3]);
		menuItems[4] = new TabView(context, R.drawable.hb_bottom_yunbao_off,
				R.drawable.hb_bottom_yunbao_on);
		menuItems[4].setTag("4");
		menus.add(menuItems[4]);
		MenusBottom menusBottom = new MenusBottom(context);
		menusBottom.setMenuItems(menuItems);
		menuLayout.addView(menusBottom);

		int itemCount = menus.size();
		for (int i = 0; i < itemCount; i++) {
			TabView menuItem = menus.get(i);
			menuItem.setOnClickListener(new TabClickListener(this, menuItem,
					itemCount, menus));
		}

		TabView defaultMenuItem = menus.get(selectedTab);
		defaultMenuItem.select();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.welcome_container);
		// The receiver is registered before the AccountService branch, so even when the activity
		// finishes at once, onDestroy has a registration to undo.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.xy.activity.CLEAR_CACHE");
		cacheReceiver = new ClearCacheReceiver();
		this.registerReceiver(cacheReceiver, intentFilter);
		context = this;
		app = (LauncherApplication) getApplication();
		ServiceLocator.getInstance().register(this);
		AccountService accountService = (AccountService) ServiceLocator.getInstance().getService(
			AccountService.class);
		// Without an AccountService, the activity starts BootActivity and finishes, skipping all
		// view set-up below, so container and paperFrame stay null.
		if(accountService==null){
			this.startActivity(new Intent(this, BootActivity.class));
			this.finish();
		}else {
		this.container = (FrameLayout) findViewById(R.id.welcomeFrame);
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mainView = this.inflater.inflate(R.layout.welcome, this.container);
		this.menuLayout = new LinearLayout(context);
		// The menu strip's width is the screen width times MenusBottom.widthRatio, truncated to
		// int, and its height wraps its content.
		menuLayout.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (ScreenMetrics.getInstance().getScreenWidth() * MenusBottom.widthRatio),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		tabContainer = (LinearLayout) mainView
				.findViewById(R.id.scrolllayoutContainer);
		RelativeLayout.LayoutParams rly = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.06));
		rly.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		tabContainer.addView(menuLayout);
		this.paperFrame = (FrameLayout) mainView
				.findViewById(R.id.contentFrame);

		preferences = context.getSharedPreferences(
				System.getProperty("app_preference"), 0);

		initBottomMenu(menuLayout);
		ContentViewSwitcher.getInstance().switchContent(context, paperFrame,
				selectedTab);
		// A tag saved by onSaveInstanceState is put back on the container after recreation.
		if (savedInstanceState != null) {
			this.container.setTag(savedInstanceState.get("container"));
		}}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(cacheReceiver);
		ActivityTracker.getInstance().remove(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// While any download is registered, Back opens a confirm dialog whose buttons go to
			// ExitConfirmListener and ExitCancelListener, in place of the double-press check.
			if (DownloadRegistry.downloadingTasks.size() > 0) {
				NetworkUtils.showResIdDialog(context, R.string.tip,
						R.string.downloading, new int[] { R.string.sure,
								R.string.cancel }, new DialogInterface.OnClickListener[] {
								new ExitConfirmListener(this),
								new ExitCancelListener(this) });
			} else {
				long now = System.currentTimeMillis();
				// Two presses within 3000 ms exit. A press at 10,000 ms sets the stamp; a press at
				// 11,500 ms comes 1,500 ms later and runs ExitAppTask; a press at 14,000 ms shows
				// the hint again and resets the stamp. Because lastBackPressTime starts at 0, the
				// first press always shows the hint.
				if (now - lastBackPressTime > 3000) {
					Toast.makeText(context, "再按一次返回键退出应用程序", 3000).show();
					lastBackPressTime = now;
				} else {
					new ExitAppTask(this).execute();
				}
			}
			break;

		default:
			break;
		}

		// Back is always consumed, so the default Back handling never runs; exit happens only
		// through ExitAppTask. Other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(0);
		// The list is refreshed only when a favourite view is stored and its ListView already has
		// an adapter. The adapter gets every favourite from FavouriteDao and is told to redraw.
		if((View)sessionStore.getStore().get("favourite")!=null){
		ListView favourite_lv = (ListView)((View)sessionStore.getStore().get("favourite")).findViewById(R.id.favourite_lv);
		List favouriteList = FavouriteDao.getInstance().getAllFavourites();
		if (favouriteList != null && favouriteList.size() >=0 && favourite_lv.getAdapter() != null) {
			((FavouritesAdapter) favourite_lv.getAdapter()).setItems(favouriteList);   
			((FavouritesAdapter) favourite_lv.getAdapter()).notifyDataSetChanged();
		} 
	}
		// Rewriting both keys on every resume keeps the store pointing at this activity's current
		// views.
		if(sessionStore!=null){
			sessionStore.getStore().put("container", container);
			sessionStore.getStore().put("paperFrame", paperFrame);
		}
	}
 

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The tag is cast to String, so a tag of any other type throws ClassCastException here.
		// onCreate restores the tag.
		outState.putString("container", (String) container.getTag());
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(0);
	}
}
