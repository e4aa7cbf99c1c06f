/*
 * Starts RegisterActivity for a result, so the settings activity's onActivityResult receives 502
 * as the request code.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.view.View;

class SettingCenterRegisterClickListener implements View.OnClickListener {
    final SettingCenterActivity activity;

    SettingCenterRegisterClickListener(SettingCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, RegisterActivity.class);
        activity.startActivityForResult(intent, 502);
    }
}
