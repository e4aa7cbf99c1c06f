/*
 * Builds a share payload from the detail fragment's current news item and passes it, with the
 * clicked view, to the fragment's showPartInPopup. For type "2" items the link is rebuilt from
 * DETAIL_URL_TEMPLATE using an empty first value and the fragment's newsId. That link is written
 * back into news.linkUrl and prefixed with ACTIVITY_DETAIL, while other types get RESOURCE_URL
 * prefixed to the stored link.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;

import com.lz.activity.huaibei.app.service.NewsAcLifesParent;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.ArrayList;

class BackClickListener implements View.OnClickListener {
	final ActivityDetailFragment fragment;

	BackClickListener(ActivityDetailFragment paramActivityDetailFragment) {
		this.fragment = paramActivityDetailFragment;
	}

	@Override
	public void onClick(View paramView) {
		NewsAcLifesParent localNewsAcLifesParent = new NewsAcLifesParent();
		// news.type must be non-null, because equals is called on it.
		if (this.fragment.news.type.equals("2")) {
			ArrayList localArrayList = new ArrayList();
			localArrayList.add("");
			localArrayList.add(this.fragment.newsId);
			this.fragment.news.linkUrl = NetworkUtils.fillPlaceholdersList(ApiPaths.DETAIL_URL_TEMPLATE, localArrayList);
			localNewsAcLifesParent.url = (UrlConstants.ACTIVITY_DETAIL + this.fragment.news.linkUrl);
		}else{
		    localNewsAcLifesParent.url = (UrlConstants.RESOURCE_URL + this.fragment.news.linkUrl);
		}
		localNewsAcLifesParent.title = this.fragment.news.title;
		localNewsAcLifesParent.summary = this.fragment.news.summary;
		// An empty imageUrl is passed on unchanged, so the payload never holds a bare
		// RESOURCE_URL. Any other value is made absolute by prefixing RESOURCE_URL.
		if ((this.fragment.news.imageUrl.equals(""))||(this.fragment.news.imageUrl.length()<0))
			localNewsAcLifesParent.imageUrl = this.fragment.news.imageUrl;
		else
			localNewsAcLifesParent.imageUrl = (UrlConstants.RESOURCE_URL + this.fragment.news.imageUrl);
		this.fragment.showPartInPopup(localNewsAcLifesParent, paramView);
	}
}
