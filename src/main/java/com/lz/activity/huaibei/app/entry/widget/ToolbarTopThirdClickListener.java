/*
 * Click handler for the third top tab. It selects index 2 on the ToolbarTop, then calls
 * onThirdTabSelected if a listener is set.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;

class ToolbarTopThirdClickListener implements View.OnClickListener {

    final ToolbarTop owner;

    ToolbarTopThirdClickListener(ToolbarTop toolbarTop) {
        super();
        owner = toolbarTop;
    }

    public void onClick(View v) {
        owner.setSelection(2);
        if (owner.listener != null) {
            owner.listener.onThirdTabSelected();
        }
    }
}
