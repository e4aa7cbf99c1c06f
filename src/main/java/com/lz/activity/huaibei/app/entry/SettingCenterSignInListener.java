/*
 * Sends the sign-in request for the member whose id is stored under PersonCenter_Member_Id. A true
 * preference flag keyed by NetworkUtils.getCurrentDateCompact() blocks a repeat request for the
 * same key. Otherwise it loads the member, keeps the DAO and member on the activity and requests
 * the arrival path with the member's phone. SettingCenterSignInCallback handles the reply.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;
import android.widget.Button;

import com.lz.activity.huaibei.app.entry.dao.PersonCenterMemberDao;
import com.lz.activity.huaibei.app.entry.download.ArrivalParseTask;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ToastUtils;

class SettingCenterSignInListener implements View.OnClickListener {
    final SettingCenterActivity activity;
    final Button button;

    SettingCenterSignInListener(SettingCenterActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // A key with no stored flag defaults to false and counts as not yet signed in.
        if (PrefUtil.getBoolean(activity.context, NetworkUtils
                .getCurrentDateCompact(), false)) {
            ToastUtils.show(activity.context, "今天已经签到");
            return;
        }
        ArrivalParseTask task = new ArrivalParseTask(activity.context);
        String PERSONCENTER_LOGIN_SP = PrefUtil.getString(activity.context, "PersonCenter_Member_Id");
        // Stored on the activity so the callback can update this same member through this DAO.
        activity.memberDao = PersonCenterMemberDao.getInstance();
        activity.member = activity.memberDao.findById(PERSONCENTER_LOGIN_SP);
        String phone = activity.member.telPhone;

        // The phone goes unencoded into the tel query parameter.
        String url = UrlConstants.BASE_URL + ApiPaths.ARRIVAL_PATH + "?tel=" + phone;

        Logger.debug("url=---" + url);
        task.execute(new String[]{url});
        task.setCallback(new SettingCenterSignInCallback(this));
    }
}
