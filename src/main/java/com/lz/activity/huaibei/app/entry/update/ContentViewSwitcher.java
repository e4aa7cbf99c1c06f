package com.lz.activity.huaibei.app.entry.update;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.lz.activity.huaibei.app.entry.tabs.EntryFragment;
import com.lz.activity.huaibei.app.entry.tabs.LifesFragment;
import com.lz.activity.huaibei.app.entry.tabs.PaperTabFragment;
import com.lz.activity.huaibei.app.entry.tabs.WeatherFragment;
import com.lz.activity.huaibei.app.entry.tabs.ZixunFragment;

/**
 * Static content view switcher, and benefit from the singleton pattern, the
 * switcher can be used anywhere in time
 * 
 */
public class ContentViewSwitcher {

	/** The only instance of this class */
	private static ContentViewSwitcher instance = new ContentViewSwitcher();

	/**
	 * Return the unique instance of ContentViewSwitcher
	 * 
	 * @return ContentViewSwitcher The unique instance of it
	 */
	public static ContentViewSwitcher getInstance() {
		return instance;
	}

	private ContentViewSwitcher() {

	}

	/**
	 * Clears the container, then fills it with the fragment for tabIndex 0 to 4.
	 */
	public void switchContent(Context context, ViewGroup vgContent, int tabIndex) {
		// With a null container nothing is cleared, but the null is still passed to show2.
		if (vgContent != null) {
			if (vgContent.getChildCount() > 0) {
				vgContent.removeAllViews();
			}
		}
		Log.i("ViewFactory", "Start change content view at : " + tabIndex);
		// Any index outside 0 to 4 leaves the container empty.
		switch (tabIndex) {
		case 0:
			WeatherFragment.attachCachedView().show2(context, vgContent,
					"NewsMainFragmentViewLoader");
			break;
		case 1:
			LifesFragment.attachCachedView().show2(context, vgContent, "micropaper");
			break;
		case 2:
			EntryFragment.getInstance().show2(context, vgContent,
					"feedback");
			break;
		case 3:
			ZixunFragment.attachCachedView().show2(context, vgContent,
					"zixunBianminString");
			break;
		case 4:
			PaperTabFragment.attachCachedView().show2(
					context,  vgContent, "epaper_service");
			break;
		}
	}
}
