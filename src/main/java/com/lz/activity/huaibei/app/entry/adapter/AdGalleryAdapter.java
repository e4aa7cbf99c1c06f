/*
 * Supplies the item views of a Gallery of advertisement banners, one for each NewsChannelNews in a
 * list it shares with the caller. getView reuses item views through an AdItemHolder kept in each
 * view's tag. It takes the thumbnail, or else the advertisement picture address, and asks
 * DiskImageLoader for that image. A drawable returned at once is applied directly; otherwise
 * AdImageCallback applies it later by finding the ImageView under parentView that is still tagged
 * with the image URL. Each item is as wide as the parent and 0.579 of the screen width high.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.DiskImageLoader;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.ArrayList;

public class AdGalleryAdapter extends BaseAdapter{
	
	Context context;
	DiskImageLoader imageLoader;
	/**
	 * Kept by reference, so replaceItems changes the same list object the constructor received.
	 */
	private ArrayList items;
	/**
	 * Root view that AdImageCallback searches with findViewWithTag; it must contain the Gallery's
	 * item views for a late image to be shown.
	 */
	View parentView;
	
	public AdGalleryAdapter(Context context, ArrayList items, View pView){
		this.context = context;
		this.items = items;
		imageLoader = DiskImageLoader.getInstance();
		parentView = pView;
	}
	
	/**
	 * Clears before copying, so passing this adapter's own list leaves it empty.
	 */
	public void replaceItems(ArrayList list){
		items.clear();
		items.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// An empty list gives null; a position outside the list throws inside the try, the trace
		// is printed and null is returned.
		try {
			if (items != null && items.size() > 0) {
				return items.get(position);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		AdItemHolder holder;
		if (convertView == null) {
			// Inflating with a null parent drops the layout root's own layout params;
			// setLayoutParams at the end of getView supplies Gallery params instead.
			view  = LayoutInflater.from(context).inflate(R.layout.shouye_guanggao, null);
			holder = new AdItemHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.ads_pic);
			holder.titleView = (TextView) view.findViewById(R.id.ads_text);
			holder.titleView.setBackgroundResource(R.drawable.lz_flash_ads_textbg);
			// 200 out of 255 leaves the title background about 78 percent opaque.
			holder.titleView.getBackground().setAlpha(200);
			holder.titleView.setVisibility(View.VISIBLE);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (AdItemHolder) view.getTag();
		}
		NewsChannelNews news = (NewsChannelNews) getItem(position);
		if(news != null){
			//没有标题时隐藏文字框
			if(news.title == null || news.title.toString().length() == 0){
				// The title is hidden when empty and shown again otherwise, so a recycled view
				// matches its item.
				holder.titleView.setVisibility(View.INVISIBLE);
			} else {
				holder.titleView.setVisibility(View.VISIBLE);
			}
			// needsImage is set again for each bind and cleared once a cached drawable is applied.
			holder.needsImage = true;
			if(holder.needsImage){
				String detail = null;
				Logger.d("thumbnail:" + UrlConstants.imageBaseUrl + detail);
				String imagefile = null;
				// A non-empty thumbnail wins; otherwise adsPictureAddress is used even when null,
				// which makes a URL ending in the text null.
				if(news.thumbnail!=null&&news.thumbnail.length()!=0){
					imagefile = news.thumbnail;
				}else{
					imagefile = news.adsPictureAddress;
				}
				// The URL tag lets AdImageCallback find this view; if the view is reused for
				// another item, the tag changes and a late result for the old URL finds nothing.
				holder.imageView.setTag(UrlConstants.imageBaseUrl + imagefile);
				
				Drawable imageDrawable = imageLoader.loadAsync(UrlConstants.imageBaseUrl + imagefile, new AdImageCallback(this,holder,news));
				if (imageDrawable != null) {
					// Title text is written only together with a drawable, either here or in
					// AdImageCallback.
					holder.titleView.setText(" "+(news.title == null ? "" : news.title.toString()));
					holder.imageView.setBackgroundDrawable(imageDrawable);
					// Replacing the URL tag with the holder stops later lookups by that URL from
					// matching this view.
					holder.imageView.setTag(holder);
					holder.needsImage = false;
				}
			}
		}
		// Example: a 1080 px wide screen gives 1080 * 0.579 = 625.32, cast to a height of 625 px.
		Gallery.LayoutParams params = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, (int)(ScreenMetrics.getInstance().getScreenWidth() * 0.579));
		view.setLayoutParams(params);
		
		return view;
		
	}

}
