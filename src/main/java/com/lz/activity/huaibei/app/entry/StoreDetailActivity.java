/*
 * Shows one store's details. initViews looks up the header, picture, verification and text views,
 * loadData reads a StoreItem parcel from the launching intent and starts LoadStoreDetailTask with
 * this activity, and the cancel button gets a CloseStoreActivitiesListener. The view fields and
 * storeItem are package-visible, so same-package helpers built with this activity can reach them.
 * Each instance also records itself in a shared list that cacheService's store keeps under the key
 * StoreDetailActivity.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.StoreItem;
import com.lz.activity.huaibei.core.image.NetImageLoader;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailActivity extends BaseActivity {
	private Button cancelButton;
	ImageView shopPicView;
	TextView shopNameView;
	TextView areaView;
	TextView telNumView;
	TextView addressView;
	TextView introductionView;
	StoreItem storeItem;
	RelativeLayout childViewParent;
	private RelativeLayout topLayout;
	RelativeLayout contentLayout;
	NetImageLoader imageLoader;
	ImageView verifyImage;
	TextView verifyText;

	@Override
	protected void initViews() {
		imageLoader = NetImageLoader.getInstance();
		this.cancelButton = (Button) findViewById(R.id.df_hg_cancel);
		this.shopPicView = (ImageView) findViewById(R.id.df_hg_pic);
		this.shopNameView = (TextView) findViewById(R.id.df_hg_shopname);
		this.verifyImage = (ImageView) findViewById(R.id.imgIsverify);
		this.verifyText = (TextView) findViewById(R.id.textIsverify);
		this.areaView = (TextView) findViewById(R.id.df_hg_area);
		this.telNumView = (TextView) findViewById(R.id.df_hg_telnum);
		this.addressView = (TextView) findViewById(R.id.df_hg_addrcontent);
		this.introductionView = (TextView) findViewById(R.id.df_hg_Introduction);
		childViewParent = (RelativeLayout) findViewById(R.id.childViewParent);
		this.topLayout = (RelativeLayout) findViewById(R.id.df_hg_top);
		// The top bar is 9.3% of the screen height, truncated to int. On a 1920-pixel-high screen
		// that is 178 pixels.
		this.topLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, (int) (ScreenMetrics
						.getInstance().getScreenHeight() * 0.093)));
		this.topLayout.setBackgroundColor(getResources().getColor(R.color.titleColor));
		contentLayout = (RelativeLayout) findViewById(R.id.df_hg_content);

	}

	@Override
	protected void loadData() {
		// getExtras() is used without a null check, so the activity must be started with extras
		// holding a StoreItem parcelable under the key StoreItem. The item is read before the task
		// starts.
		storeItem = (StoreItem) getIntent().getExtras().getParcelable("StoreItem");
		new LoadStoreDetailTask(this).execute();

	}

	@Override
	protected void initListeners() {
		this.cancelButton.setOnClickListener(new CloseStoreActivitiesListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.palm_store_detail);
		// Every created instance is appended to one list kept under StoreDetailActivity. The list
		// is created on first use, and nothing in this class removes entries, so it grows by one
		// for each onCreate.
		List<StoreDetailActivity> localactivities = (List<StoreDetailActivity>) cacheService.getStore().get(
				"StoreDetailActivity");
		if (localactivities != null) {
			localactivities.add(this);
		} else {
			List<StoreDetailActivity> detailActivities = new ArrayList<StoreDetailActivity>();
			detailActivities.add(this);
			cacheService.getStore().put("StoreDetailActivity", detailActivities);
		}
		super.onCreate(savedInstanceState);
	}

}
