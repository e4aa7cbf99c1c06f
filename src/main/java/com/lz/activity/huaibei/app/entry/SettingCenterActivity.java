/*
 * Builds the personal center screen: a toolbar with a back button, an avatar and name that lead to
 * login and administration, a sign-in button, and entries for member info, favourites, downloads,
 * activities, more and logout, each handled by a listener class holding this activity. onResume
 * reads the login flag and stored member id from preferences, then fills in the name, the run of
 * sign-in days and the state of the sign-in button.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.dao.PersonCenterMemberDao;
import com.lz.activity.huaibei.core.db.bean.PersonCenter_Member;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

/**
 * 个人中心
 */
public class SettingCenterActivity extends Activity {

	Context context;
	/** 容器: 收藏、更多等页面显示在其中 */
	ViewGroup rootView;
	PersonCenter_Member member;
	/**
	 * Set equal to member in every place where member is assigned.
	 */
	PersonCenter_Member userInfo;
	PersonCenterMemberDao memberDao;
	/** 检查更新的结果由 UpdateCheckThread 发到这里 */
	public Handler handler = new UpdateHandler(this);
	TextView nameView;
	Button signInButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		memberDao = PersonCenterMemberDao.getInstance();
		setContentView(R.layout.setting_center);
		rootView = (ViewGroup) findViewById(R.id.personalCenterContainer);

		View toolbar = findViewById(R.id.top_toolbar);
		toolbar.setLayoutParams(new LinearLayout.LayoutParams(-1,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		Button back = (Button) toolbar.findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(new SettingCenterCloseClickListener(this));
		((TextView) toolbar.findViewById(R.id.serviceName))
				.setText(R.string.hb_settingCenter);

		// 头像: 登录
		findViewById(R.id.avatar).setOnClickListener(
				new SettingCenterRegisterClickListener(this));
		nameView = (TextView) findViewById(R.id.member_name);
		nameView.setOnClickListener(new SettingCenterAdminClickListener(this));
		signInButton = (Button) findViewById(R.id.sign_in);
		signInButton.setOnClickListener(new SettingCenterSignInListener(this,
				signInButton));

		findViewById(R.id.member_info).setOnClickListener(
				new AdminManagerClickListener(this));
		findViewById(R.id.my_favourite).setOnClickListener(
				new FavouriteClickListener(this));
		findViewById(R.id.download_center).setOnClickListener(
				new DownloadCenterClickListener(this));
		findViewById(R.id.my_activity).setOnClickListener(
				new MyCenterClickListener(this));
		findViewById(R.id.more_entry).setOnClickListener(
				new MoreClickListener(this));
		findViewById(R.id.logout_bt).setOnClickListener(
				new LogoutClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Takes the member returned for request 502. onResume runs after this and replaces it with
		// the stored member when the login flag is set, or with null otherwise.
		if (requestCode == 502 && resultCode == RESULT_OK && data != null) {
			member = data.getParcelableExtra("member");
			userInfo = member;
		}
	}

	/**
	 * 按登录状态显示会员、签到及连续签到天数
	 */
	@Override
	protected void onResume() {
		super.onResume();
		TextView situation = (TextView) rootView.findViewById(R.id.situation);
		// The login state comes from the isUserLogin preference; the lookup by the stored id can
		// still give null when no record matches.
		if (PrefUtil.getBoolean(context, "isUserLogin", false)) {
			member = memberDao.findById(PrefUtil.getString(context,
					"PersonCenter_Member_Id"));
		} else {
			member = null;
		}
		userInfo = member;
		// With no member, the name asks the user to tap the avatar, the run of days is blank and
		// the sign-in button is hidden.
		if (member == null) {
			nameView.setText("点击头像登录");
			situation.setText("");
			signInButton.setVisibility(View.GONE);
			return;
		}
		// The real name is preferred; a null or empty real name falls back to memName.
		nameView.setText(member.realName != null && member.realName.length() > 0 ? member.realName
				: member.memName);
		// A null arrivedDays is shown as 0, for example 已连续签到:0天.
		situation.setText("已连续签到:"
				+ (member.arrivedDays == null ? "0" : member.arrivedDays) + "天");
		signInButton.setVisibility(View.VISIBLE);
		// Today's sign-in is a boolean preference keyed by the compact current date, so the button
		// shows 签到 again on each new day.
		signInButton.setText(PrefUtil.getBoolean(context,
				NetworkUtils.getCurrentDateCompact(), false) ? "已签到" : "签到");
	}
}
