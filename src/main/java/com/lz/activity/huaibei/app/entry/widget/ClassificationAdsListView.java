/*
 * Builds a vertical column of advertisement rows, one for each AdvertisementItem in the list given
 * to the constructor. Each row is inflated from a layout, sized to 12% of the screen height and
 * filled with the item's name, summary and dateAddress. Its image comes from NetImageLoader, or is
 * the default topic icon. Each row is tagged with its item and gets an ItemClickListener; that
 * listener and ImageLoadCallback both receive this view. Rows are built only once, in the
 * constructor, so the list must be passed there.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.AdvertisementItem;
import com.lz.activity.huaibei.core.image.NetImageLoader;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.List;

/**
 * 类别广告列表
 */
public class ClassificationAdsListView extends LinearLayout {
	private List adItems;
	private Context context;
	private NetImageLoader imageLoader;
	ClassificationAdsListViewDelegate delegate;

	/**
	 * Inflating from XML leaves context, adItems and imageLoader null and builds no rows.
	 */
	public ClassificationAdsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClassificationAdsListView(Context context,  List adItems) {
		super(context);
		// These fields are assigned before populateItems because it reads all three.
		this.context = context;
		this.adItems = adItems;
		this.imageLoader = NetImageLoader.getInstance();
		this.populateItems();
	}

	/**
	 * 填充item的布局
	 */
	private void populateItems() {
		// A null or empty list returns before gravity and orientation are set, so the view gets no
		// children.
		if (adItems==null || adItems.size()==0){
			return;
		}
		this.setGravity(Gravity.CENTER_HORIZONTAL);
		this.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < adItems.size(); i++) {
			// The cast requires every list element to be an AdvertisementItem, or a
			// ClassCastException is thrown.
			AdvertisementItem ad = (AdvertisementItem)adItems.get(i);
			int adId = ad.id;
			String imageUrl = ad.imageUrl;
			ClassificationItemLayout adIconLayout = (ClassificationItemLayout) (View
					.inflate(context, R.layout.classification_child_item, null));
			// The height is truncated to an int: a 1920 px screen gives 1920 × 0.12 = 230.4, so
			// each row is 230 px high.
			LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(ScreenMetrics.getInstance().getScreenHeight()*0.12));
			adIconLayout.setLayoutParams(lLayoutParams);
			TextView itemTitle=(TextView)adIconLayout.findViewById(R.id.item_title);
			TextView itemSummary=(TextView)adIconLayout.findViewById(R.id.item_summary);
			TextView date_address=(TextView)adIconLayout.findViewById(R.id.date_address);
			itemTitle.setText(ad.name);
			itemSummary.setText(ad.summary);
			date_address.setText(ad.dateAddress);
			ImageView imageView = (ImageView) adIconLayout
					.findViewById(R.id.classification_item_img);
			imageView.setBackgroundResource(R.drawable.topic);
			// 采用图片缓存
			if (imageUrl != null) {
				imageView.setTag(imageUrl);
				Drawable background = imageLoader.loadAsync(imageUrl,
						new ImageLoadCallback(this,adIconLayout, imageView));
				// A non-null drawable returned by loadAsync is shown at once; null keeps the
				// default icon and leaves later handling to the callback.
				if (background == null) {// 显示默认图标
					imageView.setBackgroundResource(R.drawable.topic);
				} else {
					imageView.setBackgroundDrawable(background);
				}
			} else {// 显示默认图标
				imageView.setBackgroundResource(R.drawable.topic);
			}
			// The row's tag holds the AdvertisementItem its content was built from.
			adIconLayout.setTag(ad);
			// 为1个item添加监听事件
			adIconLayout.setOnClickListener(new ItemClickListener(this,adIconLayout));
			// 将图标加入到了容器里面
			this.addView(adIconLayout);
		}
	}

	public  void setClassificationListViewDelegate( ClassificationAdsListViewDelegate delegate){
		this.delegate = delegate;
	}
}
