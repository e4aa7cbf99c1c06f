/*
 * Handles a choice in a PartInPopup share list and routes by list position to one of five targets,
 * reading title, link, plate id and HTML from the popup's shareInfo. Positions 0 and 1 open in-app
 * share activities and record an access. Positions 2 and 3 start a WeChatShareTask. Position 4
 * fetches an image through ShareImageTask and passes it to ShareImageCallback.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.app.entry.download.ShareCallback;
import com.lz.activity.huaibei.app.entry.download.ShareImageTask;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.weibo.sina.ui.ShareActivity;
import com.lz.activity.huaibei.core.weibo.tengxun.ui.WeiBoActivity;
import com.lz.activity.huaibei.core.weibo.wxmm.WeChatHelper;
import com.lz.activity.huaibei.core.weibo.wxmm.WeChatShareTask;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final PartInPopup owner;

    ShareItemClickListener(PartInPopup partInPopup) {
        super();
        owner = partInPopup;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // This is stored before the switch, so it is set for every position, including any that no
        // case handles.
        owner.selectedIndex = position;
        switch (position) {
        case 0: {
            Intent intent = new Intent(owner.context, WeiBoActivity.class); // 腾讯微博
            // The shared text is the title followed directly by the link, with no separator.
            intent.putExtra(
                    "content",
                    owner.shareInfo.title + owner.shareInfo.linkUrl
                    );
            // A null or empty plate id is sent as an empty string, so this extra is never null.
            intent.putExtra(
                    "plateid",
                    owner.shareInfo.plateId != null && owner.shareInfo.plateId.length() > 0 ? owner.shareInfo.plateId
                            : "");
            owner.context.startActivity(intent);
            // The same accessRecord is reused and only its action id changes per target: 103 here
            // and 102 in case 1.
            owner.accessRecord.setActionId("103");
            ActionStatsManager.getInstance().recordAction(owner.accessRecord);
            break;
        }
        case 1: { // 微博
            // Without a network the activity is not started, but the access below is still
            // recorded.
            if (NetworkUtils.isNetworkAvailable(owner.context)) {
                Intent browserIntent = new Intent(owner.context,
                        ShareActivity.class);
                browserIntent.putExtra("com.weibo.android.content",
                        owner.shareInfo.title + owner.shareInfo.linkUrl);
                browserIntent
                        .putExtra(
                                "plateid",
                                owner.shareInfo.plateId != null
                                        && owner.shareInfo.plateId.length() > 0 ? owner.shareInfo.plateId
                                        : "");
                owner.context.startActivity(browserIntent);
            } else {
                ToastUtils.show(owner.context, R.string.loadServiceDatasError);
            }
            owner.accessRecord.setActionId("102");
            ActionStatsManager.getInstance().recordAction(owner.accessRecord);
            break;
        }

        case 2: { // 微信朋友圈分享

            // Passing either check is enough. If both fail, the tap only dismisses the dialog.
            if (WeChatHelper.isWeChatInstalled(owner.context)
                    || owner.wxApi.a()) {
                // 朋友圈分享所需的最低微信SDK版本
                boolean weixinAfter5_0 = owner.wxApi.b() >= 0x21020001 ? true
                        : false;
                if (weixinAfter5_0) {
                    // The empty-string default is written into shareInfo itself, so it stays after
                    // this call.
                    if (owner.shareInfo.plateId == null) {
                        owner.shareInfo.plateId = "";
                    }
                    // The only argument that differs from case 3 is true here versus false there.
                    // The p tags are stripped from htmlContent before it is passed.
                    new WeChatShareTask().execute(owner.context,
                            owner.shareInfo.plateId, owner.shareInfo.title
                                    + owner.shareInfo.linkUrl, owner.wxApi,
                            true,
                            owner.shareInfo.htmlContent.replace("<p>", "")
                                    .replace("</p>", ""));
                } else {
                    Toast.makeText(owner.context, "已安装的微信版本不支持分享到朋友圈，请更新",
                            Toast.LENGTH_LONG).show();
                }
            }

            break;
        }
        case 3: { // 微信好友分享
            if (WeChatHelper.isWeChatInstalled(owner.context)
                    || owner.wxApi.a()) {
                // 将该app注册到微信
                Log.i("微信注册：", owner.wxApi.a("WECHAT_APP_ID_PLACEHOLDER") + "");
                if (owner.shareInfo.plateId == null) {
                    owner.shareInfo.plateId = "";
                }
                // Unlike case 2, this branch checks no version threshold before sharing.
                new WeChatShareTask().execute(owner.context,
                        owner.shareInfo.plateId, owner.shareInfo.title
                                + owner.shareInfo.linkUrl, owner.wxApi, false,
                        owner.shareInfo.htmlContent.replace("<p>", "").replace(
                                "</p>", ""));
            }
            
            break;
        }
        case 4: {

            // The context, plate id and callback are packed into the params array in that order.
            // The callback runs once the task reports a file path.
            ShareCallback shareCallback = new ShareImageCallback(ShareItemClickListener.this);
            Object[] params = new Object[3];
            params[0] = owner.context;
            params[1] = owner.shareInfo.plateId;
            params[2] = shareCallback;
            // With no network nothing starts and no access is recorded, but the dialog still
            // closes.
            if (NetworkUtils.isNetworkAvailable(owner.context)) {
                new ShareImageTask().execute(params);
            }
            break;
        }
        }
        // Reached for every position, so the share dialog closes even when a branch did nothing.
        owner.dialog.dismiss();
    }
}
