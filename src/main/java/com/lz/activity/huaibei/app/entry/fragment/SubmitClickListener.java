/*
 * Submits a sign-up for the shown activity. It reads the name and phone typed into the fragment,
 * checks them, and sends a request carrying the activity id, the encoded name, the member's stored
 * phone and the typed phone. The reply comes back through RegisterResultListener, which shows it
 * in a dialog.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.dao.PersonCenterMemberDao;
import com.lz.activity.huaibei.app.entry.download.ResultParseTask;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.UrlConstants;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.PrefUtil;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.net.URLEncoder;

class SubmitClickListener implements View.OnClickListener {
    final ActivityDetailFragment fragment;

    SubmitClickListener(ActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The member id comes from preferences. That member's stored telPhone is sent as
        // applyphone, and the typed number is sent as joinphone.
        String id = PrefUtil.getString(fragment.context, "PersonCenter_Member_Id");
        String phone = PersonCenterMemberDao.getInstance().findById(id).telPhone;

        String name = fragment.nameEdit.getText().toString().trim();
        // Only the name is URL-encoded, using the platform default charset. The phone is sent as
        // typed.
        name = URLEncoder.encode(name);
        String tel = fragment.phoneEdit.getText().toString().trim();

        // 判断适合为空
        if (name == null || name.length() == 0 || tel.length() == 0) {
            Toast.makeText(fragment.context, "用户名或手机号不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // 判断是否为手机
            if (fragment.isValidPhone(tel)) {// 是手机
                // For example, the name Tom Li is sent as name=Tom+Li, because URLEncoder turns
                // spaces into plus signs.
                String url = UrlConstants.SERVER_URL + ApiPaths.REG_ACTIVITY + "?activityId="
                        + fragment.newsId + "&name=" + name + "&applyphone="
                        + phone + "&joinphone=" + tel;
                Logger.debug("url==REG_ACTIVITY=" + url);
                ResultParseTask parse = new ResultParseTask(fragment.context);
                // Without a network the task is never executed, and only a toast is shown.
                if (NetworkUtils.isNetworkAvailable(fragment.context)) {
                    parse.execute(url);
                } else {
                    ToastUtils.show(fragment.context, R.string.loadServiceDatasError);
                }

                parse.setCallback(new RegisterResultListener(this));

            } else {
                Toast.makeText(fragment.context, "您输入的不是手机号码", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
