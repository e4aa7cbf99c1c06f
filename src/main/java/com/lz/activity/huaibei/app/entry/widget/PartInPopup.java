/*
 * Share chooser dialog for a news item or a paper article. Both constructors fill the same
 * ShareInfo with title, link, image source and body text, using fallbacks for missing fields. The
 * dialog is built lazily on first show, lists the five targets at the bottom of the screen, and
 * hands taps to ShareItemClickListener, which receives this popup.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lz.activity.huaibei.app.service.NewsAcLifesParent;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享弹出框: 腾讯微博、新浪微博、微信朋友圈、微信好友、邮件(带图片)五项, 点选由ShareItemClickListener处理.
 * 新闻、活动详情传入NewsAcLifesParent, 电子报文章传入ContentActivity解析出的12项.
 */
public class PartInPopup {
    /**
     * Shown in this order as the dialog's rows.
     */
    static final String[] TARGETS = { "腾讯微博", "新浪微博", "微信朋友圈", "微信好友", "邮件分享" };

    /** 分享的内容. plateId为版面ID或图片地址(http://...), 邮件和微博分享时由此取图片. */
    static class ShareInfo {
        String title;
        String linkUrl;
        String plateId;
        String htmlContent;
    }

    final Context context;
    final IWXAPI wxApi;
    final AccessRecord accessRecord;
    final ShareInfo shareInfo = new ShareInfo();
    final Drawable shareDrawable;
    final View anchor;
    Dialog dialog;
    /**
     * Starts at -1, meaning no target picked; nothing in this class changes it.
     */
    int selectedIndex = -1;

    public PartInPopup(Context context, Drawable shareDrawable, IWXAPI wxApi, AccessRecord accessRecord,
            NewsAcLifesParent item, View anchor) {
        this.context = context;
        this.shareDrawable = shareDrawable;
        this.wxApi = wxApi;
        this.accessRecord = accessRecord;
        this.anchor = anchor;
        shareInfo.title = item.title;
        // url wins over linkUrl, and summary wins over content; when both texts are null an empty
        // string is used, so htmlContent is never null from this constructor.
        shareInfo.linkUrl = item.url != null ? item.url : item.linkUrl;
        shareInfo.plateId = item.imageUrl;
        shareInfo.htmlContent = item.summary != null ? item.summary : item.content != null ? item.content : "";
    }

    /**
     * @param item ContentActivity.parseIntent的结果: 2标题, 3内容, 6报纸ID, 7期次ID, 8版面ID, 9图片地址
     */
    public PartInPopup(Context context, Drawable shareDrawable, IWXAPI wxApi, AccessRecord accessRecord,
            String[] item, View anchor) {
        this.context = context;
        this.shareDrawable = shareDrawable;
        this.wxApi = wxApi;
        this.accessRecord = accessRecord;
        this.anchor = anchor;
        shareInfo.title = item[2];
        // The link is built from the base URL and paper path together with the paper, issue and
        // plate ids, passed in that order.
        List<String> ids = new ArrayList<String>();
        ids.add(item[6]);
        ids.add(item[7]);
        ids.add(item[8]);
        shareInfo.linkUrl = NetworkUtils.fillPlaceholdersList(AppConfig.getBaseUrl() + ApiPaths.PAPER_PATH, ids);
        shareInfo.plateId = item[9] != null && item[9].startsWith("http://") ? item[9] : item[8];
        shareInfo.htmlContent = item[3] != null ? item[3] : "";
    }

    /** 建立并显示弹出框. */
    public void create() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView list = new ListView(dialog.getContext());
        list.setAdapter(new ArrayAdapter<String>(dialog.getContext(), android.R.layout.simple_list_item_1, TARGETS));
        list.setOnItemClickListener(new ShareItemClickListener(this));
        dialog.setContentView(list);
        // Gravity is applied to the window before show, so the list appears at the bottom; a tap
        // outside cancels it.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void show() {
        // After the first call the same dialog is reused, so the list is built once.
        if (dialog == null) {
            create();
        } else {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** 显示时关闭, 关闭时显示. */
    public void toggle() {
        // Only a showing dialog is dismissed; one never created or currently hidden is shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            show();
        }
    }
}
