/*
 * Shows a news or weibo article. A title header holds the title, paper name and date; the body
 * sits in a paged ContentScrollViewGroup with a dot indicator; share and "see original" buttons
 * sit on top. onCreate reads the article fields with parseIntent and sets button visibility from
 * "whichpage", "type", "textHot" and a missing id. It then waits for the frame's global layout, so
 * ContentLayoutListener works with real sizes. parseIntent also writes the paper and volume ids
 * into AppConfig. showShareDialog builds a share statistic from AppConfig values before opening
 * the share popup.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.app.entry.dao.FavouriteDao;
import com.lz.activity.huaibei.app.entry.dao.PaperDao;
import com.lz.activity.huaibei.app.entry.view.DotView;
import com.lz.activity.huaibei.app.entry.view.ContentScrollViewGroup;
import com.lz.activity.huaibei.app.entry.widget.PartInPopup;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 显示新闻，微博 稿件详情的页面
 * 
 */
public class ContentActivity extends Activity implements GestureDetector.OnGestureListener {

	/**
	 * Static, so the value is shared by every ContentActivity instance.
	 */
	public static boolean isPreviewMode = false;// 判断分享是否用预览模式分享

	public boolean isCreated = true;
	int textSize = 0;

	/** Large screens lay the text out with more room around the image. */
	static boolean tabletMode = false;
	/** Left and right padding of the text pages, in pixels. */
	int textPadding = 0;
	/** The article picture once loaded; the gallery and zoom view open it. */
	Drawable pictureDrawable;

	private IWXAPI wxApi;

	private ImageButton shareButton;// 分享按钮
	private ImageButton seePlateButton;// 查看原版按钮

	TextView titleView;// 新闻标题
	private TextView paperNameView;// 报纸名称
	private TextView dateView;// 报纸日期

	ContentScrollViewGroup scrollView;// scrollerView的负载
	DotView pageControl;// ScrollControllBar
	private RelativeLayout frameLayout;// 稿件内容页面： 包含ScrollView控件 和 Ads频道广告
	Intent intent;
	private RelativeLayout adsLayout;
	View titleLayout;

	int titleLimit = 20;

	private FavouriteDao paperCache = FavouriteDao.getInstance();
	private PaperDao shareCache = PaperDao.getInstance();

	private boolean isDragging = false;

	/**
	 * This activity is the gesture listener. Every one of its callbacks returns false or does
	 * nothing.
	 */
	private GestureDetector gestureDetector = new GestureDetector(this);// 手势动作进行详细事件监听

	private ActionStatsManager favouriteCache = ActionStatsManager.getInstance();// 文章的用户行为统计管理类

	private String whichPage = null;// 当前显示的页面
	private boolean isFromPreview = false;// 当前上下文是否是预览中的显示页面逻辑中

	// 线程通信
	public Handler handler = new ContentHandler(this);

	Context context;// 上下文环境

	ProgressDialog progressDialog;

	/**
	 * 分享对话框
	 */
	private Drawable shareDrawable;// 分享图标
	private PartInPopup sharePopup = null;// 点击右上角分享图标后弹出的选项

	/**
	 * 根据当前浏览页面判断是否要显示原版按钮
	 * 
	 * @param type
	 * @return
	 */
	private String getButtonLabel(String type) {
		// The type decides the button label and the seePlateButton visibility. Any other type
		// falls back to the whichPage rules. onCreate calls this only for its visibility effects
		// and drops the returned label.
		String buttonLable = null;
		if (type.equals("paper")) {
			seePlateButton.setVisibility(View.VISIBLE);
			buttonLable = "查看原版";
		} else if (type.equals("net")) {
			seePlateButton.setVisibility(View.GONE);
			buttonLable = "查看链接";
		} else if (type.equals("news")) {
			seePlateButton.setVisibility(View.GONE);
			buttonLable = "来自快讯";
		} else {
			if (whichPage != null) {
				if (whichPage.equals("ContentDisplyer")) {
					if (isFromPreview) {
						shareButton.setVisibility(View.INVISIBLE);
					}
					seePlateButton.setVisibility(View.GONE);
				} else if (whichPage.equals("XiangyangTopicTask")) {
					seePlateButton.setVisibility(View.VISIBLE);
				}
			} else {
				seePlateButton.setVisibility(View.GONE);
			}
		}
		return buttonLable;
	}

	/**
	 * 处理程序分享
	 * 
	 * @param data
	 * @param screenView
	 */
	final void showShareDialog(Intent data, View screenView) {
		// Re-parsing the intent also resets whichPage, isFromPreview and the AppConfig ids as side
		// effects.
		String item[] = parseIntent(data);
		/**
		 * 统计分享数
		 */
		AccessRecord accessRecord = new AccessRecord();
		// The action id is a fixed code. The other fields come from AppConfig as they stand when
		// share is tapped.
		accessRecord.setActionId("1007");
		accessRecord.setProductId(AppConfig.paperId + "");
		accessRecord.setProduct(data.getStringExtra("paperName"));
		accessRecord.setVolumeId(AppConfig.vid + "");
		accessRecord.setVolume(AppConfig.volumeName);
		accessRecord.setPlateId(AppConfig.plateId + "");
		accessRecord.setPlate(AppConfig.plateName);
		accessRecord.setArticleId(AppConfig.articleId);
		accessRecord.setArticle(AppConfig.articleTitle);
		// The popup is created once, with the record and items from the first tap. Later taps only
		// show it again, so the record built above is not passed to it.
		if (sharePopup == null) {
			sharePopup = new PartInPopup(context, shareDrawable, wxApi, accessRecord, item, screenView);
			sharePopup.create();
		} else {
			sharePopup.show();
		}

	}

	/**
	 * 解析新闻列表界面传递过来的intent，并添加其他参数
	 * 
	 * @param intent
	 * @return New String
	 */
	String[] parseIntent(Intent intent) {
		// Slot layout: 0 id, 1 paperName, 2 title, 3 content, 4 url, 5 type, 6 paperId, 7 vid, 8
		// plateId, 9 imageUrl, 10 edition date, 11 textHot.
		String[] item = new String[12];

		item[0] = intent.getStringExtra("id");
		item[1] = intent.getStringExtra("paperName");
		item[2] = intent.getStringExtra("title");
		item[3] = intent.getStringExtra("content");
		item[4] = intent.getStringExtra("url");
		item[5] = intent.getStringExtra("type");
		String url = item[4];
		item[6] = intent.getStringExtra("paperId");
		// item[7] is always null here, so any url containing "productId" overwrites both ids. For
		// example, "x?productId=12&vid=34&k=1" gives "productId=12" cut to "12", and "vid=34" cut
		// to "34". The url needs productId before the first '&' and vid before the last '&';
		// otherwise a StringIndexOutOfBoundsException is thrown.
		if ((item[6] == null || item[7] == null) && url != null && url.contains("productId")) {
			item[6] = url.substring(url.indexOf("productId"), url.indexOf("&")).substring(10);
			item[7] = url.substring(url.indexOf("vid"), url.lastIndexOf("&")).substring(4);
		}
		// The literal text "null" is skipped. Any other non-numeric value throws a
		// NumberFormatException.
		if (item[6] != null && item[6].length() > 0 && !item[6].equals("null")) {
			AppConfig.paperId = Integer.parseInt(item[6]);
		}
		if (item[7] != null && item[7].length() > 0) {
			AppConfig.vid = Integer.parseInt(item[7]);
		}
		item[8] = intent.getStringExtra("plateId");
		item[9] = intent.getStringExtra("imageUrl");
		item[10] = intent.getStringExtra("volumel");// 电子报的日期
		item[11] = intent.getStringExtra("textHot");
		// These fields then decide the button rules in onCreate and getButtonLabel.
		whichPage = intent.getStringExtra("whichpage");
		isFromPreview = intent.getBooleanExtra("isformpreview", false);
		return item;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);
		isCreated = true;
		Logger.d("create content activity");
		context = ContentActivity.this;

		// This API instance is handed to the share popup.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

		textSize = context.getResources().getDimensionPixelSize(R.dimen.weibotextSize);
		// Large and xlarge screen size classes both count as tablet mode.
		tabletMode = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
		// 5% of the screen width. For example, 480 px gives 24 px.
		textPadding = (int) (ScreenMetrics.getInstance().getScreenWidth() * 0.05);

		// Inflated with no parent, so it is not attached to the window here.
		titleLayout = View.inflate(context, R.layout.content_title, null);

		scrollView = (ContentScrollViewGroup) this.findViewById(R.id.contentScrollView);// 内容
		pageControl = (DotView) this.findViewById(R.id.contentScrollControl);// 指示器
		pageControl.setBackgroundResource(R.drawable.nav_bg);
		frameLayout = (RelativeLayout) this.findViewById(R.id.contentFrame);// 显示内容layout
		adsLayout = (RelativeLayout) this.findViewById(R.id.contentAds);// 显示广告的的layout
		shareButton = (ImageButton) this.findViewById(R.id.shareBtn);
		seePlateButton = (ImageButton) this.findViewById(R.id.seeplateBtn);

		RelativeLayout topLayout = (RelativeLayout) this.findViewById(R.id.contentTitleLayout);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093d));
		topLayout.setLayoutParams(lp);
		topLayout.setBackgroundResource(R.drawable.nav_bg);

		Button backButton = (Button) this.findViewById(R.id.back);

		backButton.setOnClickListener(new ContentBackClickListener(this));// 为页面左上角后退按钮添加事件响应

		intent = getIntent();

		String items[] = parseIntent(intent);

		Log.d("hu", "whichpage = " + whichPage);
		// A missing id shows the see-original button and hides the channel ads. The steps below
		// can still change the button.
		if (items[0] == null) {
			seePlateButton.setVisibility(View.VISIBLE);
			adsLayout.setVisibility(View.GONE);
		}

		// A textHot value of "yes" hides the share button but keeps its space, because it uses
		// INVISIBLE rather than GONE.
		if (items[11] != null) {
			if (items[11].equals("yes")) {
				seePlateButton.setVisibility(View.VISIBLE);
				shareButton.setVisibility(View.INVISIBLE);

			}
		}

		// 分享事件监听
		shareButton.setOnClickListener(new ContentClickListener(this));

		// 查看原版按钮的监听事件
		seePlateButton.setOnClickListener(new DisplayClickListener(this));

		titleView = (TextView) titleLayout.findViewById(R.id.contentTitle);// 新闻内容标题
		// Requires the "title" extra. Titles of 20 or more characters keep their first 18 plus
		// "...". For example, 25 characters become 21. Newlines are removed after the cut, so the
		// text can end up shorter.
		if (items[2].length() >= 20) {
			titleView.setText(items[2].substring(0, 18).replace("\n", "") + "...");
		} else {
			titleView.setText(items[2].replace("\n", ""));
		}

		paperNameView = (TextView) titleLayout.findViewById(R.id.paperName);// 报纸名称
		paperNameView.setText(items[1]);

		dateView = (TextView) titleLayout.findViewById(R.id.date);
		// Without an edition date in the intent, the date shown is AppConfig.currentDate.
		if (items[10] != null) {
			dateView.setText(items[10]);
		} else {
			dateView.setText(AppConfig.currentDate);
		}
		// This resets the button; the whichPage rules and then the type rules decide its final
		// state. For example, a null whichPage with type "paper" hides it, then getButtonLabel
		// shows it again.
		seePlateButton.setVisibility(View.VISIBLE);

		if (whichPage == null) {
			seePlateButton.setVisibility(View.GONE);
		} else if (whichPage.equals("ContentDisplyer")) {
			seePlateButton.setVisibility(View.GONE);
			if (isFromPreview) {
				shareButton.setVisibility(View.INVISIBLE);
			}
		} else if (whichPage.equals("XiangyangTopicTask")) {
			seePlateButton.setVisibility(View.VISIBLE);
		} else if (whichPage.equals("favourite")) {
			seePlateButton.setVisibility(View.VISIBLE);
		}

		if (items[5] != null) {
			getButtonLabel(items[5]);
		}

		NetworkUtils.showLoading();

		ViewTreeObserver viewTreeObserver = frameLayout.getViewTreeObserver();
		// Page building is left until the frame has been laid out, when its size is known.
		viewTreeObserver.addOnGlobalLayoutListener(new ContentLayoutListener(this, items));
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismissed on pause so the popup does not stay over a screen that is leaving.
		if (sharePopup != null) {
			sharePopup.dismiss();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		// This activity does not override onNewIntent or call setIntent, so this is always the
		// intent that launched it.
		intent = getIntent();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the detector first, its result is ignored, and the return value
		// comes from the default handling.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
