/*
 * Builds a full-screen reading view for newspaper pages. It stacks a title bar on top, a footer on
 * the bottom and a web view between them, plus a popup summary window. The footer holds a minus
 * button, a seek bar and a plus button. The seek bar's progress is the index of the current plate:
 * nextPage and prePage step it, and setNameSelection copies the matching plate name into the title
 * label and into AppConfig. Only the two-argument constructor builds the views. Plate, volume,
 * paper and touch-point state set here is read back by the script bridge when the page calls into
 * Java.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.app.entry.view.MyWebView;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContentDisplyer extends RelativeLayout {
	private static final String SPERATOR = "/";
	private MyWebView displayer;
	private LinearLayout titleLayout;
	private Button back;
	private ImageButton scale;
	private LinearLayout footLayout;
	private ImageButton lock;
	private ImageButton plus;
	private ImageButton minus;
	private LayoutInflater inflater;
	private TextView currentPage, totalPage;
	private PopupWindow summaryWindow;
	/**
	 * True while the footer is visible; getBarImage reads it to pick the toggle button's image, so
	 * every change to the footer's visibility must update it as well.
	 */
	private boolean isShowing = true;
	private boolean isLocked = true;
	private boolean isHelpShow;
	private List childrens = new ArrayList();
	private TextView[] summary;
	SeekBar seekBar;
	OnCloseListener uiDelegate;
	ContentDelegate contentDelegate;
	private RelativeLayout displayLayout;
	Dialog plateDialog, volumeDialog;
	TextView name, version;
	private TextView alert;
	private LinearLayout summaryContent;
	private TextView summaryTitle;
	/**
	 * Set to the seek bar's progress after a step in nextPage or prePage. nextPage updates it only
	 * when a content delegate is set.
	 */
	int currentProgress = 0;
	private int currentVersion = 0;
	String url = null;
	/**
	 * Touch coordinates stored by whoever calls setX/setY. They are passed to the hot-region task
	 * when the page reports a numeric region id.
	 */
	private float x;
	private float y;
	String paperId;
	List magics;
	private Volume volumel;
	Plate plate;
	List volumeNames, plateNames;
	private String paperName = null;
	/**
	 * Used by the script bridge to record an article-open statistic.
	 */
	ActionStatsManager actionHandler = ActionStatsManager.getInstance();
	/**
	 * Field initializers run after super(context), so getContext() already returns the view's
	 * context here.
	 */
	ImageView helpImage = new ImageView(getContext());
	/**
	 * Forwarded as the "isformpreview" extra when an article is opened from this view.
	 */
	public boolean isfrompreview = false;

	/**
	 * Builds no child views, so displayer, seekBar and the labels stay null and most methods would
	 * fail.
	 */
	public ContentDisplyer(Context context) {
		super(context);
	}

	/**
	 * The back key handler calls uiDelegate, so it is expected to be non-null.
	 */
	public ContentDisplyer(Context context,OnCloseListener uiDelegate) {
		super(context);
		this.uiDelegate = uiDelegate;
		initialize();
	}

	// Exposes the page callbacks to the loaded page's script as "demo".
	@SuppressLint("JavascriptInterface") private void addInterface() {
		displayer.addJavascriptInterface(new WebViewAddJavaScript(this), "demo");
 
	}

	/**
	 * Shows the down-arrow image while the footer is shown and the up-arrow image while it is
	 * hidden.
	 */
	private int getBarImage() {
		return isShowing ? R.drawable.bardown : R.drawable.barup;
	}

	/**
	 * The order of steps matters: the display area is placed BELOW the title bar's id and ABOVE
	 * the footer's id, so both bars must already exist and carry their ids.
	 */
	private void initialize() {
		if (inflater == null) {
			inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}
		this.setGravity(Gravity.CENTER);
		initializeTitleLayout();
		initializeFootLayout();
		initializeDisplayerView();
		initializeSummaryWindow();
		initializeChildViews();

		this.setFocusable(true);
	 
	}

	private void initializeChildViews() {
	 
	}

	/**
	 * Guarded by a null check, so repeated calls build the web view only once.
	 */
	private void initializeDisplayerView() {
		if (displayer == null) {
			displayer = new MyWebView(getContext(),this);
			// Ids 1 (title) and 3 (footer) are set by hand on the sibling bars so the
			// RelativeLayout rules can refer to them.
			displayer.setId(2);
			displayLayout = new RelativeLayout(getContext());
			displayLayout.addView(displayer, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			scale = new ImageButton(getContext());
			scale.setBackgroundResource(getBarImage());
			scale.setOnClickListener(new ScaleClickListener(this));
			// The toggle button is sized from the screen. On a 1080×1920 screen it is
			// (int)(1080×0.156)=168 px wide and (int)(1920×0.055)=105 px high.
			LayoutParams lp = new LayoutParams((int) (ScreenMetrics.getInstance()
					.getScreenWidth() * 0.156),
					(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.055));
			// -1 is RelativeLayout.TRUE, which pins the button to the bottom-right corner over the
			// web view.
			lp.addRule(ALIGN_PARENT_RIGHT, -1);
			lp.addRule(ALIGN_PARENT_BOTTOM, -1);
			lp.setMargins(0, 0, 20, 0);
			scale.setLayoutParams(lp);
			displayLayout.addView(scale);
			LayoutParams lpTemp = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
			lpTemp.addRule(BELOW, titleLayout.getId());
			lpTemp.addRule(ABOVE, footLayout.getId());
			displayLayout.setLayoutParams(lpTemp);
			this.addView(displayLayout);

			WebSettings ws = displayer.getSettings();
			ws.setBuiltInZoomControls(true);

			ws.setSupportZoom(true);

			// Uses any cached copy, even a stale one, and goes to the network only when nothing is
			// cached.
			ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

			ws.setUseWideViewPort(true);

			ws.setLoadsImagesAutomatically(true);

			// Script must be enabled for the page to reach the "demo" bridge added below.
			ws.setJavaScriptEnabled(true);

			ws.setPluginState(WebSettings.PluginState.ON);

			ws.setJavaScriptCanOpenWindowsAutomatically(true);

			ws.setDefaultTextEncodingName("utf-8");

			ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

			ws.setLightTouchEnabled(true);
			ws.setSaveFormData(false);
			ws.setSavePassword(false);
			ws.setLoadWithOverviewMode(true);
			ws.setNeedInitialFocus(false);
			ws.setSupportMultipleWindows(true);
			ws.setAppCacheEnabled(true);
			ws.setDatabaseEnabled(true);
			ws.setDomStorageEnabled(true);
			// Added last, once the web view exists.
			this.addInterface();
		}
	}
 	/**
 	 * The footer is 10.5% of the screen height, e.g. (int)(1920×0.105)=201 px, and is pinned to
 	 * the bottom.
 	 */
 	private void initializeFootLayout() {
		if (footLayout == null) {
			footLayout = new LinearLayout(getContext());
			footLayout.setOrientation(LinearLayout.HORIZONTAL);
			footLayout
					.setBackgroundResource(R.drawable.lz_seekbarbg_bottom_bar);
			// The display area's ABOVE rule refers to this id.
			footLayout.setId(3);
			RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, (int) (ScreenMetrics
							.getInstance().getScreenHeight() * 0.105));
			relativeLayoutParams.addRule(ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			footLayout.setLayoutParams(relativeLayoutParams);

			footLayout.setGravity(Gravity.CENTER);
			this.addView(footLayout);

			minus = new ImageButton(getContext());
			minus.setBackgroundResource(R.drawable.minus);
			minus.setOnClickListener(new MinusClickListener(this));
			minus.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (ScreenMetrics.getInstance().getScreenWidth() * 0.1),
					(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.048)));

			// The seek bar is 65% of the screen width. Its progress is the plate index that
			// nextPage, prePage and setVolumeSelection move.
			seekBar = new SeekBar(getContext());
 			Drawable d = getResources().getDrawable(R.drawable.seekbar_define_style);
			seekBar.setProgressDrawable(d);
			seekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_radio));
			seekBar.setThumbOffset(0);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
					(int) (ScreenMetrics.getInstance().getScreenWidth() * 0.65),
					LayoutParams.WRAP_CONTENT);
			p.setMargins(18, 0, 18, 0);
			seekBar.setLayoutParams(p);
			// Both listeners get this view, so seeking can drive the same plate-switching state as
			// the plus and minus buttons.
			seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
			seekBar.setOnTouchListener(new SeekBarTouchListener(this));

			plus = new ImageButton(getContext());
			plus.setBackgroundResource(R.drawable.plus);
			plus.setOnClickListener(new PlusClickListener(this));
			plus.setLayoutParams(new LinearLayout.LayoutParams(
					(int) (ScreenMetrics.getInstance().getScreenWidth() * 0.1),
					(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.048)));


			// Children are added left to right: minus, seek bar, plus.
			footLayout.addView(minus);
			footLayout.addView(seekBar);
			footLayout.addView(plus);

		}
	}

	/**
	 * The content is built once and kept. Callers fill the title, counters and six lines through
	 * the getters.
	 */
	private void initializeSummaryWindow() {
		if (summaryWindow == null) {
			LinearLayout lLayout = new LinearLayout(getContext());

			lLayout.setGravity(Gravity.CENTER);
			// Layout weight 2 here against weight 1 for the page counter, so the title takes two
			// thirds of the spare row width.
			LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 2);
			lLayout.setLayoutParams(lParams);

			summaryTitle = new TextView(getContext());
			summaryTitle.setTextAppearance(getContext(),
					android.R.attr.textAppearanceLarge);
			summaryTitle.setPadding(15, 15, 15, 0);
			// Placeholder text that stays until a caller sets real text through getSummaryTitle.
			summaryTitle.setText("test");
			summaryTitle.setTextColor(Color.WHITE);
			lLayout.addView(summaryTitle);

			LinearLayout lLayout1 = new LinearLayout(getContext());
			lLayout1.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
			lLayout1.setLayoutParams(lParams1);

			currentPage = new TextView(getContext());
			currentPage.setTextAppearance(getContext(),
					android.R.attr.textAppearanceLarge);
			currentPage.setPadding(15, 15, 0, 0);
			currentPage.setText("1");
			currentPage.setTextColor(Color.WHITE);

			TextView totalSp = new TextView(getContext());
			totalSp.setTextAppearance(getContext(),
					android.R.attr.textAppearanceLarge);
			totalSp.setPadding(0, 15, 0, 0);
			// The current and total page numbers are separate TextViews with this "/" between
			// them, e.g. "1/5".
			totalSp.setText(SPERATOR);
			totalSp.setTextColor(Color.WHITE);

			totalPage = new TextView(getContext());
			totalPage.setTextAppearance(getContext(),
					android.R.attr.textAppearanceLarge);
			totalPage.setPadding(0, 15, 15, 0);
			totalPage.setText("5");
			totalPage.setTextColor(Color.WHITE);

			lLayout1.addView(currentPage);
			lLayout1.addView(totalSp);
			lLayout1.addView(totalPage);

			summary = new TextView[6];
			summaryContent = new LinearLayout(getContext());
			summaryContent.setOrientation(LinearLayout.VERTICAL);
			LinearLayout lLayout2 = new LinearLayout(getContext());
			lLayout2.setOrientation(LinearLayout.HORIZONTAL);
			lLayout2.addView(lLayout);
			lLayout2.addView(lLayout1);
			summaryContent.addView(lLayout2);
			LinearLayout lLayout3 = new LinearLayout(getContext());
			lLayout3.setOrientation(LinearLayout.VERTICAL);
			lLayout3.setPadding(5, 10, 10, 5);
			// Assigning the loop variable does not store into the array, so the explicit summary[i
			// - 1] store is what fills the six slots.
			int i = 0;
			for (TextView textView : summary) {
				textView = new TextView(getContext());
				i++;
				summary[i - 1] = textView;
				textView.setTextAppearance(getContext(),
						android.R.attr.textAppearanceLarge);
				textView.setPadding(0, 0, 0, 5);
				textView.setText("> test");
				textView.setTextColor(Color.WHITE);
				lLayout3.addView(textView);
			}
			summaryContent.addView(lLayout3);

			summaryContent.setBackgroundResource(R.drawable.bg_summary);
			// The popup is 80% of the screen width and as tall as its content. It is shown by
			// showSummary and dismissed by closeSummary.
			summaryWindow = new PopupWindow(summaryContent,
					(int) (ScreenMetrics.getInstance().getScreenWidth() * 0.8),
					LayoutParams.WRAP_CONTENT);

		}
	}

	/**
	 * The title bar is 9.3% of the screen height, e.g. (int)(1920×0.093)=178 px. It carries id 1
	 * for the display area's BELOW rule.
	 */
	private void initializeTitleLayout() {
		if (titleLayout == null) {

			titleLayout = new LinearLayout(getContext());
			titleLayout.setBackgroundResource(R.drawable.nav_bg);
			titleLayout.setId(1);
			RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, (int) (ScreenMetrics
							.getInstance().getScreenHeight() * 0.093));
			relativeLayoutParams.addRule(ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			titleLayout.setLayoutParams(relativeLayoutParams);
			addView(titleLayout);

			RelativeLayout rl = new RelativeLayout(getContext());
			rl.setGravity(Gravity.CENTER_VERTICAL);
			
			// Inflated without a parent, so its layout params are built here from dimension
			// resources.
			back = (Button) LayoutInflater.from(getContext()).inflate(R.layout.view_back_button, null);
			back.setOnClickListener(new BackClickListener(this));
			RelativeLayout.LayoutParams rplp = new RelativeLayout.LayoutParams(
					(int)this.getContext().getResources().getDimension(R.dimen.backwidth),
					(int)this.getContext().getResources().getDimension(R.dimen.dialog_title_height));
			rplp.addRule(ALIGN_LEFT,-1);
			rplp.addRule(CENTER_VERTICAL);
			back.setLayoutParams(rplp);
			back.setId(1);
			rl.addView(back);
			

			// The alert button is built here but never attached to the title bar.
			LinearLayout llLayout = new LinearLayout(getContext());
			llLayout.setGravity(Gravity.CENTER);
			llLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
			alert = new TextView(getContext());
			alert.setVisibility(INVISIBLE);
			alert.setGravity(Gravity.CENTER);
			alert.setBackgroundResource(R.drawable.bg_button);
			alert.setTextColor(Color.BLACK);
			alert.setText("快讯");
			alert.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,  (int) (ScreenMetrics
							.getInstance().getScreenHeight() * 0.056)));
			llLayout.addView(alert);
			alert.setOnClickListener(new AlertClickListener(this));
 			
			
			// The label for the current plate name. setNameSelection writes its text and stores
			// the plate index as its tag.
			name = new TextView(getContext());
			name.setLines(1);
			name.setGravity(Gravity.CENTER);
			name.setBackgroundResource(R.drawable.bg_button);
			name.setTextColor(Color.WHITE);
			name.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,  (int) (ScreenMetrics
							.getInstance().getScreenHeight() * 0.056)));
			name.setOnClickListener(new NameClickListener(this));
			
			// The variable is reused for a new right-aligned container that holds the name and
			// version labels.
			llLayout = new LinearLayout(getContext());
			llLayout.setGravity(Gravity.CENTER_VERTICAL);
			RelativeLayout.LayoutParams llLayout_rlp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			llLayout_rlp.addRule(ALIGN_PARENT_RIGHT,-1);
			llLayout_rlp.addRule(CENTER_VERTICAL);
			llLayout.setLayoutParams(llLayout_rlp);

			// The label for the current volume. setVolumeSelection writes its text and stores the
			// volume index as its tag.
			version = new TextView(getContext());
			version.setLines(1);
			version.setGravity(Gravity.CENTER);
			version.setBackgroundResource(R.drawable.bg_button);
			version.setTextColor(Color.WHITE);
			version.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,  (int) (ScreenMetrics
							.getInstance().getScreenHeight() * 0.056)));

			llLayout.addView(name);
			llLayout.addView(version);
			
			version.setOnClickListener(new VersionClickListener(this));
			rl.addView(llLayout);
			titleLayout.addView(rl,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		}
	}

	/**
	 * Toggles the footer between shown and GONE, keeps isShowing in step and swaps the toggle
	 * image to match.
	 */
	final synchronized void measurePopupWindow() {
		if (footLayout != null && footLayout.getVisibility() == VISIBLE) {
			footLayout.setVisibility(GONE);
			isShowing = false;
		} else {
			footLayout.setVisibility(VISIBLE);
			isShowing = true;
		}
		scale.setBackgroundResource(getBarImage());
	}

	/**
	 * Requests focus so that onKeyDown receives the back key. It also brings the footer back if it
	 * was hidden.
	 */
	public void callback() {
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		if (footLayout != null && footLayout.getVisibility() == GONE) {
			if (footLayout != null && footLayout.getVisibility() == GONE) {
				footLayout.setVisibility(VISIBLE);
				isShowing = true;
				scale.setBackgroundResource(getBarImage());
			}
		}
	}

		 

	/**
	 * Does nothing when the popup is not showing.
	 */
	public void closeSummary() {

		if (summaryWindow != null && summaryWindow.isShowing()) {
			summaryWindow.dismiss();
		}
	}

	/**
	 * After its own drawing, draws every view held in childrens onto the same canvas.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Iterator iterator = childrens.iterator(); iterator.hasNext();) {
			View element = (View) iterator.next();
			Logger.debug("draw childrens : " + element.toString());
			element.draw(canvas);
		}

	}

	public void closeToolbars() {

	}

	public TextView getCurrentPage() {
		return currentPage;
	}

	public List getMagics() {
		return magics;
	}

	public TextView getName() {
		return name;
	}

	public String getPaperId() {
		return paperId;
	}

	public String getPaperName() {
		return paperName;
	}

	public Plate getPlate() {
		return plate;
	}

	public List getPlateNames() {
		return plateNames;
	}

	public SeekBar getSeekBar() {
		return seekBar;
	}

	public TextView[] getSummary() {
		return summary;
	}

	public LinearLayout getSummaryContent() {
		return summaryContent;
	}

	public TextView getSummaryTitle() {
		return summaryTitle;
	}

	public TextView getTotalPage() {
		return totalPage;
	}

	public String getUrl() {
		return url;
	}

	public TextView getVersion() {
		return version;
	}

	public List getVolumeNames() {
		return volumeNames;
	}

	public Volume getVolumel() {
		return volumel;
	}

	public MyWebView getWebView() {
		return displayer;
	}

	/**
	 * Overrides View.getX/setX and getY/setY, so these return the stored touch point rather than
	 * the view's position.
	 */
	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
	
	/**
	 * The overlay is shown only when the stored "article_clicked" value is "no" (absent counts as
	 * "no") and AppConfig.isHelpPending is true. The preferences file name comes from the
	 * "app_preference" system property.
	 */
	public void initializeHelpView() {
 		SharedPreferences s = getContext().getSharedPreferences(System
				.getProperty("app_preference"), 0);
		if (s.getString("article_clicked", "no").equals("no")&&AppConfig.isHelpPending) {
			InputStream is;
			try {
				is = getResources().getAssets().open("help4.png");
				// Setting the drawable as the background keeps a strong reference, so the soft
				// reference does not let it be reclaimed while shown.
				SoftReference<BitmapDrawable> image = new SoftReference<BitmapDrawable>(
						new BitmapDrawable(is));
 				helpImage.setBackgroundDrawable(image
						.get());
				// Alpha 220 of 255 keeps the overlay slightly see-through.
				helpImage.getBackground().setAlpha(220);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Removed first because adding a view that already has a parent throws
			// IllegalStateException.
			removeView(helpImage);
			// -1 for both width and height is MATCH_PARENT, so the overlay covers the whole view.
			this.addView(helpImage, -1, -1);
 			// The count lives in a static field for the life of the process. Starting from 0, the
 			// seventh showing reaches 7 and persists "yes".
 			AppConfig.helpShowCount++;
			AppConfig.isHelpPending = true;
			helpImage.setOnClickListener(new HelpClickListener(this));
			// After enough showings the help overlay is marked as seen.
			if (AppConfig.helpShowCount >= 7) {
				SharedPreferences.Editor e = s.edit();
				e.putString("article_clicked", "yes");
				e.commit();
				AppConfig.isHelpPending = false;
			}
		} else {
			removeView(helpImage);
		}
	
	}

	/**
	 * Resumes the web view before loading because release pauses it.
	 */
	public void loadUrl(String url) {
		displayer.onResume();
		displayer.loadUrl(url);
		

 	}

	/**
	 * At the last plate it only shows a toast. For example, with max 4 and progress 4 nothing
	 * moves; with progress 2 it moves to 3, shows plate 3's name and notifies the delegate.
	 */
	public void nextPage() {
		if (seekBar.getProgress() == seekBar.getMax()) {
			Toast.makeText(getContext(), R.string.leastPage, 500).show();
		} else {

			if (seekBar != null) {
				seekBar.setProgress(seekBar.getProgress() + 1);
			}
			this.setNameSelection(seekBar.getProgress());
			if (contentDelegate != null) {
				contentDelegate.onContentClick();
				currentProgress = seekBar.getProgress();
			}
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			uiDelegate.showUi(getContext());

			break;
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}


	/**
	 * At progress 0 it only shows a toast. Otherwise it steps back one plate, updates the name and
	 * tells the delegate the summary closed.
	 */
	public void prePage() {
		if (seekBar.getProgress() == 0) {
			Toast.makeText(getContext(), R.string.firstPage, 500).show();
		} else {
			if (seekBar != null) {
				seekBar.setProgress(seekBar.getProgress() - 1);
			}
			this.setNameSelection(seekBar.getProgress());
			contentDelegate.onSummaryClosed();

			currentProgress = seekBar.getProgress();
		}
	}


	/**
	 * Pauses the web view and clears its cache, including disk files (true). loadUrl resumes it
	 * afterwards.
	 */
	public void release() {
		displayer.onPause();
		displayer.clearCache(true);
		displayer.clearView();
		displayer.destroyDrawingCache();

		
	}

	public void setContentDelegate(ContentDelegate contentDelegate) {
		this.contentDelegate = contentDelegate;
	}

	public void setMagics(List magics) {
		this.magics = magics;
	}

	/**
	 * i indexes plateNames and must be below its size. The same name goes to the label and to
	 * AppConfig.plateName, and the index is kept as the label's tag.
	 */
	public void setNameSelection(int i) {
		if (plateNames != null) {
			if (plateNames.size() > 0) {
				name.setTag(i);
				name.setText((CharSequence) plateNames.get(i));
				AppConfig.plateName = (String) plateNames.get(i);
			}
		}
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
		Logger.debug("set paper name:" + paperName);
	}

	/**
	 * plate must be non-null, because its id and name are copied at once into AppConfig for later
	 * statistics records.
	 */
	public void setPlate(Plate plate) {
		this.plate = plate;
		AppConfig.plateId = plate.getId();
		AppConfig.plateName = plate.getName();
		Logger.debug("content displayer widget set plate :" + plate.getId());
	}

	/**
	 * Stores the paper id, the plate names indexed by seek bar progress, and the list kept as
	 * magics.
	 */
	public void setPlateNames(String paperId, List names, List magics) {
		this.setPaperId(paperId);
		this.plateNames = names;
		setMagics(magics);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVolumeNames(List versions) {
		this.volumeNames = versions;
	}

	/**
	 * Switching volume resets the seek bar to plate 0. The name label is left for setNameSelection
	 * to update.
	 */
	public void setVolumeSelection(int position) {
		if (volumeNames != null) {
			if (volumeNames.size() > 0) {
				version.setText((CharSequence) volumeNames.get(position));
				version.setTag(position);
				AppConfig.volumeName = (String) volumeNames.get(position);
				seekBar.setProgress(0);
			}
		}

	}

	public void setVolumel(Volume volumel) {
		this.volumel = volumel;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	/**
	 * Anchors the popup at the bottom, lifted by the footer's height so it sits above the footer.
	 */
	public void showSummary() {
		if (summaryWindow != null && !summaryWindow.isShowing()) {
			summaryWindow.showAtLocation(displayLayout, Gravity.BOTTOM, 0,
					footLayout.getHeight());

		}
	}

}
