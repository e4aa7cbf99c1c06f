/*
 * Builds a grid menu cell for each icon: a vertical, centred LinearLayout with the icon on top and
 * its white label below, sized from ScreenMetrics. Views are not recycled; getView and getItem
 * both build a fresh cell from the icon and label arrays on every call.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

public class GridMenuAdapter extends BaseAdapter
{

    private Context context;
    private String labels[];
    private int icons[];
    
    public GridMenuAdapter(Context context1, int ai[], String as[])
    {
        context = context1;
        labels = as;
        icons = ai;
    }
    
    /**
     * labels[i] and icons[i] must both exist, so labels needs at least as many entries as icons,
     * which set the count.
     */
    private LinearLayout createItemView(int i) {
        LinearLayout linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(LinearLayout.VERTICAL);
        linearlayout.setGravity(Gravity.CENTER);
        linearlayout.setPadding(10, 10, 10, 10);
        TextView textview = new TextView(context);
        textview.setText(labels[i]);
        // getDimension returns pixels, so the size is set in pixel units to avoid scaling it
        // twice on dense screens.
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.gridviewitem_textSize));
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        textview.setTextColor(-1);
        textview.setGravity(Gravity.CENTER);
        textview.setPadding(5, 5, 5, 5);
        ImageView imageview = new ImageView(context);
        imageview.setImageResource(icons[i]);
        // The icon is a quarter of the screen width and a tenth of its height: on a 720 x 1280
        // screen, 180 x 128 px.
        linearlayout.addView(imageview, new LinearLayout.LayoutParams(new android.view.ViewGroup.LayoutParams(ScreenMetrics.getInstance().getScreenWidth() / 4, (int)((double)ScreenMetrics.getInstance().getScreenHeight() * (Double)0.1))));
        linearlayout.addView(textview);
        return linearlayout;
    }
    
    public int getCount()
    {
        return icons.length;
    }
    
    /**
     * Returns a newly built cell rather than data, a different object on each call.
     */
    public Object getItem(int i)
    {
        return createItemView(i);
    }
    
    public long getItemId(int i)
    {
        return (long)i;
    }
    
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        return createItemView(i);
    }
}
