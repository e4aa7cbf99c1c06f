/*
 * Serves as the script bridge that ContentDisplyer registers on its web view. The page calls
 * clickGetHotId with a tapped region value: a value that parses as an int starts a hot-region task
 * with the stored touch point and page URL, and any other value starts a link task. The page calls
 * clickOnAndroid with an article: it records the article in AppConfig, marks help as seen,
 * rebuilds the owner's page URL, logs a statistic and starts the article screen.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.ContentActivity;
import com.lz.activity.huaibei.app.entry.LauncherApplication;
import com.lz.activity.huaibei.app.entry.download.HotRegionTask;
import com.lz.activity.huaibei.app.entry.download.UrlChooserTask;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi") class WebViewAddJavaScript {
	final ContentDisplyer owner;

	WebViewAddJavaScript(ContentDisplyer owner) {
		this.owner = owner;
	}

	/**
	 * The loading indicator is shown before either task starts. parseInt only decides the route:
	 * "12" goes to HotRegionTask, while "12.5", "abc" or "99999999999" (beyond int range) go to
	 * UrlChooserTask.
	 */
	@JavascriptInterface
	public void clickGetHotId(String param) {
		NetworkUtils.showLoading();
		// A non-numeric id is handed over as a link instead of a hot region.
		try {
			Integer.parseInt(param);
		} catch (Exception e) {
			// UrlChooserTask reads a third value, the title its statistics record; as the region
			// path passes the tapped region id, this passes the tapped value.
			new UrlChooserTask().execute(new Object[] { owner.getContext(),
					param, param });
			return;
		}
		// The arguments go in the order context, region id, touch x, touch y, page URL, paper
		// name, null.
		new HotRegionTask().execute(new Object[] { owner.getContext(),
				param, owner.getX(), owner.getY(), owner.getUrl(),
				owner.getPaperName(), null });
	}

	@JavascriptInterface
	public void clickOnAndroid(String param,String articleId,String paperName,String title) {
		NetworkUtils.showLoading();
		AppConfig.articleId = articleId;
		AppConfig.articleTitle = title;
		SharedPreferences s = owner.getContext().getSharedPreferences(System
				.getProperty("app_preference"), 0);

		SharedPreferences.Editor e = s.edit();
		// Storing "yes" makes initializeHelpView stop showing the help overlay.
		e.putString("article_clicked", "yes");
		e.commit();
		final Intent i = new Intent(owner.getContext(), ContentActivity.class);
		i.putExtra("content", param);
		i.putExtra("whichpage", "ContentDisplyer");
		i.putExtra("isformpreview", owner.isfrompreview);
		i.putExtra("id", articleId);
		i.putExtra("paperName", paperName);
		i.putExtra("title", title);

		// Placeholders are filled in list order: paper id, volume id, plate id. The result
		// replaces owner.url, so later hot-region taps send this URL.
		List<String> list = new ArrayList<String>();
		list.add(owner.paperId + "");
		list.add(AppConfig.volumeId + "");
		list.add(owner.plate.getId() + "");
 		owner.url = NetworkUtils.fillPlaceholdersList(com.lz.activity.huaibei.net.http.AppConfig.getBaseUrl()+ApiPaths.PAPER_PATH,
 				list);
		i.putExtra("url", owner.url);
		i.putExtra("plate", owner.getPlate());
		i.putExtra("volumel", AppConfig.volumelInfo);
		i.putExtra("paperid", owner.getPaperId());
		i.putExtra("plateId", owner.plate.getId() + "");
		// A failure while recording statistics is printed and ignored, so the article screen still
		// opens.
		try {
 			AccessRecord accessRecord = new AccessRecord();
			accessRecord.setActionId("1004");
			accessRecord.setProductId(owner.paperId);
			accessRecord.setProduct(paperName);
			accessRecord.setArticle(title);
			accessRecord.setArticleId(articleId);
			accessRecord.setPlate(AppConfig.plateName);
			accessRecord.setPlateId(AppConfig.plateId+"");
			accessRecord.setColumnId(AppConfig.columnId+"");
			accessRecord.setVolume(AppConfig.volumeName);
			owner.actionHandler.recordAction(accessRecord);
		} catch (Exception e3) {
			e3.printStackTrace();
		}
		LauncherApplication lapp = (LauncherApplication) owner
				.getContext().getApplicationContext();
		// The intent is kept on the application object before the activity starts.
		lapp.launchIntent = i;
 		owner.getContext().startActivity(i);

	}
}
