/*
 * Backs a list of Convenience rows, each with a title, a summary and an icon fetched through
 * DiskImageLoader. Each row is forced to 12% of the screen height. Views are recycled through an
 * ItemViewHolder kept in the view's tag. The icon view is tagged with its image URL before the
 * asynchronous load starts, and a PlateImageCallback is handed the adapter and holder for that
 * load.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.Convenience;
import com.lz.activity.huaibei.core.image.DiskImageLoader;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.List;

/*
 * listview固定item高度
 */
class ConvenienceAdapter extends BaseAdapter {
	
	final Ads_ServiceListItemActivity activity;
	private Context context;
	/**
	 * This is the caller's list object itself, so addItems appends into it directly.
	 */
	private List convenienceList;//数据集合
	/**
	 * Appends only non-null, non-empty batches. notifyDataSetChanged still runs for null or empty
	 * input, so the list simply redraws unchanged.
	 */
	public void addItems(List items) {
		if(null!=items && items.size()>0){
			convenienceList.addAll(items);
		}		
		notifyDataSetChanged();
	}

	ConvenienceAdapter(Ads_ServiceListItemActivity activity, List lst,Context context) {
		this.activity=activity;
		convenienceList=lst;
		this.context=context;
	}

	@Override
	public int getCount() {
		return convenienceList.size();
	}

	@Override
	public Object getItem(int position) {
		return convenienceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder ;
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView=LayoutInflater.from(context).inflate(R.layout.classification_child_item, null);
			// Example: a 1920-pixel-high screen gives 1920 * 0.12 = 230.4, which the int cast
			// truncates to 230 pixels.
			convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenMetrics.getInstance().getScreenHeight()*0.12)));
			holder.titleView = (TextView) convertView.findViewById(R.id.item_title);
			holder.subtitleView=(TextView) convertView.findViewById(R.id.item_summary);
			holder.iconView = (ImageView) convertView.findViewById(R.id.classification_item_img);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		// The list is raw, so each element is cast here, and any element that is not a Convenience
		// throws ClassCastException.
		Convenience convenience = (Convenience) convenienceList.get(position);
		int type = convenience.type;
		String imageUrl = convenience.imageUrl;
		holder.titleView.setText(convenience.title);
		holder.subtitleView.setText(convenience.summary);
		// Setting the placeholder first stops a recycled view from showing the previous row's icon
		// while the new load runs.
		holder.iconView.setImageResource(R.drawable.topic);
		holder.iconView.setTag(imageUrl);
		PlateImageCallback plateImageCallback=new PlateImageCallback(this,holder);
		Drawable dw = DiskImageLoader.getInstance().loadAsync(imageUrl, plateImageCallback);
		// A drawable returned at once is shown immediately; null leaves the placeholder in place.
		if (dw == null) {
			holder.iconView.setImageResource(R.drawable.topic);
		}else{
			holder.iconView.setImageDrawable(dw);
		}
		return convertView;

	}


}
