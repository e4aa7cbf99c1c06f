/*
 * Lists plate names in plate_name_list_item rows. The row at selectedIndex is painted yellow and
 * all others transparent, and the magic icon shows where the matching magicFlags entry is 1. The
 * selected index is fixed at construction. Null names or magicFlags become empty lists, so
 * getCount and getView still work.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lz.activity.huaibei.R;

import java.util.ArrayList;
import java.util.List;

public class PlateNameAdapter extends BaseAdapter {

    private Context context;
    private List names;
  
    private int selectedIndex = 0;
    /**
     * Holds whichever holder getView bound last; it is only used within a single getView call.
     */
    private PlateNameHolder currentHolder;
    private List magicFlags;
   
    public PlateNameAdapter(Context context, List names, List magicFlags, Object selectedIndex) {
        this.context = context;
        this.names = (names == null ? new ArrayList():names);
        if (null == magicFlags){
        	magicFlags = new ArrayList();
        }
        if (null == selectedIndex){
        	this.selectedIndex = 0;
        }else{
        	// selectedIndex may be any object whose toString is a decimal int, such as 3 or "3";
        	// other text throws NumberFormatException.
        	this.selectedIndex = Integer.parseInt(selectedIndex.toString());
        }
        this.magicFlags = magicFlags;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {      
        if (null == convertView) {           
            convertView = View.inflate(context, R.layout.plate_name_list_item,null);
            PlateNameHolder h = new PlateNameHolder(this);
            h.name = (TextView)convertView.findViewById(R.id.plateName);        
            h.magicIcon = (ImageView)convertView.findViewById(R.id.isMagic);
            convertView.setTag(h);
            currentHolder = h;
        }
        else {
            currentHolder = (PlateNameHolder)convertView.getTag();
        }
        

        // The background is reset on every bind because a recycled row may still carry the yellow
        // highlight.
        convertView.setBackgroundColor(Color.TRANSPARENT);
        if (selectedIndex == position){
        	convertView.setBackgroundColor(Color.YELLOW);
        }
        
        currentHolder.name.setText((CharSequence)names.get(position));
    
        // Positions beyond magicFlags hide the icon, and entries must be Integers, since each is
        // cast and unboxed.
        if ((magicFlags.size()>0) && (position< magicFlags.size()) && ((Integer)magicFlags.get(position)==1)){
        	currentHolder.magicIcon.setVisibility(View.VISIBLE);
        }else{
        	currentHolder.magicIcon.setVisibility(View.GONE);
        }
        
        return convertView;
    }

}
