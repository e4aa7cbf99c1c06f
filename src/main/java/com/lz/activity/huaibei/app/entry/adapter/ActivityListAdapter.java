/*
 * Shows NewsActivitys in rows inflated from myactivity_item, each with a title and an image
 * fetched through the shared DiskImageLoader. Callers grow the backing ArrayList with addItems at
 * the end or prependItems at the front, and both call notifyDataSetChanged. getView tags each
 * image with its full URL, and ActivityImageCallback relies on that tag to find the row when a
 * load completes.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsActivitys;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.DiskImageLoader;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityListAdapter extends ActivityBaseAdapter
{
    ArrayList items;
    Context context;
    DiskImageLoader imageLoader;
    
    public ActivityListAdapter(Context context1, ArrayList arraylist)
    {
        items = null;
        context = context1;
        items = arraylist;
        imageLoader = DiskImageLoader.getInstance();
    }

    /**
     * Removes the first entry whose id equals the given item's id and reports whether one was
     * found. The method returns right after remove, so the iterator is never advanced over the
     * changed list. Every stored id must be non-null, since equals is called on it.
     */
    private boolean removeItem(ArrayList arraylist, NewsActivitys newsactivitys)
    {
        boolean flag = false;
        Iterator iterator = arraylist.iterator();
        do
        {
            if(!iterator.hasNext())
                return flag;
            NewsActivitys newsactivitys1 = (NewsActivitys)iterator.next();
            if(newsactivitys1.id.equals(newsactivitys.id))
            {
                flag = true;
                arraylist.remove(newsactivitys1);
                return flag;
            }
        } while(true);
    }

    public NewsActivitys getActivity(int i)
    {
        return (NewsActivitys)items.get(i);
    }

    /**
     * Every element is cast before items is touched, so a wrong element type throws before
     * anything is added; ids already present are not filtered out here.
     */
    public void addItems(Object obj){
        List list = (List)obj;
        ArrayList arraylist = new ArrayList();
        for(int i = 0; i < list.size(); i++)
            arraylist.add((NewsActivitys)list.get(i));

        items.addAll(arraylist);
        notifyDataSetChanged();
    }

    /**
     * Each incoming item first removes a stored item with the same id, then the batch goes to the
     * front, so a re-sent item moves up: [A, B, C] with [C2, D], C2 sharing C's id, becomes [C2,
     * D, A, B].
     */
    public void prependItems(Object obj){
        List list = (List)obj;
        for(int i = 0; i < list.size(); i++)
            removeItem(items, (NewsActivitys)list.get(i));

        items.addAll(0, list);
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int i)
    {
        return getActivity(i);
    }

    /**
     * Ids are positions, so they shift when prependItems inserts rows.
     */
    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        ActivityItemHolder activityitemholder;
        if(view == null){
            activityitemholder = new ActivityItemHolder(this);
            view = View.inflate(context, R.layout.myactivity_item, null);
            activityitemholder.image = (ImageView)view.findViewById(R.id.iv);
            activityitemholder.title = (TextView)view.findViewById(R.id.tvTitle);
            activityitemholder.text = (TextView)view.findViewById(R.id.tv);
            view.setTag(activityitemholder);
        } else {
            activityitemholder = (ActivityItemHolder)view.getTag();
        }
        NewsActivitys newsactivitys = (NewsActivitys)items.get(i);
        activityitemholder.title.setText(newsactivitys.title);
        // The full URL doubles as the image view's tag; ActivityImageCallback finds this row with
        // findViewWithTag on the parent, and a row retagged with another URL is not matched.
        String s = (new StringBuilder(UrlConstants.ACTIVITY_IMAGE_URL_PREFIX)).append(newsactivitys.imageUrl).toString();
        activityitemholder.image.setTag(s);
        // loadAsync returns either a drawable to show now or null, for which the default asset is
        // shown.
        Drawable drawable = imageLoader.loadAsync(s, new ActivityImageCallback(this, viewgroup));
        if(drawable == null) {
            Drawable defaultDrawable = NetworkUtils.loadBitmapDrawable(context, "default_advertisement.jpg");
            activityitemholder.image.setImageDrawable(defaultDrawable);
        } else{
            activityitemholder.image.setImageDrawable(drawable);
        }
        return view;
    }   
}
