/*
 * Click handler that moves the ContentDisplyer back one page by calling its prePage method.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;

class MinusClickListener implements View.OnClickListener {
    final ContentDisplyer owner;

    MinusClickListener(ContentDisplyer contentDisplyer) {
        super();
        owner = contentDisplyer;
    }

    public void onClick(View v) {
        owner.prePage();
    }
}
