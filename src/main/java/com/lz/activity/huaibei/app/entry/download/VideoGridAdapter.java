/*
 * Backs the video grid with the task's list of Video items, one cell per item, each with a visible
 * play icon. Cells are recycled through a VideoViewHolder stored as the view tag, so each call
 * only rebinds the title, image and click listener. The list passed in is kept by reference, so
 * addItems appends to the same list that the task holds and caches.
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
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.core.db.bean.Video;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
class VideoGridAdapter extends BaseAdapter {

    final VideoGridTask task;

    private LayoutInflater inflater;
    List items;

    @SuppressWarnings("unchecked")
    public VideoGridAdapter(VideoGridTask task, Context context, List items) {
        this.task = task;

        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @SuppressWarnings({"unchecked"})
    public void addItems(List _items) {
        this.items.addAll(_items);
        super.notifyDataSetChanged();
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

    public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        VideoViewHolder viewHolder = null;
        // The play icon is made visible only when a new cell is inflated, and recycled cells keep
        // it from then on.
        if (convertView == null) {
            viewHolder = new VideoViewHolder(this);

            convertView = inflater.inflate(
                    R.layout.zuixiangyang_main_gridview_item, null);

            viewHolder.image = (ImageView) convertView
                    .findViewById(R.id.zuixiangyang_main_gridview_img);

            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.zuixiangyang_main_gridview_text);

            convertView.setTag(viewHolder);

            ((ImageView) convertView
                    .findViewById(R.id.zuixiangyang_main_gridview_paly_button))
                    .setVisibility(View.VISIBLE);
        } else {
            viewHolder = (VideoViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(((Video) items.get(position)).getTitle());

        // The tag is the thumbnail path as stored on the item, without the image base URL.
        viewHolder.image.setTag(((Video) items.get(position)).getThumbnail());
        // A null or empty image path hides the image; any other path makes it visible again when
        // the cell is reused.
        if (null == ((Video) items.get(position)).getThumbnail()
                || ((Video) items.get(position)).getThumbnail().equals("")) {
            viewHolder.image.setVisibility(View.GONE);
        } else {
            viewHolder.image.setVisibility(View.VISIBLE);
            Drawable drawable = task.imageLoader.loadAsync(
                    AppConfig.getImageBaseUrl()
                            + ((Video) items.get(position)).getThumbnail(),
                    new VideoImageCallback(this));
            // When no drawable comes back yet, the loading logo is set as the background; a
            // returned drawable is used directly.
            if (null == drawable) {
                viewHolder.image
                        .setBackgroundResource(R.drawable.lz_image_loadinglogo);
            } else {
                viewHolder.image.setBackgroundDrawable(drawable);

            }
        }

        // A new listener is built on each bind so that a recycled cell carries the position it now
        // shows.
        convertView.setOnClickListener(new VideoItemClickListener(this,
                position));

        return convertView;
    }

}
