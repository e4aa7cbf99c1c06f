/*
 * Holds a favourites row's label and check box, plus the checked flag SelectToggleListener reads
 * and flips.
 */
package com.lz.activity.huaibei.app.entry.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class SelectableItemHolder
{

    public TextView label;
    public CheckBox checkBox;
    boolean checked;
    
}
