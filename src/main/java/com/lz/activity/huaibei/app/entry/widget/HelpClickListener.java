/*
 * Click handler that removes the displayer's helpImage view from the displayer, so one tap
 * dismisses the help overlay.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final ContentDisplyer owner;

    HelpClickListener(ContentDisplyer contentDisplyer) {
        super();
        owner = contentDisplyer;
    }

    public void onClick(View v) {
        System.out.println("onclick remove");
        owner.removeView(owner.helpImage);
    }
}
