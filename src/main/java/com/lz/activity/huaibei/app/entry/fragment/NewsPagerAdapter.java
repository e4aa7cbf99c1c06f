/*
 * Supplies one page fragment per entry in NewsMainFragment.titleData and picks the fragment class
 * by the entry's type. instantiateItem records each page in cachedFragments as a weak reference
 * keyed by position, and destroyItem drops it again. While a reference is registered for a
 * position, getItem returns that page instead of creating one. refresh must be called after
 * titleData is replaced so the pager recounts its pages.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.lz.activity.huaibei.app.service.NewsChannelTitle;

import java.lang.ref.WeakReference;

class NewsPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Maps a position to a WeakReference of its Fragment. The reference can yield null once the
	 * fragment has been collected.
	 */
	private SparseArray cachedFragments = new SparseArray();
	final NewsMainFragment fragment;

	public NewsPagerAdapter(NewsMainFragment newsMainFragment, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.fragment = newsMainFragment;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public void destroyItem(ViewGroup viewGroup, int i, Object paramObject) {
		super.destroyItem(viewGroup, i, paramObject);
		this.cachedFragments.remove(i);
	}

	@Override
	public int getCount() {
		// A null titleData gives zero pages, so the pager shows nothing until channels are loaded.
		return this.fragment.titleData != null ? this.fragment.titleData.size() : 0;
	}

	@Override
	public Fragment getItem(int i) {
		Fragment localObject;
		if (this.fragment.titleData == null) {
			localObject = null;
		} else {
			NewsChannelTitle localNewsChannelTitle = (NewsChannelTitle) this.fragment.titleData.get(i);
			WeakReference localWeakReference = (WeakReference) this.cachedFragments.get(i);
			if (localWeakReference == null) {
				// Negative types mark the built-in tabs, all others are news channels
				switch (localNewsChannelTitle.type) {
				default:
					localObject = ChannelFragment.newInstance(((NewsChannelTitle) this.fragment.titleData.get(i)).id, ((NewsChannelTitle) this.fragment.titleData.get(i)).name, i, ChannelOrTopic.channel);
					break;
				case -4:
					// Types -4, -3 and -2 each return one shared static instance, while type -1
					// creates a new TopicGridFragment on every call.
					localObject = ForumWebFragment.getInstance();
					break;
				case -3:
					localObject = WeiboTabFragment.getInstance();
					break;
				case -2:
					localObject = XiangyangWeiboFragment.getInstance();
					break;
				case -1:
					localObject = TopicGridFragment.newInstance(localNewsChannelTitle, i);
				}
			} else {
				localObject = (Fragment) localWeakReference.get();
			}
		}
		return localObject;
	}

	@Override
	public CharSequence getPageTitle(int i) {
		// The modulo keeps the index inside titleData; for example, with 6 titles, position 7
		// reads title 1.
		return this.fragment.titleData != null ? ((NewsChannelTitle) this.fragment.titleData.get(i % this.fragment.titleData.size())).name : null;
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int i) {
		Fragment localFragment = (Fragment) super.instantiateItem(viewGroup, i);
		this.cachedFragments.put(i, new WeakReference(localFragment));
		return localFragment;
	}
}
