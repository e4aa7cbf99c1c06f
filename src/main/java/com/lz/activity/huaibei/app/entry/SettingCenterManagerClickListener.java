/*
 * Opens PersonCenter_AdminManagerActivity on every click, without the member check that
 * SettingCenterAdminClickListener applies.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.view.View;

class SettingCenterManagerClickListener implements View.OnClickListener {
    final SettingCenterActivity activity;

    SettingCenterManagerClickListener(SettingCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, PersonCenter_AdminManagerActivity.class);
        activity.startActivity(intent);
    }
}
