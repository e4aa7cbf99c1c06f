/*
 * Click handler that moves the ContentDisplyer forward one page by calling its nextPage method.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;

class PlusClickListener implements View.OnClickListener {
    final ContentDisplyer owner;

    PlusClickListener(ContentDisplyer contentDisplyer) {
        super();
        owner = contentDisplyer;
    }

    public void onClick(View v) {
        owner.nextPage();
    }
}
