/*
 * Closes the settings center by finishing its activity when the attached view is clicked.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

class SettingCenterCloseClickListener implements View.OnClickListener {
    final SettingCenterActivity activity;

    SettingCenterCloseClickListener(SettingCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
