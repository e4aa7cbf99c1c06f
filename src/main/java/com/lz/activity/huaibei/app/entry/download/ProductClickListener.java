/*
 * Opens the paper behind a clicked product item. It shows the loading indicator and records the
 * paper's update time in AppConfig.selectedDate as yyyy-MM-dd. It then starts PlateLoadTask with
 * the context, the paper id, the owner's content displayer and the numeric version.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.view.View;

import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.adapter.ProductListItem;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.text.SimpleDateFormat;

class ProductClickListener implements View.OnClickListener {

	final ProductLoadTask owner;
	
	final ProductListItem item;
	
	ProductClickListener(ProductLoadTask owner, ProductListItem item) {
		this.owner = owner; 
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		Paper p = (Paper) item.getTag();

		NetworkUtils.showLoading();

		AppConfig.selectedDate = new SimpleDateFormat("yyyy-MM-dd")
				.format(p.getUpdateTime());

		Object[] params = new Object[4];
		params[0] = owner.context;
		params[1] = p.getId();

		params[2] = owner.display;

		// versionId must be a decimal integer string; anything else throws NumberFormatException
		// here, after the loading indicator is already shown.
		params[3] = Integer.parseInt(p.getVersionId());
		new PlateLoadTask().execute(params);
	}
}
