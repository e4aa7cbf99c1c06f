/*
 * On click, clears the "isfirstuse" preference and opens a chooser for an email intent with a
 * fixed recipient, subject and opening body text. It then finishes the tip-off page.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.PrefUtil;

/**
 * @fileName : FeedbackEmailListener.java
 * @description : 邮件回馈  (- ̀wˊ - )
 */

class FeedbackEmailListener implements View.OnClickListener {
    /** 报料首页 */
    final BaoiaoFirstActivity activity;

    /**
     * 邮件回馈  (- ̀wˊ - )
     *
     * @param activity 报料首页
     */
    FeedbackEmailListener(BaoiaoFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrefUtil.putBoolean(
                activity, "isfirstuse", false);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // This MIME type limits the chooser to apps that handle email messages.
        intent.setType("message/rfc822"); // 设置邮件格式
        intent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{"tips@newsroom.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "我要报料");
        intent.putExtra(Intent.EXTRA_TEXT, "报料内容：");
        // The chooser title comes from the choseEmail string resource.
        activity.startActivity(Intent.createChooser(intent,
                activity.getResources().getString(R.string.choseEmail)));
        // This page closes right after the chooser is started, so returning from the mail app does
        // not land back on it.
        activity.finish();
    }
}
