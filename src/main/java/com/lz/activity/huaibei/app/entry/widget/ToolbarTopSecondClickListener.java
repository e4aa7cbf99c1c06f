/*
 * Click handler for the second top tab. It selects index 1 on the ToolbarTop, then calls
 * onSecondTabSelected if a listener is set.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;

class ToolbarTopSecondClickListener implements View.OnClickListener {

    final ToolbarTop owner;

    ToolbarTopSecondClickListener(ToolbarTop toolbarTop) {
        super();
        owner = toolbarTop;
    }

    public void onClick(View v) {
        owner.setSelection(1);
        if (owner.listener != null) {
            owner.listener.onSecondTabSelected();
        }
    }
}
