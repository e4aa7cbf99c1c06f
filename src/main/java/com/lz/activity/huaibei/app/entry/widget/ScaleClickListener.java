/*
 * Click handler that calls the displayer's measurePopupWindow, which does all of the sizing work.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;

class ScaleClickListener implements View.OnClickListener {
    final ContentDisplyer owner;

    ScaleClickListener(ContentDisplyer contentDisplyer) {
        super();
        owner = contentDisplyer;
    }

    public void onClick(View v) {
        owner.measurePopupWindow();
    }
}
