/*
 * Backs the service search result list with a mutable list of Convenience items.
 * ServiceSearchLoadTask creates this adapter and appends pages to it, and
 * ServiceSearchQueryListener clears it before a new search. getView inflates a row only when no
 * recycled view is given, caches the row's views in a ServiceSearchViewHolder and fills them from
 * the item at that position. Images come from DiskImageLoader: a cached drawable shows at once,
 * otherwise a placeholder stays until ServiceSearchImageCallback delivers the download.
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
 * 适配器
 */
class ServiceSearchAdapter extends BaseAdapter {
    final ServiceSearchActivity activity;

    private Context context;
    /**
     * The list passed in is kept by reference, and clear and addItems change it in place.
     */
    private List items;

    ServiceSearchAdapter(ServiceSearchActivity activity, List items,
                         Context context) {
        super();
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    /** 清除 */
    public void clear() {
        items.clear();// 先清除原有数据
        this.notifyDataSetChanged();
    }

    /** 添加数据 */
    public void addItems(List items) {
        // A null or empty page adds nothing but still notifies the list, so it redraws.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);// 增加数据
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular item, after a
        // clear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceSearchViewHolder holder;
        // Only a fresh row is inflated and sized; a recycled row reuses the holder stored in its
        // tag.
        if (convertView == null) {
            holder = new ServiceSearchViewHolder(this);

            // 构建最外层布局大小
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.classification_child_item, null);
            // Row height is 12% of the screen height, e.g. a 1920 px screen gives (int) 230.4 =
            // 230 px.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenMetrics
                    .getInstance().getScreenHeight() * .12)));

            // 获取布局里面的组件
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.summary = (TextView) convertView
                    .findViewById(R.id.item_summary);
            holder.image = (ImageView) convertView.findViewById(R.id.classification_item_img);
            convertView.setTag(holder);// 将holder存储在view中
        } else {
            holder = (ServiceSearchViewHolder) convertView.getTag();
        }

        // Every entry in the list must be a Convenience, or this cast throws.
        final Convenience item = (Convenience) items.get(position);

        int id = item.id;
        String detailUrl = item.imageUrl;

        holder.title.setText(item.title);
        holder.summary.setText(item.summary);

        // The placeholder goes in first so a recycled row never shows the previous item's picture
        // while loading.
        holder.image.setImageResource(R.drawable.topic);// 设置图片加载中显示图标
        // Tagging the view with this row's URL lets the callback drop a late result meant for a
        // URL the view no longer shows.
        holder.image.setTag(detailUrl);// 设置标签,避免加载错位
        Drawable cacheImage = DiskImageLoader.getInstance().loadAsync(detailUrl,
                new ServiceSearchImageCallback(this, holder));
        // A null return means no cached copy yet, so the placeholder stays until the callback
        // fires.
        if (cacheImage == null) {
            holder.image.setImageResource(R.drawable.topic);// 设置图片无法显示时，显示默认图片
        } else {
            holder.image.setImageDrawable(cacheImage);
        }
        return convertView;
    }
}
