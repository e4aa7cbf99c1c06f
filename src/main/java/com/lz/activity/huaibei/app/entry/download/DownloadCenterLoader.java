/*
 * Background loader for the download centre screen. doInBackground reads the stored papers and
 * downloads, publishes the downloads in the channel context under "downloads", and fetches papers
 * once if none are stored. onPostExecute hides the activity's loading view, adds a DownloadBar
 * built from the paper list to the scroll view, and wires DownloadItemListener and
 * DownloadButtonListener, which both reach back into this loader for its context.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.data.cache.NewsPaperModule;
import com.lz.activity.huaibei.app.entry.DownloadCenterActivity;
import com.lz.activity.huaibei.app.entry.LauncherApplication;
import com.lz.activity.huaibei.app.entry.dao.DownloadDao;
import com.lz.activity.huaibei.app.entry.dao.PaperDao;
import com.lz.activity.huaibei.app.entry.widget.DownloadBar;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.List;

/**
 * 加载报纸列表
 */
public class DownloadCenterLoader extends AsyncTask {
	private AdService downloadService = (AdService) ServiceLocator
			.getInstance().get(ChannelServiceKey.class);
	private ScrollView scrollView;
	private ImageButton button;
	private View view;
	Context context;

	@Override
	protected Object doInBackground(Object... params) {
		// Params must be, in order, a Context that is a DownloadCenterActivity (it is cast later),
		// a root View containing dcScrollView, and the download ImageButton.
		context = (Context) params[0];
		view = (View) params[1];
		button = (ImageButton) params[2];
		scrollView = (ScrollView) view.findViewById(R.id.dcScrollView);
		List list = PaperDao.getInstance().getAllPapers();
		List downloadList = DownloadDao.getInstance().getAllDownloads();
		downloadService.getChannelContext().put("downloads", downloadList);

		// A null list triggers one bind-and-fetch through NewsPaperModule and a second read; if
		// that read is still null, DownloadBar receives null.
		if (list == null) {
			NewsPaperModule mapService = (NewsPaperModule) LauncherApplication
					.dataManager.getHelper()
					.findModule(NewsPaperModule.class);
			Log.d("hu", "map hahaha");
			mapService.bindAndFetch(context);
			list = PaperDao.getInstance().getAllPapers();
		}

		return list;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		((DownloadCenterActivity) context).hideLoading();
		DownloadBar downloadBar = new DownloadBar(context,
				(List) result);

		scrollView.addView(downloadBar);
		downloadBar
				.setDelegate(new DownloadItemListener(this));
		button.setOnClickListener(new DownloadButtonListener(this));
	}

}
