/*
 * Backs the activity list: each row shows a title, a start~end range and a picture fetched through
 * DiskImageLoader. Rows are inflated once and reused through a NewsViewHolder kept in the view
 * tag. appendItems and prependItems merge a new page into items, first dropping any existing
 * activity with the same id, so a refreshed entry moves to its new place instead of appearing
 * twice. Loaded pictures reach their row through NewsAdapterImageCallback, which finds the
 * ImageView by its URL tag and sizes it with showImage.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsActivitys;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.DiskImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends ActivityBaseAdapter {

    ArrayList items = null;
    Context context;
    DiskImageLoader imageLoader;

    public NewsAdapter(Context context, ArrayList items) {
        super();
        this.context = context;
        this.items = items;
        imageLoader = DiskImageLoader.getInstance();

    }

    /**
     * 提取时间的年月日
     */
    private String trimDate(String time) {
        // Keeps the first ten characters. Shorter strings come back unchanged.
        if (time.length() >= 10)
            return time.substring(0, 10);
        return time;
    }

    /**
     * Stretches the picture to the full screen width and keeps its aspect ratio: a 400×300 bitmap
     * on a 1080-pixel screen gets 1080×810 (300×1080/400). The drawable must be a BitmapDrawable.
     * It is used both for cached hits in getView and from NewsAdapterImageCallback.
     */
    void showImage(ImageView imageView, Drawable image) {
        BitmapDrawable bd = (BitmapDrawable) image;
        int w = bd.getBitmap().getWidth(), h = bd.getBitmap().getHeight();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int rw = dm.widthPixels, rh = h * rw / w;
        FrameLayout.LayoutParams rl = new FrameLayout.LayoutParams(rw, rh);
        imageView.setLayoutParams(rl);
        imageView.setImageDrawable(image);
    }

    /**
     * Removes at most the first activity with the same id and returns at once, so the for-each
     * loop never continues over a list it has just changed. The result tells whether a match was
     * removed.
     */
    private boolean removeExisting(ArrayList datas, NewsActivitys news) {
        for (NewsActivitys n : (ArrayList<NewsActivitys>) datas) {
            if (n.id.equals(news.id)) {
                datas.remove(n);
                return true;
            }
        }
        return false;
    }

    public NewsActivitys getActivity(int index) {
        return (NewsActivitys) items.get(index);

    }

    /**
     * Old copies of incoming activities are removed first, so each one ends up only at the end in
     * its new version. Duplicates inside the incoming page itself are not checked.
     */
    public void appendItems(Object obj) {
        List news_ = (List) obj;
        for (int i = 0; i < news_.size(); i++) {
            removeExisting(items, (NewsActivitys) news_.get(i));
        }
        items.addAll(news_);
        notifyDataSetChanged();
    }

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void prependItems(Object obj) {
        List news_ = (List) obj;
        for (int i = 0; i < news_.size(); i++) {
            removeExisting(items, (NewsActivitys) news_.get(i));
        }
        // Inserting at index 0 puts the whole incoming page at the top in its own order.
        items.addAll(0, news_);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null items list reports zero rows, so the list asks for no views.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getActivity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View currentView, ViewGroup parent) {
        NewsViewHolder holder;
        if (currentView == null) {
            holder = new NewsViewHolder(this);
            currentView = View.inflate(context, R.layout.activity_item, null);
            holder.imageView = (ImageView) currentView.findViewById(R.id.ivPicture);
            holder.titleView = (TextView) currentView.findViewById(R.id.tvTitle);
            holder.timeView = (TextView) currentView.findViewById(R.id.tvTime);
            currentView.setTag(holder);
        } else {
            holder = (NewsViewHolder) currentView.getTag();
        }
        NewsActivitys news = (NewsActivitys) items.get(position);
        holder.titleView.setText(news.title);
        // Both times are turned into text with toString and trimmed before trimDate cuts them.
        String startTime = news.startTime.toString().trim();
        String endTime = news.endTime.toString().trim();
        holder.timeView.setText("时间：" + trimDate(startTime) + "~" + trimDate(endTime));
        String imgPath = news.imageUrl;
        // A missing or empty image URL hides the picture area. Otherwise it is made visible again,
        // since a recycled row may have been hidden.
        if (imgPath == null || imgPath.length() == 0) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
        }
        String imgUrl = UrlConstants.imageBaseUrl + imgPath;
        // The row is tagged with its URL so NewsAdapterImageCallback updates only a row that still shows
        // this URL after recycling.
        holder.imageView.setTag(imgUrl);
        // Passing parent lets the callback search the current rows for the one tagged with this
        // URL, instead of holding one ImageView that may be recycled. A cached hit is shown at
        // once; otherwise the loading logo stays until the callback runs.
        Drawable cached = imageLoader.loadAsync(imgUrl, new NewsAdapterImageCallback(this, parent));
        if (cached == null) {
            holder.imageView.setImageResource(R.drawable.lz_image_loadinglogo);
        } else {
            showImage(holder.imageView, cached);
        }
        return currentView;
    }
}
