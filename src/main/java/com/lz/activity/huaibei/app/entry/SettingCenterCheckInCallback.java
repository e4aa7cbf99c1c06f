/*
 * Handles the server reply to a check-in sent by SettingCenterCheckInListener; a null reply does
 * nothing. For any other reply it toasts resDesc. On resCode 0 it sets the preference flag keyed
 * by NetworkUtils.getCurrentDateCompact(), relabels the button, shows the ArrivedDays count and
 * saves it on the member through the DAO. On resCode 35699 it only sets the flag and relabels the
 * button.
 */
package com.lz.activity.huaibei.app.entry;

import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.ArrivalResultCallback;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.util.Map;

class SettingCenterCheckInCallback implements ArrivalResultCallback {
    final SettingCenterCheckInListener parent;

    SettingCenterCheckInCallback(SettingCenterCheckInListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResultReceived(Map data) {
        if (data != null) {
            ToastUtils.show(parent.activity.context, (String) data.get("resDesc"));
            if (((String) data.get("resCode")).toString().equals("0")) {
                String days = (String) data.get("ArrivedDays");
                // The listener checks this same date key, so further taps under this key are
                // refused without a request.
                PrefUtil.putBoolean(parent.activity.context,
                        NetworkUtils.getCurrentDateCompact(), true);
                parent.button.setText("已签到");
                ((TextView) parent.activity.rootView
                        .findViewById(R.id.situation)).setText("已连续签到:"
                        + days + "天");
                // member and memberDao were set by the listener just before the request was sent,
                // so they are present when this runs.
                parent.activity.member.arrivedDays = days;
                parent.activity.memberDao.update2(parent.activity.member);

            } else if (((String) data.get("resCode")).toString().equals("35699")) {
                PrefUtil.putBoolean(parent.activity.context,
                        NetworkUtils.getCurrentDateCompact(), true);
                parent.button.setText("已签到");
            }
        }
    }

}
