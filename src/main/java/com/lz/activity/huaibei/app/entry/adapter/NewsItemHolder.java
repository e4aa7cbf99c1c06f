/*
 * Caches a news row's title, image, description, address-and-label and price views;
 * NewsListAdapter.getView stores it as the row tag and NewsImageCallback sets its image.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsItemHolder
{

    TextView title;
    ImageView image;
    TextView desc;
    TextView addressLabel;
    TextView price;
    final NewsListAdapter adapter;
    
    NewsItemHolder(NewsListAdapter newslistadapter)
    {
    	adapter = newslistadapter;
    }
}
