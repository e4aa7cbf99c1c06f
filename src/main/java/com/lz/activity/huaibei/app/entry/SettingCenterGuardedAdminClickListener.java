/*
 * Opens the admin manager screen only when the settings center already has a member loaded, for
 * example by a check-in or sign-in; otherwise the click is ignored.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.view.View;

class SettingCenterGuardedAdminClickListener implements View.OnClickListener {
    final SettingCenterActivity activity;

    SettingCenterGuardedAdminClickListener(SettingCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.member != null) {
            Intent intent = new Intent(activity.context, PersonCenter_AdminManagerActivity.class);
            activity.startActivity(intent);
        }
    }
}
