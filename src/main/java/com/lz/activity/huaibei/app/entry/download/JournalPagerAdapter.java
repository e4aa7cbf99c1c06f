/*
 * Pager adapter that builds one ImageView per journal page and loads the page path, with the base
 * URL prepended, through the host task's image loader. setItems must be called before the adapter
 * is attached, since getCount reads the list.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.activity.huaibei.core.db.bean.JournalPage;
import com.lz.activity.huaibei.net.http.AppConfig;

import java.util.List;

public class JournalPagerAdapter extends PagerAdapter{
    final JournalDetailTask host;
    private Context appContext;
    private List paths;


    public JournalPagerAdapter(JournalDetailTask host,Context context) {
        super();
        this.host = host;
        // The image views are created from the application context, not from the Activity.
        this.appContext = context.getApplicationContext();
    }

    public void setItems(List items) {
        this.paths =  items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    /**
     * Returning POSITION_NONE makes each notifyDataSetChanged rebuild all pages, which is how an
     * image that arrives later gets shown.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        String url = null;
        Log.d("hu", "mPaths size()= " + paths.size());
        url = AppConfig.getBaseUrl()+((JournalPage)paths.get(position)).getPath();
        ImageView img = new ImageView(appContext);

        // A cached drawable is scaled right away; otherwise the view stays empty until
        // JournalImageCallback receives the image.
        Drawable cachedImage = host.imageLoader.loadAsync(url, new JournalImageCallback(this));
        if(cachedImage==null){
            Log.d("hu", "3333 ");
        }else{
            host.setScaledImage(img, cachedImage);
            Log.d("hu", "4444 ");
        }

        ViewPager pager = (ViewPager) viewGroup;
        // Added at child index 0, the child the image callback fills when a drawable arrives.
        pager.addView(img, 0);
        return img;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == ((View) arg1);
    }
}
