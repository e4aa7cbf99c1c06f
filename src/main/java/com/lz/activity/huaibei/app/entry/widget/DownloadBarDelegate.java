package com.lz.activity.huaibei.app.entry.widget;

import android.widget.LinearLayout;

/**
 * Told when a paper of the DownloadBar is tapped; container is the paper's row, under which its
 * issues are listed.
 */
public interface DownloadBarDelegate {

	/**
	 * tag is the paper id as text; contentId is that paper's latest issue id.
	 */
	public void onItemClick(String tag, String contentId, LinearLayout container);
}
