/*
 * Grid adapter for journal list items: each cell shows the item's title and, when its thumbnail
 * path is non-empty, an image requested through the host task's image loader with the base URL
 * prepended. Cells are recycled through a view holder kept in the view's tag. The item list is the
 * one the host task passes in, and the load handler later calls addItems on it.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.JournalListItem;
import com.lz.activity.huaibei.net.http.AppConfig;

import java.util.List;

/**
 * 图片组列表
 *
 */
class JournalGridAdapter extends BaseAdapter {
    final JournalGridTask host;
    private LayoutInflater inflater;// 得到一个LayoutInfalter对象用来导入布局
    /**
     * The same List object the host task holds in its items field, so a change made through either
     * one is seen by both.
     */
    List items;

    public JournalGridAdapter(final JournalGridTask host,Context context,List items) {
        super();
        this.host = host;
        this.inflater = LayoutInflater.from(context);
        this.items=items;
    }

    /**
     * Appends only objects that contains reports as absent, which uses equals, then refreshes the
     * grid; e.g. with [A, B] and new [B, C] the list becomes [A, B, C].
     */
    public void addItems(List newItems){
        for(Object obj:newItems){
            if(!items.contains(obj)){
                items.add(obj);
            }
        }
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        JournalViewHolder holder;
        // A new cell is inflated only when there is no view to reuse; otherwise the holder stored
        // in the tag gives the child views without another lookup.
        if (convertView == null) {
            holder = new JournalViewHolder(this);
            convertView = inflater.inflate(R.layout.zuixiangyang_main_gridview_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.zuixiangyang_main_gridview_img);
            holder.title = (TextView) convertView.findViewById(R.id.zuixiangyang_main_gridview_text);
            convertView.setTag(holder);
        } else {
            holder = (JournalViewHolder) convertView.getTag();
        }

        holder.title.setText(((JournalListItem)items.get(position)).getTitle());
        holder.image.setTag(((JournalListItem)items.get(position)).getThumbnail());
        if(((JournalListItem)items.get(position)).getThumbnail()!=null&&!((JournalListItem)items.get(position)).getThumbnail().equals("")){
            holder.image.setVisibility(View.VISIBLE);
            // A cached drawable is used at once; otherwise a placeholder background is shown and
            // GridImageCallback receives the later result.
            Drawable cachedImage = host.imageLoader.loadAsync(AppConfig.getBaseUrl()+((JournalListItem)items.get(position)).getThumbnail(), new GridImageCallback(this));
            if(cachedImage==null){
                holder.image.setBackgroundResource(R.drawable.lz_image_loadinglogo);
            }else{
                holder.image.setBackgroundDrawable(cachedImage);
            }
        }else{
            // A recycled row left GONE here is made visible again when reused for an item
            // with a thumbnail.
            holder.image.setVisibility(View.GONE);
        }
        // A fresh listener is made on each bind so it carries this cell's current position rather
        // than the one the recycled view had before.
        convertView.setOnClickListener(new JournalItemClickListener(this, position));
        return convertView;
    }
}
