/*
 * Loads one store's detail off the UI thread and fills StoreDetailActivity with it. onPreExecute
 * posts message 1 to the activity's handler. doInBackground asks the registry's StoreService for
 * the store whose id is activity.storeItem.id. onPostExecute hands the result map to
 * showStoreDetail, which fills the text views, starts the shop picture load and appends an ad
 * list. Every end path, including cancel, posts message 2 to the same handler.
 */
package com.lz.activity.huaibei.app.entry;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.widget.ClassificationAdsListView;
import com.lz.activity.huaibei.app.service.StoreItem;
import com.lz.activity.huaibei.biz.service.AccountService;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.net.store.StoreService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
class LoadStoreDetailTask extends AsyncTask {
	final StoreDetailActivity activity;

	LoadStoreDetailTask(StoreDetailActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	protected Map loadInBackground(Void voids[]) {
		Logger.d("LoadStoreDetailTask-doInBackground()");
		StoreService storeService = (StoreService) ((AccountService) ServiceLocator
				.getInstance()
				.getService(AccountService.class))
				.getServiceRegistry()
				.getService(StoreService.class);
		ArrayList arraylist1 = new ArrayList();
		arraylist1.add((new StringBuilder()).append("")
				.append(activity.storeItem.id).toString());
		return storeService
				.loadStoreDetail(activity, arraylist1);
	}

	@SuppressWarnings({ "unchecked", "unused" })
	protected void showStoreDetail(Map map) {
		Logger.d("LoadStoreDetailTask-onPostExecute()");
		if (map == null) {
			activity.handler
					.sendEmptyMessage(2);
			Toast.makeText(
					activity,
					activity.getString(R.string.loadServiceDatasError), 0).show();
			return;
		}
		if (map.size() == 0) {
			activity.handler
					.sendEmptyMessage(2);
			Toast.makeText(
					activity,
					activity.getString(R.string.noDatasError), 0).show();
			return;
		}
		StoreItem cessinfsecret = (StoreItem) map.get("storeItem");
		String s = cessinfsecret.imageUrl;
		List arraylist = (List) map.get("adsItems");
		activity.shopNameView.setText(cessinfsecret.name);
		// The verified badge changes only for the value "1"; otherwise the layout's default badge
		// stays.
		if (cessinfsecret.verified.equals("1")) {
			activity.verifyImage.setImageResource(R.drawable.verify_yes);
			activity.verifyText.setText(R.string.verify_yes);
		}
		// Shows the hours as open-close; for example, 9:00 and 21:00 give "9:00-21:00".
		activity.areaView.setText((new StringBuilder())
				.append(cessinfsecret.openTime).append("-")
				.append(cessinfsecret.closeTime)
				.toString());
		activity.addressView.setText(cessinfsecret.address);
		activity.telNumView.setText(cessinfsecret.phone);
		activity.introductionView.setText(cessinfsecret.intro);
		// The default picture is set first so the view is not blank while the image loads.
		activity.shopPicView
				.setBackgroundResource(R.drawable.topic);
		if (s != null) {
			// Tagging the view with the URL lets StoreImageLoadCallback find this view again by
			// that tag when the image arrives.
			activity.shopPicView.setTag(s);
			// A non-null return is used at once. On null the default picture stays until
			// StoreImageLoadCallback runs.
			Drawable drawable = activity.imageLoader
					.loadAsync(s, new StoreImageLoadCallback(
							this));
			if (drawable == null)
				activity.shopPicView
						.setBackgroundResource(R.drawable.topic);
			else
				activity.shopPicView
						.setBackgroundDrawable(drawable);
		} else {
			activity.shopPicView
					.setBackgroundResource(R.drawable.topic);
		}
		// Builds the ad list from adsItems and adds it to childViewParent. Taps on its rows go to
		// AdvertisementClickListener.
		Object obj = new ClassificationAdsListView(activity.context,
				arraylist);
		((ClassificationAdsListView) (obj))
				.setClassificationListViewDelegate(new AdvertisementClickListener(
						this));
		activity.childViewParent.addView(((View) (obj)));
		activity.handler
				.sendEmptyMessage(2);
	}

	protected Object doInBackground(Object aobj[]) {
		// execute() passes an Object[], which cannot be cast to Void[]; the parameters are unused.
		return loadInBackground(null);
	}
	
	protected void onCancelled() {
		activity.handler.sendEmptyMessage(2);
	}
	
	protected void onPostExecute(Object obj) {
		showStoreDetail((Map)obj);
	}
	
	protected void onPreExecute() {
		Logger.d("LoadStoreDetailTask-onPreExecute()");
		activity.handler.sendEmptyMessage(1);
	}
}
