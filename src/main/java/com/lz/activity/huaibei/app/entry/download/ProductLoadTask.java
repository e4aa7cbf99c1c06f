/*
 * Builds the product list. doInBackground gathers papers from NewsPaperModule, falling back to
 * PaperDao, and merges the news summary into the same map. onPostExecute creates the shared
 * ContentDisplyer and fills the list with one clickable item per paper. ProductClickListener,
 * PageWebViewClient and ContainerViewCallback read the displayer, context and data store through
 * this task. execute must be given the context, the product LinearLayout and the FrameLayout
 * container in that order.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.LauncherApplication;
import com.lz.activity.huaibei.app.entry.adapter.ProductListItem;
import com.lz.activity.huaibei.app.entry.dao.PaperDao;
import com.lz.activity.huaibei.app.entry.update.NewsDataManager;
import com.lz.activity.huaibei.app.entry.widget.ContentDisplyer;
import com.lz.activity.huaibei.app.entry.widget.OnCloseListener;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.data.cache.NewsPaperModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductLoadTask extends AsyncTask {

	/**
	 * ContainerViewCallback reads the container it restores from this store's container entry.
	 */
	AdService dataStore;

	Context context;
	
	private LinearLayout productList;
	private FrameLayout container;

	/**
	 * Handed to the ContentDisplyer, so closing it shows the container's first child again,
	 * releases the displayer and removes the top view.
	 */
	private OnCloseListener viewCallback = new ContainerViewCallback(this);
	
	ContentDisplyer display;
	
	public ProductLoadTask() {
		super();

		dataStore = (AdService) ServiceLocator.getInstance().getService(
				ChannelServiceKey.class);
	}

	@Override
	protected Object doInBackground(Object... params) {
		context = (Context) params[0];
		productList = (LinearLayout) params[1];
		container = (FrameLayout) params[2];
		
		NewsPaperModule mapService = (NewsPaperModule) LauncherApplication
				.dataManager.getHelper()
				.findModule(NewsPaperModule.class);
		
		Log.d("hu", "map hahaha");
		Map map = mapService.bindAndFetch(context);
		
		// Stored papers are used only when the module returns null, and are put under products
		// only when there is at least one.
		if (map == null) {
			List products = PaperDao.getInstance().getAllPapers();
			if (products != null && products.size() > 0) {
				map = new HashMap();
				map.put("products", products);
			}
		}

		Log.d("hu", "map = " + map);
		
		try {
			Map loadNewsData = NewsDataManager.getInstance().getSummary(context);
			dataStore.getDataStore().put("paperChannels", loadNewsData);

			// When map is still null, putAll throws and the catch swallows it, so the task returns
			// null even though paperChannels was stored.
			map.putAll(NewsDataManager.getInstance().getSummary(context));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		
		/** Create web callback. */
		if (result != null) {
			// The displayer exists only when a result came back; items whose click listener uses
			// it are added only in that case.
			display = new ContentDisplyer(context,
					viewCallback);
			display.getWebView().setWebViewClient(new PageWebViewClient(this));
		}
		
		Map map = (Map) result;
		if (map == null || map.size() == 0) {
			ToastUtils.show(context, "\u6c92\u6709\u62a5\u520a");
			return;
		}

		List<Paper> products = (List) map.get("products");

		if (products == null || products.size() == 0) {
			ToastUtils.show(context, "\u6c92\u6709\u62a5\u520a");
			return;
		}

		if (productList.getChildCount() != 0) {
			productList.removeAllViews();
		}
		for (int i = 0; i < products.size(); i++) {

			ProductListItem productListItem = new ProductListItem(context,
					products.get(i));
			productListItem.setOnClickListener(new ProductClickListener(this, productListItem));
			productListItem.setBackgroundResource(R.drawable.product_item_selector);
			// Each item fills the list's width and is 18.5% of the screen height, truncated: a
			// 1280 pixel screen gives 236 pixel items.
			productList.addView(productListItem, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.185)));

		}

		NetworkUtils.notifyError();
	}
}
