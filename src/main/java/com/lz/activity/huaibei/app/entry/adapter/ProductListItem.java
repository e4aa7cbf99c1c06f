/*
 * A LinearLayout that shows one paper. It inflates the newspaper child layout, fills in the name,
 * an update-date line and a logo, adds that layout as a child filling the item, and tags itself
 * with the Paper. The logo comes from ScaledImageLoader. The ImageView is tagged with the image
 * path so ProductImageCallback can find it under this item when loading finishes.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.image.ScaledImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ProductListItem extends LinearLayout {

	private final Context context;
	ScaledImageLoader imageLoader;
	private Paper paper;

	public ProductListItem(final Context context, Paper paper) {
		super(context);

		this.context = context;
		this.paper = paper;

		this.imageLoader = ScaledImageLoader.getInstance();

		populate();
	}

	private void populate() {
		String paperName = paper.getName();
		String logoPath = paper.getImgPath();
		LinearLayout ll = (LinearLayout) View.inflate(context,
				R.layout.menu_view_newspaper_child, null);
		TextView name = (TextView) ll.findViewById(R.id.newspaper_title);
		TextView updateDate = (TextView) ll
				.findViewById(R.id.newspaper_date);
		ImageView image = (ImageView) ll.findViewById(R.id.newspaper_image);
		name.setText(paperName);
		// The update time is shown as year-month-day after the 更新至: label.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date updateTime = paper.getUpdateTime();
		updateDate.setText("更新至:" + sdf.format(updateTime));
		image.setBackgroundResource(R.drawable.lz_image_loadinglogo);
		// Without an image path no load starts, and the loading logo set above stays.
		if (logoPath != null) {
			image.setTag(logoPath);

			Drawable cachedDrawable = imageLoader.loadAsync(logoPath,
					new ProductImageCallback(this, image));
			if (cachedDrawable == null) {
				image.setBackgroundResource(R.drawable.lz_image_loadinglogo);
			}
			else {
				image.setBackgroundDrawable(cachedDrawable);
			}
		}
		else {
			image.setBackgroundResource(R.drawable.lz_image_loadinglogo);
		}
		addView(ll,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		// getTag on this item returns the Paper it shows.
		setTag(paper);
	}

	/**
	 * Constructor used for layout inflation: it sets no paper and never calls populate, so the
	 * item stays empty and imageLoader stays null.
	 */
	public ProductListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
}
