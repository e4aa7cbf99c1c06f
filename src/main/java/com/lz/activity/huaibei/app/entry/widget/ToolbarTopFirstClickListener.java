/*
 * Click handler for the first top tab. It selects index 0 on the ToolbarTop, logs the highlight
 * view's width, and then calls onFirstTabSelected if a listener is set.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;

import com.lz.activity.huaibei.core.image.Logger;

class ToolbarTopFirstClickListener implements View.OnClickListener {

    final ToolbarTop owner;

    ToolbarTopFirstClickListener(ToolbarTop toolbarTop) {
        super();
        owner = toolbarTop;
    }

    public void onClick(View v) {
        owner.setSelection(0);
        Logger.debug("highlightImageViews width : "
                + owner.highlightView.getWidth());
        if (owner.listener != null) {
            owner.listener.onFirstTabSelected();
        }
    }
}
