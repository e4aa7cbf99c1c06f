/*
 * Shows NewsChannelNews items as xiangyang_flash_item_cms rows. Each row has a title, a headline
 * built from the publish time, a go button whose icon depends on isTop and linkTo, and a thumbnail
 * sized from the screen width. addItems appends only ids not stored yet, while prependItems moves
 * re-sent ids to the front, and both then call notifyDataSetChanged. items must be an ArrayList at
 * runtime, because both add paths cast it.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.DiskImageLoader;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FlashNewsAdapter extends NewsBaseAdapter {

	private List items;
	private Context context;
	private DiskImageLoader imageLoader;
	
	public FlashNewsAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
		imageLoader = DiskImageLoader.getInstance();
	}

	/**
	 * Both id helpers are synchronized on the adapter and compare ids with equals, so every stored
	 * id must be non-null; removeItem drops only the first match.
	 */
	private synchronized boolean removeItem(ArrayList items, NewsChannelNews item) {
		
		boolean result = false;
		
	
			Iterator it = items.iterator();
			while (it.hasNext()) {
				NewsChannelNews n = (NewsChannelNews)it.next();
				if (n.id.equals(item.id)) {
					result = true;
					items.remove(n);
					break;
				}
			}
		
		
		return result;
	}
	private synchronized boolean containsItem(ArrayList items, NewsChannelNews item) {
		boolean result = false;
		Iterator it = items.iterator();
		while (it.hasNext()) {
			NewsChannelNews n = (NewsChannelNews)it.next();
			if (n.id.equals(item.id)) {
				return true;	
			}
		}
		return result;
	}

	/**
	 * Add the new items that are not in the list yet.
	 */
	public void addItems(Object object) {
		List results = (List) object;
		List toAdd = new ArrayList();

		// Only stored items are checked, not toAdd, so with items [A] the batch [A2, B, B2], where
		// A2 shares A's id and B2 shares B's, adds both B and B2.
		for (int i=0; i<results.size(); i++) {
			NewsChannelNews  news = (NewsChannelNews)results.get(i);
			if(!containsItem((ArrayList)items,news)){
				toAdd.add(news);
			}
		}
		items.addAll(toAdd);
		notifyDataSetChanged();
	}

	/**
	 * Prepend the new items.
	 */
	public void prependItems(Object object) {
		List results = (List) object;

		for (int i=0; i<results.size(); i++) {
			removeItem((ArrayList)items, (NewsChannelNews)results.get(i));
		}

		// Stored copies were removed above, so the whole batch lands first in its own order: [A,
		// B, C] with [C2, D] gives [C2, D, A, B].
		items.addAll(0, results);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FlashItemHolder holder = null;
		View view = convertView;

		if (view == null) {
			holder = new FlashItemHolder(this);

			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.xiangyang_flash_item_cms, null);

			holder.image = (ImageView) view.findViewById(R.id.item_img);
			// Sizes come from the screen width: at 720 px the image is (int)(720*0.165*1.42) = 168
			// wide and (int)(720*0.18) = 129 high, with a left margin of (int)(720*0.03) = 21.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int) (ScreenMetrics.getInstance().getScreenWidth() * 0.165 * 1.42),
					(int) (ScreenMetrics.getInstance().getScreenWidth() * 0.18));
			params.leftMargin = (int) (ScreenMetrics.getInstance().getScreenWidth() * 0.03);
			holder.image.setLayoutParams(params);
			holder.goButton = (ImageButton)view.findViewById(R.id.flash_icon_go);
			holder.title = (TextView) view.findViewById(R.id.item_title);
			holder.headline = (TextView) view.findViewById(R.id.item_headline);

			view.setTag(holder);
		}
		else {
			holder = (FlashItemHolder)view.getTag();
		}

		NewsChannelNews item = (NewsChannelNews)items.get(position);

		if (item != null) {
			holder.title.setText((item.title));

			holder.image.setTag(UrlConstants.FLASH_IMAGE_URL_PREFIX + item.thumbnail);
			// publishTime needs at least 13 characters, as substring(0,13) throws on shorter text;
			// a fixed suffix character is appended after them.
			holder.headline.setText(((item.publishTime.substring(0,13)) + "\u65f6"));
		}
		// Visibility is reset first because a recycled row may have hidden the button. isTop == 1
		// takes precedence over linkTo, and a linkTo of "0" leaves the button invisible but still
		// taking its space.
		holder.goButton.setVisibility(View.VISIBLE);
		if(item.isTop ==1){
			holder.goButton.setImageResource(R.drawable.zd);
		}else{
			if(!item.linkTo.equals(Integer.toString(0))){
				holder.goButton.setImageResource(R.drawable.zt);	
			}else{
				holder.goButton.setVisibility(View.INVISIBLE);
			}
		}
 
		// Images are set as backgrounds, matching FlashImageCallback, and huaibei_default stays
		// when there is no thumbnail or loadAsync returns null.
		if (item.thumbnail != null && !(item.thumbnail).equals("")) {
			holder.image.setVisibility(View.VISIBLE);
			Drawable cachedImage = imageLoader.loadAsync(UrlConstants.IMAGE_URL_PREFIX + item.thumbnail,
					new FlashImageCallback(this, holder));
			if (cachedImage == null) {
				holder.image.setBackgroundResource(R.drawable.huaibei_default);
			}else {
				holder.image.setBackgroundDrawable(cachedImage);
			}
		}else {
			holder.image.setVisibility(View.VISIBLE);
			holder.image.setBackgroundResource(R.drawable.huaibei_default);
		}

		return view;
	}
}
