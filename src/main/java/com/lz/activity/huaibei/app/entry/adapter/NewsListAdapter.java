/*
 * Shows NewsChannelNews items as hb_life_list_item rows with title, summary, address and labels,
 * an optional price and a thumbnail sized from the screen width. addItems and prependItems first
 * remove stored items that share an incoming id, then append or prepend the batch and call
 * notifyDataSetChanged, so a re-sent item moves rather than repeats. The image is tagged with the
 * same URL that loadAsync gets, which NewsImageCallback compares before drawing into a recycled
 * row. items must be an ArrayList at runtime, since both add paths cast it.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.DiskImageLoader;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewsListAdapter extends NewsBaseAdapter
{

    List items;
    private Context context;
    private DiskImageLoader imageLoader;
    
    public NewsListAdapter(List list, Context context2){
        items = list;
        context = context2;
        imageLoader = DiskImageLoader.getInstance();
    }

    /**
     * matches needs the whole string to match, hence .* on both sides: "50" and "from 30" give
     * true, "free" gives false. A null string throws.
     */
    public static boolean containsDigit(String s) {
        return s.matches(".*\\d+.*");
    }

    /**
     * Removes only the first stored item with the same id and returns right after remove, so the
     * iterator never moves over the changed list; stored ids must be non-null.
     */
    private boolean removeItem(ArrayList arraylist, NewsChannelNews newschannelnews){
        boolean flag = false;
        Iterator iterator = arraylist.iterator();
        do {
       
                if(!iterator.hasNext())
                    return flag;
                NewsChannelNews newschannelnews1 = (NewsChannelNews)iterator.next();
                if(newschannelnews1.id.equals(newschannelnews.id))
                {
                    flag = true;
                    arraylist.remove(newschannelnews1);
                    return flag;
                }
            
        } while(true);
    }

    public void addItems(Object obj){
        List list = (List)obj;
        for(int i = 0; i < list.size(); i++)
            removeItem((ArrayList)items, (NewsChannelNews)list.get(i));

        // Re-sent ids move to the end: [A, B, C] with [B2, D], B2 sharing B's id, becomes [A, C,
        // B2, D].
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void prependItems(Object obj)
    {
        List list = (List)obj;
        for(int i = 0; i < list.size(); i++)
            removeItem((ArrayList)items, (NewsChannelNews)list.get(i));

        // Same removal as addItems, but the batch goes to the front: [A, B, C] with [C2, D]
        // becomes [C2, D, A, B].
        items.addAll(0, list);
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int i)
    {
        return items.get(i);
    }

    public long getItemId(int i)
    {
        // Positions serve as ids, so they shift after prependItems.
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup){
        NewsItemHolder newsitemholder;
        if(view == null)
        {
            newsitemholder = new NewsItemHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.hb_life_list_item, null);
            newsitemholder.image = (ImageView)view.findViewById(R.id.item_img);
            // At a 720 px screen width the image is (int)(720*0.19*1.42) = 194 by (int)(720*0.25)
            // = 180, with margins of 28 left and 21 right.
            android.widget.RelativeLayout.LayoutParams layoutparams = new android.widget.RelativeLayout.LayoutParams((int)((double)ScreenMetrics.getInstance().getScreenWidth() * 0.19 * 1.42), (int)((double)ScreenMetrics.getInstance().getScreenWidth() * 0.25));
            layoutparams.leftMargin = (int)((double)ScreenMetrics.getInstance().getScreenWidth() * (Double)0.04);
            layoutparams.rightMargin = (int)((double)ScreenMetrics.getInstance().getScreenWidth() * (Double)0.03);
            newsitemholder.image.setLayoutParams(layoutparams);
            newsitemholder.title = (TextView)view.findViewById(R.id.item_title);
            newsitemholder.desc = (TextView)view.findViewById(R.id.item_desc);
            newsitemholder.addressLabel = (TextView)view.findViewById(R.id.item_addressAndLabel);
            newsitemholder.price = (TextView)view.findViewById(R.id.item_price);
            view.setTag(newsitemholder);
        } else
        {
            newsitemholder = (NewsItemHolder)view.getTag();
        }
        NewsChannelNews newschannelnews = (NewsChannelNews)items.get(i);
        if(newschannelnews != null)
        {
            newsitemholder.title.setText(newschannelnews.title);
            // This tag must equal the URL passed to loadAsync below, since NewsImageCallback skips
            // a load whose URL differs from the tag.
            newsitemholder.image.setTag((new StringBuilder(UrlConstants.IMAGE_URL_PREFIX)).append(newschannelnews.thumbnail).toString());
            if(newschannelnews.price != null && newschannelnews.price.length() > 0)
            {
                String s;
                // A price containing a digit gets a fixed unit suffix appended and text without
                // digits is shown as given; a null or empty price clears the field so a recycled
                // row shows no old price.
                if(containsDigit(newschannelnews.price))
                    s = (new StringBuilder(String.valueOf(newschannelnews.price))).append("\u5143/ \u4EBA").toString();
                else
                    s = newschannelnews.price;
                newsitemholder.price.setText(s);
            } else
            {
                newsitemholder.price.setText("");
            }
            newsitemholder.desc.setText(newschannelnews.summary);
            // Address and labelList are joined with one space, each through its string form.
            newsitemholder.addressLabel.setText((new StringBuilder(String.valueOf(newschannelnews.address))).append(" ").append(newschannelnews.labelList).toString());
        }
        // This runs even when the item is null; a null entry hides the image.
        if(newschannelnews != null && newschannelnews.thumbnail != null && !newschannelnews.thumbnail.equals(""))
        {
            newsitemholder.image.setVisibility(View.VISIBLE);
            Drawable drawable = imageLoader.loadAsync((new StringBuilder(UrlConstants.IMAGE_URL_PREFIX)).append(newschannelnews.thumbnail).toString(), new NewsImageCallback(this, newsitemholder));
            // A null from loadAsync leaves the loading logo as background; NewsImageCallback sets
            // the same logo if its load gives null.
            if(drawable == null)
            {
                newsitemholder.image.setBackgroundResource(R.drawable.lz_image_loadinglogo);
            } else
            {
                newsitemholder.image.setBackgroundDrawable(drawable);
            }
        } else
        {
            newsitemholder.image.setVisibility(View.GONE);
        }
        return view;
    }
}
