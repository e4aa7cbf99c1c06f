/*
 * Shows one activity item in a WebView and lets the page open an enrolment form. onCreate builds
 * the views first. loadData then reads the NewsActivitys extra and the saved member, picks a URL
 * by the item's type and loads it with JavaScript on. It also registers an object named "demo"
 * whose clickOnAndroid call reaches showPopupWindow on the UI thread. The popup's name and phone
 * fields are prefilled from member, which onActivityResult can replace, while showPartInPopup
 * builds a sharing record from AppConfig globals and shows or toggles a single PartInPopup kept
 * for the activity's lifetime.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.dao.PersonCenterMemberDao;
import com.lz.activity.huaibei.app.entry.widget.PartInPopup;
import com.lz.activity.huaibei.app.service.NewsAcLifesParent;
import com.lz.activity.huaibei.app.service.NewsActivitys;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.db.bean.PersonCenter_Member;
import com.lz.activity.huaibei.core.image.Bootstrap;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityDetailFragment extends Activity {

	/* 微信 */
	private com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	private PartInPopup partInPopup = null;

	/**
	 * The record is rebuilt from the AppConfig globals on every call, but only the first call
	 * hands it, with item and holder, to a new PartInPopup. Later calls only toggle that popup, so
	 * their record, item and holder are dropped.
	 */
	final void showPartInPopup(NewsAcLifesParent item, View holder) {
		// 微信分享
		AccessRecord accessRecord = new AccessRecord();
		accessRecord.setActionId("1007");
		accessRecord.setUserId(AppConfig.userId + "");
		accessRecord.setUserName(AppConfig.userName + "");
		accessRecord.setAddress(AppConfig.address);
		accessRecord.setCityId(AppConfig.cityId + "");
		accessRecord.setUrl(AppConfig.url);
		accessRecord.setArticle(AppConfig.title);
		accessRecord.setImageUrl(AppConfig.imageUrl);
		if (partInPopup == null) {
			partInPopup = new PartInPopup(context, null, wxApi, accessRecord,
					item, holder);
			partInPopup.show();
		} else {
			partInPopup.toggle();
		}

	}

	Button backButton;
	ImageButton rightButton;
	TextView titleView;
	String newsId;
	String activityUrl;
	NewsActivitys news;
	Context context;
	WebView webView;
	PopupWindow popupWindow;
	EditText nameEdit;
	EditText phoneEdit;
	PersonCenter_Member member;
	View popupView;

	private void bindListeners() {

		backButton.setOnClickListener(new ActivityDetailBackListener(this));
		rightButton.setOnClickListener(new BackClickListener(this));
	}

	private void loadData() {
		// The member is looked up by the id saved in preferences and may be null. Type "2" then
		// uses an empty name in place of member.realName.
		member = PersonCenterMemberDao.getInstance().findById(
				PrefUtil.getString(context, "PersonCenter_Member_Id"));
		// The "newsActivitys" extra must be present, since its fields are read with no null check.
		news = this.getIntent().getParcelableExtra("newsActivitys");
		newsId = news.id;
		titleView.setText(news.title);

		// Type "1" appends the item's linkUrl to the detail base. Type "2" fills ENROLL_PARAMS
		// with the member's real name and then the news id, in that order. Any other type leaves
		// activityUrl unset, which is null on first creation.
		if (news.type.equals("1")) {
			activityUrl = UrlConstants.ACTIVITY_DETAIL + news.linkUrl;
		} else if (news.type.equals("2")) {
			ArrayList<String> params = new ArrayList<String>();
			params.add(member != null ? member.realName : "");
			params.add(newsId);
			activityUrl = UrlConstants.ENROLL_BASE
					+ NetworkUtils.fillPlaceholdersList(ApiPaths.ENROLL_PARAMS, params);
		}
		Logger.debug("activityUrl===" + activityUrl);

		// The cache is cleared before loading only on SDKs below Honeycomb.
		if (Bootstrap.sdkInt < Build.VERSION_CODES.HONEYCOMB) {
			webView.clearCache(true);
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		}
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new ActivityWebViewClient(this));
		webView.setSaveEnabled(false);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		 webView.getSettings().setJavaScriptEnabled(true);

		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.loadUrl(activityUrl);

		Logger.debug("webViewUrl:" + activityUrl);
		// Exposes the inner interface class to page scripts under the name "demo". Its
		// clickOnAndroid method opens showPopupWindow.
		webView.addJavascriptInterface(new ActivityDetailFragment$ActivityInterface(this), "demo");

	}

	private void initViews() {

		RelativeLayout topLayout = (RelativeLayout) this
				.findViewById(R.id.topic_toolbar);
		// Toolbar height is 9.3% of the screen width, truncated: a 720-pixel-wide screen gives 720
		// × 0.093 = 66.96, so 66 pixels.
		topLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) (ScreenMetrics.getInstance()
						.getScreenWidth() * 0.093)));
		titleView = (TextView) topLayout.findViewById((R.id.serviceName));
		rightButton = (ImageButton) topLayout.findViewById(R.id.right);
		rightButton.setVisibility(View.VISIBLE);
		backButton = (Button) topLayout.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		webView = (WebView) this.findViewById(R.id.webView);
	}

	protected void showPopupWindow() {
		// Each call builds a fresh PopupWindow and inflates a new view, replacing what
		// popupWindow, popupView, nameEdit and phoneEdit held before.
		popupWindow = new PopupWindow(context);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set because PopupWindow dismisses on outside touches only when
		// it has one.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupView = View.inflate(context,
				R.layout.popupwindow, null);
		popupWindow.setContentView(popupView);

		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 键盘向上弹起，收回
		// Placed at the bottom of the window holding webView, offset 10 pixels horizontally and 90
		// vertically.
		popupWindow.showAtLocation(webView, Gravity.BOTTOM, 10, 90);

		Button partInBtn = (Button) popupView.findViewById(R.id.btn_partIn);
		nameEdit = (EditText) popupView.findViewById(R.id.etName);
		phoneEdit = (EditText) popupView.findViewById(R.id.etPhone);

		// With no member found, both fields stay empty.
		if (member != null) {
			nameEdit.setText(member.realName);
			phoneEdit.setText(member.telPhone);
		}
		ImageButton cancleBtn = (ImageButton) popupView
				.findViewById(R.id.ibCancle);
		cancleBtn.setOnClickListener(new CancelClickListener(this));
		partInBtn.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * The pattern is anchored by ^ and $ and checked with matches(), so the whole string must fit.
	 * For example "13812345678" matches, while "12812345678" (second digit 2) and the ten-digit
	 * "1381234567" do not.
	 */
	public boolean isValidPhone(String phone) {

		String regex = "^[1][3,4,5,7,8][0-9]{9}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(phone);
		return m.matches();

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 502 returns a member, and a null data keeps the old one. The URL built in
		// loadData is not rebuilt, so a type "2" page still carries the earlier name.
		switch (requestCode) {
		case 502:
			if (data != null)// 显示用户信息
				member = data.getParcelableExtra("member");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.context = this;
		this.setContentView(R.layout.activity_detail);
		/* 微信分享 */
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

		// initViews must run first: loadData writes to titleView and webView, and bindListeners
		// sets listeners on the buttons it finds.
		initViews();
		loadData();
		bindListeners();
		super.onCreate(savedInstanceState);
	}

}
