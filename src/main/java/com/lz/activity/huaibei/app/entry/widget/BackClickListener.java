/*
 * Click handler that calls showUi on the displayer's uiDelegate, passing the displayer's context.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ContentDisplyer owner;

    BackClickListener(ContentDisplyer contentDisplyer) {
        super();
        owner = contentDisplyer;
    }

    public void onClick(View v) {
        owner.uiDelegate.showUi(owner.getContext());
    }
}
