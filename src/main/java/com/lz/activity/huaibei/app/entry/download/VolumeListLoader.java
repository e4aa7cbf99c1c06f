/*
 * Loads one paper's volume list in the background and adds it beneath that paper in the
 * DownloadBar. doInBackground asks PaperService for the paper by tag and content id. onPostExecute
 * wraps a VolumeListBar in a FrameLayout tagged with the paper's tag, appends it to the container
 * and hides the loading view that DownloadItemListener showed.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.os.AsyncTask;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lz.activity.huaibei.app.entry.DownloadCenterActivity;
import com.lz.activity.huaibei.app.entry.service.PaperService;
import com.lz.activity.huaibei.app.entry.widget.VolumeListBar;

import java.util.List;
import java.util.Map;

/**
 * 加载报纸的所有版
 * 
 * 
 */
class VolumeListLoader extends AsyncTask {
	final DownloadCenterLoader loader;
	private LinearLayout container;
	private String tag;
	private String contentId;

	VolumeListLoader(DownloadCenterLoader downloadService) {
		loader = downloadService;
	}

	/**
	 * @param params
	 *            0:Context，1:电子报的tag，2:电子报的id，3:存放版列表的容器；根据tag和contentId加载该报的数据
	 */
	@Override
	protected Object doInBackground(Object... params) {
		// Params 1 to 3 are read here; the context comes from the loader rather than params[0].
		container = (LinearLayout) params[3];
		tag = params[1].toString();
		contentId = params[2].toString();
		PaperService paperService = PaperService.getInstance();
		Map maps = paperService.loadPaper(loader.context, tag, contentId);

		// The volumes are stored under the key "listVolumel"; if that key is missing,
		// VolumeListBar receives null.
		return (List) maps.get("listVolumel");
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		List volumes = (List) result;
		VolumeListBar volumeListBar = new VolumeListBar(
				loader.context, tag, volumes);
		FrameLayout volumeListBarLayout = new FrameLayout(loader.context); // 某个报纸的某版
		// DownloadItemListener looks up this tag to toggle the list instead of loading it again.
		volumeListBarLayout.setTag(tag);
		volumeListBarLayout.addView(volumeListBar);
		// Full width, with the height wrapped to the volume list.
		container.addView(volumeListBarLayout, LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		((DownloadCenterActivity) loader.context).hideLoading();
	}
}
