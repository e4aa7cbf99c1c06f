/*
 * Grid adapter that shows one topic channel per cell: its name and, when it has a thumbnail, an
 * image loaded through DiskImageLoader. Cells are recycled through a TopicViewHolder kept as the
 * view tag. When the image is not available yet, a loading placeholder is shown until
 * TopicImageCallback sets the drawable on the same holder. setChannelTitles swaps the backing list
 * and redraws the grid.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsChannelTitle;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.DiskImageLoader;

import java.util.ArrayList;

class TopicChannelAdapter extends BaseAdapter {
	/**
	 * Must be non-null, since getCount and getItem read it directly.
	 */
	ArrayList channelTitles;
	Context context;
	final TopicGridFragment fragment;

	TopicChannelAdapter(TopicGridFragment paramTopicGridFragment, ArrayList paramArrayList, Context paramContext) {
		this.fragment = paramTopicGridFragment;
		this.channelTitles = paramArrayList;
		this.context = paramContext;
	}

	@Override
	public int getCount() {
		return this.channelTitles.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return this.channelTitles.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		TopicViewHolder localTopicViewHolder;
		// A new cell is inflated only when no recycled view is given; otherwise the holder is read
		// back from the tag set here.
		if (paramView == null) {
			localTopicViewHolder = new TopicViewHolder(this);
			LinearLayout localLinearLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.news_topic_item, null);
			localTopicViewHolder.image = ((ImageView) localLinearLayout.findViewById(R.id.item_img));
			localTopicViewHolder.title = ((TextView) localLinearLayout.findViewById(R.id.item_title));
			localLinearLayout.setTag(localTopicViewHolder);
			paramView = localLinearLayout;
		} else {
			localTopicViewHolder = (TopicViewHolder) paramView.getTag();
		}
		NewsChannelTitle localNewsChannelTitle = (NewsChannelTitle) this.channelTitles.get(paramInt);
		if (localNewsChannelTitle != null) {
			localTopicViewHolder.title.setText(localNewsChannelTitle.name);
			// Tags the image view with the thumbnail path prefixed by baseUrl.
			localTopicViewHolder.image.setTag(UrlConstants.baseUrl + localNewsChannelTitle.thumbnail);
		}
		// A null entry, or a null or empty thumbnail, hides the image, so the cell shows only
		// text.
		if ((localNewsChannelTitle != null) && (localNewsChannelTitle.thumbnail != null) && (!localNewsChannelTitle.thumbnail.equals(""))) {
			localTopicViewHolder.image.setVisibility(View.VISIBLE);
			Drawable localDrawable = DiskImageLoader.getInstance().loadAsync(UrlConstants.imageBaseUrl + localNewsChannelTitle.thumbnail, new TopicImageCallback(this, localTopicViewHolder));
			// When loadAsync gives back no drawable, the placeholder is shown now, and the
			// callback passed in sets the image later.
			if (localDrawable == null)
				localTopicViewHolder.image.setImageResource(R.drawable.lz_image_loadinglogo);
			else
				localTopicViewHolder.image.setImageDrawable(localDrawable);
		} else {
			localTopicViewHolder.image.setVisibility(View.GONE);
		}
		return paramView;
	}

	public void setChannelTitles(ArrayList paramArrayList) {
		this.channelTitles = paramArrayList;
		notifyDataSetChanged();
	}
}
