/*
 * Singleton that runs the app's More-menu actions. handleMenuItem performs direct actions by code:
 * 0 update check, 1 help, 3 nothing, 11 clear data. switchPanel swaps panels into a
 * caller-supplied container: 4 notices, 5 about, 6 session logout, 10 login. Each panel empties
 * the container, inflates its layout and wires a back button that restores the caller's previous
 * layout. The loggedIn flag is shared with LoginClickListener and LoginHandler and mirrored in the
 * EntryloginStatus preference, which showLogin re-reads every time it opens.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.biz.service.AccountService;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.HelpActivity;
import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.app.entry.dao.UserDao;
import com.lz.activity.huaibei.app.entry.tabs.MoreFragment;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.db.bean.User;
import com.lz.activity.huaibei.core.service.user.UserService;
import com.lz.activity.huaibei.core.image.Bootstrap;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuController {
	private static MenuController instance = new MenuController();
	/**
	 * Shared login state; showLogin overwrites it from preferences, so the saved preference
	 * decides the state each time the panel opens.
	 */
	boolean loggedIn=false;
	/**
	 * Created together with the singleton; MenuHandler adds no message handling of its own.
	 */
	Handler handler=new MenuHandler(this);
	private MenuController() {
		super();
	}

	public static MenuController getInstance() {
		return instance;
	}

	/**
	 * Ends the account session through the UserService found in AccountService's registry and
	 * clears the shared user system properties. Unlike the login panel's logout, it leaves the
	 * EntryloginStatus preference and loggedIn unchanged.
	 */
	private void logout(Context context) {						//注销
		UserService userService 
			= (UserService)((AccountService)ServiceLocator.getInstance().getService(AccountService.class))
										.getServiceRegistry().getService(UserService.class);
		userService.clearSession();
		AppConfig.currentUser = null;
		System.clearProperty("wendaoUsername");
		System.clearProperty("wendaoPassword");
		System.clearProperty("userId");
		Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
	}

	private void checkUpdate(Context context) {					//检查更新
		// The check runs on its own thread, so the toast appears at once rather than after a
		// result, and only when MoreFragment.selectedAction is 1.
		new UpdateCheckThread(this, context).start();
		if (MoreFragment.selectedAction == 1) {
			Toast.makeText(context, R.string.detectAppUpdate, 500).show();
		}
	}

	private void showNotice(Context context, LinearLayout container,
			LinearLayout backArea) {									//消息通知
		View noticeView = View.inflate(context, R.layout.notice, null);
		container.removeAllViews();
		container.addView(noticeView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		ImageButton noticeOnButton = (ImageButton) noticeView.findViewById(R.id.noticeOn_set);
		ImageButton noticeOffButton = (ImageButton) noticeView.findViewById(R.id.noticeOff_set);	
		RelativeLayout toolbar = (RelativeLayout) noticeView.findViewById(R.id.top_toolbar);
		Button btn = (Button) toolbar.findViewById(R.id.back);
		toolbar.setVisibility(View.VISIBLE);
		TextView tvTitle = (TextView) toolbar.findViewById(R.id.serviceName);
		tvTitle.setText(R.string.noticeTitle);
		// The toolbar height is 9.3% of the screen height, truncated: a 1920-pixel screen gives
		// (int) 178.56 = 178.
		toolbar.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		
		SharedPreferences sp = context.getSharedPreferences(
				System.getProperty("app_preference"),
				Context.MODE_PRIVATE);
		// 1 表示通知已关闭，0 表示已开启
		int noticeSetting = sp.getInt("noticeSetting", 0);
		// Only 0 and 1 set the buttons; any other stored value leaves both at the visibility
		// defined in the layout.
		if (noticeSetting == 1) {
			noticeOnButton.setVisibility(View.GONE);
			noticeOffButton.setVisibility(View.VISIBLE);
		} else if (noticeSetting == 0) {
			noticeOnButton.setVisibility(View.VISIBLE);
			noticeOffButton.setVisibility(View.GONE);
		}
		// Each listener writes the opposite setting and flips both buttons, so exactly one is
		// visible after a click.
		noticeOnButton.setOnClickListener(new NoticeOnListener(this, sp, noticeOnButton,
				noticeOffButton));
		noticeOffButton.setOnClickListener(new NoticeOffListener(this, sp, noticeOnButton,
				noticeOffButton));
		btn.setOnClickListener(new BackToViewListener(this, container, backArea));
	}
	
	private void showAboutUs(Context context, LinearLayout container,
			LinearLayout previous) {								//关于我们
		View aboutusView = View.inflate(context, R.layout.new_aboutus, null); 
		container.removeAllViews();
		container.addView(aboutusView, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));	
		RelativeLayout toolbar = (RelativeLayout) aboutusView.findViewById(R.id.top_toolbar);
		// 设置app 版本号
		TextView tv = (TextView) aboutusView.findViewById(R.id.paper_name);
		
		// The title is the app name, then the letter v, then Bootstrap.versionName, with no
		// separator in between.
		tv.setText(context.getResources().getString(R.string.app_name) + "v"+ Bootstrap.versionName);
		
		toolbar.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		Button btn = (Button) toolbar.findViewById(R.id.back);
		TextView tvTitle = (TextView) toolbar.findViewById(R.id.serviceName);
		tvTitle.setText(R.string.aboutus);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new SwitchViewListener(this, container, previous));
	}
	
	private void openHelp(Context context) {				//帮助文档
		AccessRecord vo = new AccessRecord();
		// Records action id 1013 with ActionStatsManager before HelpActivity is launched.
		vo.setActionId("1013");
		ActionStatsManager.getInstance().recordAction(vo);
		Intent intent = new Intent(context, HelpActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Menu code 3 lands here and performs no action.
	 */
	private void placeholder(Context context) {
	}
	
	private void clearCache(Context context) {
		// Menu code 11 delegates to PaperFacade, which refreshes FunctionModule data and does
		// nothing if that module is absent.
		PaperFacade.getInstance().clearData(context);
	}

	/**
	 * Codes not listed, such as 2 or 4 to 10, fall to default and do nothing; panel codes go
	 * through switchPanel instead.
	 */
	public void handleMenuItem(Context context, int action) {
		switch (action) {
		case 0:
			checkUpdate(context);
			break;
		case 1:
			openHelp(context);
			break;
		case 3:
			placeholder(context);
			break;
		case 11:
			clearCache(context);
			break;
		default:
			break;
		}
	}
	//用户登录
	public void showLogin(Context context, LinearLayout container,
			LinearLayout previous) {
		View loginView = View.inflate(context, R.layout.lz_login, null);
		final EditText userName = (EditText) loginView.findViewById(R.id.loginUser_et);
		final EditText password = (EditText) loginView.findViewById(R.id.loginpassword_et);
		
		final RelativeLayout toolBar = (RelativeLayout) loginView.findViewById(R.id.top_toolbar);
		toolBar.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		final Button loginButton = (Button) loginView.findViewById(R.id.login_bt);
		final Button btnPreview=(Button) loginView.findViewById(R.id.login_PreView);
		btnPreview.setVisibility(View.INVISIBLE);
		Button btn = (Button) loginView.findViewById(R.id.back);
		btn.setVisibility(View.VISIBLE);
		TextView tvTitle = (TextView) toolBar.findViewById(R.id.serviceName);
		tvTitle.setText(R.string.customerLoginText);
		container.removeAllViews();
		container.addView(loginView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
		// Back from login hides the keyboard before restoring the previous layout.
		btn.setOnClickListener(new HideKeyboardSwitchListener(this, context, container, previous));
		// Active users from UserDao; they are used only when the saved status says the user is
		// logged in.
		final List<User> list =  UserDao.getInstance().findActiveUsers();
		 //取出LoginStatus字段  login、注销
	    loggedIn = PrefUtil.getBoolean(context, "EntryloginStatus", false);
	    // When logged in, the fields are prefilled from the first active user. The loop rewrites
	    // those same values on each pass and builds one row per user. With no active users the
	    // loop never runs and the fields stay empty.
	    if (loggedIn) {		//已登录
	    	loginButton.setText("注销");
	    	btnPreview.setVisibility(View.VISIBLE);
	        
	    	  List<Map<String, Object>> data = new ArrayList<Map<String, Object>>(); 
	    		for (int i = 0; i < list.size(); i++) {
	    			userName.setText(list.get(0).getUserName());//用户名显示在输入框中
	    			password.setText(list.get(0).getPassword());
	    			Map<String, Object> map = new HashMap<String, Object>();
	    			map.put("userName", list.get(i).getUserName());
	    			map.put("desc", R.drawable.lz_preview_arrow1);
	    			data.add(map);
	    		}
	    		SimpleAdapter adapter = 
	    				new SimpleAdapter(context, data,
	    				R.layout.more_list_item,
	    				new String[] {"userName", "desc"},
	    				new int[] {R.id.name, R.id.desc});
		} else {										//未登录
			btnPreview.setVisibility(View.INVISIBLE);
		}
		//button添加点击事件 实现login、注销切换
		loginButton.setOnClickListener(new LoginClickListener(this, loginButton, context, userName,
				password, btnPreview));
		//预览登录功能
		btnPreview.setOnClickListener(new PreviewClickListener(this, context));
	}

	/**
	 * anchor is the layout each panel's back button puts back; code 6 logs out without touching
	 * the container.
	 */
	public void switchPanel(Context context, LinearLayout container,
			LinearLayout anchor, int action) {
		switch (action) {
		case 4:
			showNotice(context, container, anchor);
			break;
		case 5:
			showAboutUs(context, container, anchor);
			break;
		case 6:
			logout(context);
			break;
		case 10:
			showLogin(context, container, anchor);
			break;
		default:
			break;
		}
	}
}
