/*
 * Click handler for the fourth bottom toolbar button. It highlights that button and then calls
 * onFourthButtonClick if a listener is set.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.activity.huaibei.R;

import java.util.List;

class ToolbarBottomFourthClickListener implements View.OnClickListener {
    final ToolbarBottom owner;

    ToolbarBottomFourthClickListener(ToolbarBottom toolbarBottom) {
        super();
        owner = toolbarBottom;
    }

    public void onClick(View v) {
        // Every icon's parent is reset to light gray first, so the pressed drawable set next is
        // not overwritten. Each icon must have a ViewGroup parent, or the cast fails.
        for (ImageView iconView : (List<ImageView>) owner.iconViews) {
            ViewGroup parent = (ViewGroup) (iconView.getParent());
            parent.setBackgroundColor(Color.rgb(238, 238, 238));
        }
        ((ViewGroup) (owner.fourthButton.getParent())).setBackgroundResource(R.drawable.ic_pressed);

        if (owner.listener != null) {
            owner.listener.onFourthButtonClick();
        }
    }
}
