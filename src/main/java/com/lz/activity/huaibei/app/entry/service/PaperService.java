package com.lz.activity.huaibei.app.entry.service;

import android.content.Context;

import com.lz.activity.huaibei.app.entry.update.NewsDataManager;

import java.util.Map;

/**
 * Loads one paper's data for the download panel: its issues ("listVolumel"), plates and region
 * source, from the server or the cached copy.
 */
public class PaperService {

	private static PaperService instance = new PaperService();

	private PaperService() {
	}

	public static PaperService getInstance() {
		return instance;
	}

	/**
	 * tag is the paper id, contentId its latest issue id (which names the cached copy).
	 */
	public Map loadPaper(Context context, String tag, String contentId) {
		// Forwards the arguments unchanged; NewsDataManager chooses between server and cached copy
		// and sets the map keys.
		return NewsDataManager.getInstance().queryWithStrings(context, tag, contentId);
	}
}
