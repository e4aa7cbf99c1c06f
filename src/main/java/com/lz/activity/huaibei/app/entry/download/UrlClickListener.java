/*
 * Handles a choice in the URL chooser: it records a visit action carrying the chosen URL and the
 * current paper, issue and plate from AppConfig, then opens the URL in an ACTION_VIEW intent
 * through the task's context.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;

class UrlClickListener implements DialogInterface.OnClickListener {
	final UrlChooserTask urlChooserTask;
	final String[] urls;

	UrlClickListener(UrlChooserTask urlChooserTask, String[] urls) {
		this.urlChooserTask = urlChooserTask;
		this.urls = urls;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = urls[which];
		// This ensures Uri.parse gets a scheme; items coming from parseUrls already start with
		// one.
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}

		// Uses the same action id 1005 as ImageCacheTask, but with the URL as content instead of
		// "image".
		AccessRecord accessRecord = new AccessRecord();
		accessRecord.setActionId("1005");
		accessRecord.setProductId("" + AppConfig.paperId);
		accessRecord.setProduct(AppConfig.paperName);
		accessRecord.setArticle(urlChooserTask.title);

		accessRecord.setContent(url);
		accessRecord.setVolume(AppConfig.issueName);
		accessRecord.setVolumeId("" + AppConfig.issueId);
		accessRecord.setPlateId("" + AppConfig.plateId);
		accessRecord.setPlate(AppConfig.plateName);

		ActionStatsManager.getInstance().recordAction(accessRecord);

		// startActivity runs on the task's stored context; if no installed app handles the URL,
		// Android throws ActivityNotFoundException.
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		urlChooserTask.context.startActivity(it);
	}
}
