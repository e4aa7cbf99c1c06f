/*
 * Shows one merchant's details (picture, name, phone, address and introduction), taken from the
 * intent extras. onCreate adds the activity to a shared list kept in the cache, then lets
 * BaseActivity run initViews, loadData and initListeners in that order. loadData fills the views
 * and asks DiskImageLoader for the picture with an ImageLoadedCallback. If a drawable comes back
 * at once, it is scaled to the screen width. The "source" extra decides which listeners the cancel
 * and dial buttons get.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.Convenience;
import com.lz.activity.huaibei.core.image.DiskImageLoader;
import com.lz.activity.huaibei.core.image.NetImageLoader;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * 子项目列表点击后打到的商家详情显示页面
 * 
 */
public class AdvertisementDetailActivity extends BaseActivity {

	private RelativeLayout topLayout;// top bar
	LinearLayout contentLayout;// 内容部分布局
	private Button cancelButton;
	private ImageView adImage;
	private TextView titleView, productNameView, telNumView, telView, introView;
	private Button dialButton;
	private NetImageLoader imageLoader;
	private Convenience advertisement;// 子项目条目
	/**
	 * Read from the "source" extra. A value of 0 or 1 chooses the button wiring in initListeners;
	 * any other value leaves both buttons without listeners.
	 */
	private int source;

	@Override
	protected void initViews() {
		imageLoader = NetImageLoader.getInstance();
		cancelButton = (Button) findViewById(R.id.ads_detail_cancel);
		dialButton = (Button) findViewById(R.id.ads_detail_dial);
		titleView = (TextView) findViewById(R.id.ads_detail_title);
		adImage = (ImageView) findViewById(R.id.ads_detail_pic);
		productNameView = (TextView) findViewById(R.id.ads_detail_productname);
		telNumView = (TextView) findViewById(R.id.ads_detail_telnum);
		telView = (TextView) findViewById(R.id.ads_detail_tel);
		introView = (TextView) findViewById(R.id.ads_detail_Introduction);

		// 设置顶部区域高度栏的高度
		topLayout = (RelativeLayout) findViewById(R.id.ads_detail_top);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093d));
		topLayout.setLayoutParams(lp);
		topLayout.setBackgroundResource(R.drawable.nav_bg);

		contentLayout = (LinearLayout) findViewById(R.id.ads_detail_content);
	}

	@Override
	protected void loadData() {
		// 获取上一个页面传递过来的子条目数据
		Bundle bundle = getIntent().getExtras();
		// Requires intent extras that contain "AdvertisementItem". A null bundle or a missing item
		// ends in a NullPointerException further down.
		advertisement = bundle.getParcelable("AdvertisementItem");
		// getInt returns 0 when the key is absent, so a missing source behaves like source 0.
		source = bundle.getInt("source");
		/** 上一个界面传递过来父条目的名称显示到该界面的标题处 **/
		titleView.setText(bundle.getString("titleName"));

		/** 填充数据 **/
		String url = advertisement.imageUrl;
		// The view holds the URL as its tag and shows the placeholder until a picture is set.
		adImage.setTag(url);
		adImage.setImageResource(R.drawable.topic);

		productNameView.setText(advertisement.name);
		// A null or empty phone number leaves telView with its layout text.
		if (advertisement.tel != null && advertisement.tel.length() > 0) {
			telView.setText("电话：" + advertisement.tel);
		}
		introView.setText(advertisement.introduction);
		// String concatenation turns a null address into the text "null" after the label.
		telNumView.setText("地址：" + advertisement.address);

		// A non-null return is scaled immediately. On null, the placeholder stays and the callback
		// is left to deliver the image.
		Drawable drawable = DiskImageLoader.getInstance().loadAsync(url, new ImageLoadedCallback(this));
		if (drawable == null) {
			adImage.setImageResource(R.drawable.topic);
		} else {
			scaleImageToScreen(adImage, drawable);
		}
		// Message code 2 goes to the shared BaseActivityHandler.
		handler.sendEmptyMessage(2);
	}

	/**
	 * 根据屏幕的宽度对图片进行扩大或者缩小
	 * 
	 * @param imageView
	 * @param drawable
	 */
	final void scaleImageToScreen(ImageView imageView, Drawable drawable) {
		// This cast assumes a BitmapDrawable; any other Drawable type throws a ClassCastException.
		BitmapDrawable bmpDraw = (BitmapDrawable) drawable;
		int width = bmpDraw.getBitmap().getWidth();
		int height = bmpDraw.getBitmap().getHeight();
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Keeps the aspect ratio at full screen width. For example, a 400x300 bitmap on a 720 px
		// wide screen gives 300*720/400 = 540. Multiplying before dividing keeps precision, and a
		// bitmap width of 0 would throw an ArithmeticException.
		int scaledHeight = height * screenWidth / width;
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(screenWidth, scaledHeight);
		imageView.setLayoutParams(layoutParam);
		imageView.setImageDrawable(drawable);
	}

	@Override
	protected void initListeners() {
		// Source 0 wires only the cancel button. Source 1 wires dial and cancel with different
		// listeners.
		if (source == 0) {
			cancelButton.setOnClickListener(new CloseStoreDetailsListener(this));
		} else if (source == 1) {
			dialButton.setOnClickListener(new AdvertisementFinishListener(this));
			cancelButton.setOnClickListener(new CloseAllDetailsListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.palm_ads_detail);
		// Every instance adds itself to one shared list stored under
		// "AdvertisementDetailActivity". The first instance creates the list and puts it in the
		// cache; later ones append to it. This class never removes entries.
		List<Activity> activityList = (List<Activity>) cacheService.getCache().get("AdvertisementDetailActivity");
		if (activityList != null) {
			activityList.add(this);
		} else {
			activityList = new ArrayList<Activity>();
			activityList.add(this);
			cacheService.getCache().put("AdvertisementDetailActivity", activityList);
		}
		// Called after setContentView so that initViews, run from the base onCreate, can find the
		// views.
		super.onCreate(savedInstanceState);
	}
}
