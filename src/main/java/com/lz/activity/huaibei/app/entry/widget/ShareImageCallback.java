/*
 * Receives the path of a prepared share image and builds an ACTION_SEND intent. The intent carries
 * the image stream, a subject from the title, and the share HTML followed by a link footer, all
 * taken from the PartInPopup's shareInfo and context. If starting the activity throws, it prints
 * the stack trace and shows a toast.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.lz.activity.huaibei.app.entry.download.ShareCallback;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.io.File;

class ShareImageCallback implements ShareCallback {
    final ShareItemClickListener owner;

    ShareImageCallback(ShareItemClickListener listener) {
        super();
        owner = listener;
    }

    @Override
    public void onShareFileReady(String path) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        if (path != null) {
            emailIntent.setType("image/jpeg");
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        }
        // Each setType call replaces the one before it, so the intent carries whichever type was
        // set last before startActivity.
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                owner.owner.shareInfo.title + "--来自i长治");
        try {
            String footer = "点击查看更多:" + owner.owner.shareInfo.linkUrl; 
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(owner.owner.shareInfo.htmlContent 
                    + "<br><br>" + footer));
            emailIntent.setType("plain/text");
            owner.owner.context.startActivity(emailIntent);
        } catch (Exception e1) {
            e1.printStackTrace();
            ToastUtils.show(owner.owner.context, "系统内找不到邮件程序  ，请下载");
        }
    }

}
