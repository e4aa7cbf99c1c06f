/*
 * Shows one status in full: the author's portrait and name, a verified badge and the highlighted
 * text. It also shows the date, source, comment and repost counts, and either the retweeted status
 * with its thumbnail or the status's own thumbnail. onCreate only finds the views; onResume reads
 * the "statuses" extra and fills them each time the screen comes back. Images missing from
 * imageCache are fetched by an ImageLoadThread that reports to an ImageLoadHandler. Taps on
 * pictures and count buttons go to separate listener classes.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.PictureZoomViewActivity;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.weibo.sina.logic.TextViewAuto;
import com.lz.activity.huaibei.core.weibo.sina.util.TextFormatter;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

/**
 * 显示某条微博的正文。
 *
 */
public class WeiboDiscussActivity extends Activity implements HandlerProvider {
    private View topView;
    private Button backButton;

    private ImageView portraitView;
    private ImageView verifiedIcon;
    private TextViewAuto contentView;
    // 评论 的文字
    private Button commentCountButton;
    // 转发 的文字
    private Button repostCountButton;
    private LinearLayout subLayout;
    private TextView subContentView;
    private TextView nameView;
    private TextView dateView;
    private TextView sourceView;
    private ImageView contentPicView;
    private ImageView subContentPicView;

    private static boolean isFirstLoad = true;

    private ListView listView = null;
    /**
     * Per-activity cache created in onCreate; onResume checks it before any download, so a cached
     * image shows at once.
     */
    com.lz.activity.huaibei.core.weibo.sina.logic.ImageCache imageCache;
    /**
     * Set to this activity in onCreate and used for resources and for starting activities.
     */
    Context context;
    /**
     * Id of the displayed status, refreshed from the intent on every onResume.
     */
    private long statusId;

    /**
     * Returns the DiscussHandler assigned while the activity is constructed, so it already exists
     * before onCreate runs.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sina_weibo_discuss);
        context = this;
        imageCache = new com.lz.activity.huaibei.core.weibo.sina.logic.ImageCache();
        topView = (View) this.findViewById(R.id.dahe_topic);
        // The title bar takes 9.3 percent of the screen height, truncated to int: a 1920-pixel
        // screen gives 178 pixels.
        topView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
        TextView serviceName = (TextView) topView.findViewById(R.id.serviceName);
        serviceName.setText("微博正文");
        backButton = (Button) topView.findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        // Back simply finishes this activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.portraitView = (ImageView) findViewById(R.id.ivItemPortrait);
        this.verifiedIcon = (ImageView) findViewById(R.id.ivItemV);
        this.contentPicView = (ImageView) findViewById(R.id.contentPic);
        this.subContentPicView = (ImageView) findViewById(R.id.subContentPic);
        this.contentView = (TextViewAuto) findViewById(R.id.tvItemContent);
        this.nameView = (TextView) findViewById(R.id.tvItemName);
        this.dateView = (TextView) findViewById(R.id.tvItemDate);
        this.subContentView = (TextView) findViewById(R.id.tvItemSubContent);
        this.sourceView = (TextView) findViewById(R.id.source);
        this.repostCountButton = (Button) findViewById(R.id.zhuanfaCount);
        this.commentCountButton = (Button) findViewById(R.id.pinglun);
        this.subLayout = (LinearLayout) findViewById(R.id.subLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requires the intent to carry a Statuses under the key "statuses"; getExtras returns null
        // when the intent has no extras.
        Statuses statuses = (Statuses) this.getIntent().getExtras().get("statuses");

        // 图片下载
        Bitmap bitmap = imageCache.getBitmap(statuses.getUser().getProfileImageUrl());
        // On a cache miss the portrait is loaded by a background thread and applied through
        // ImageLoadHandler; on a hit it is set directly.
        if (bitmap == null) {
            ImageLoadHandler handleMessage = new ImageLoadHandler(this);
            ImageLoadThread imageCacheGet = new ImageLoadThread(this, handleMessage, portraitView,
                    statuses.getUser().getProfileImageUrl());
            imageCacheGet.start();
        } else
            portraitView.setImageBitmap(bitmap);

        // 保存微薄id
        statusId = statuses.getId();

        // Hidden first, so the main picture appears only in the no-retweet branch below, and only
        // when that status has a thumbnail.
        contentPicView.setVisibility(View.GONE);

        contentView.setText(statuses.getText());
        nameView.setText(statuses.getUser().getName());

        // Runs after setText so it works on the text just placed in the view.
        TextFormatter.highlight(contentView);

        dateView.setText(TextFormatter.formatDate(statuses.getCreatedAt()));
        // Concatenating the Spanned from Html.fromHtml with a String uses its toString, so the
        // source shows as plain text without the HTML markup.
        sourceView.setText(context.getResources()
                .getString(R.string.souce)
                + Html.fromHtml(statuses.getSource()));

        // Each label is a resource string followed directly by the count, with no separator.
        commentCountButton.setText(context.getResources()
                .getString(R.string.pinglun) + statuses.getCommentsCount());
        repostCountButton.setText(context.getResources()
                .getString(R.string.zhuangfa) + statuses.getRepostsCount());

        // The badge is only made visible here; otherwise its visibility is whatever the layout
        // sets.
        if (statuses.getUser().isVerified()) {
            verifiedIcon.setVisibility(View.VISIBLE);
        }

        // A retweet shows the original's text and thumbnail in the sub layout, and the outer
        // status's own thumbnail stays hidden.
        if (statuses.getRetweetedStatus() != null) {
            subLayout.setVisibility(View.VISIBLE);
            subContentView.setVisibility(View.VISIBLE);

            subContentView.setText(statuses.getRetweetedStatus().getText());

            TextFormatter.highlight((subContentView));

            if (statuses.getRetweetedStatus().getThumbnailPic() != null) {
                subContentPicView.setVisibility(View.VISIBLE);
                // The loading drawable stays until the download is applied, or is replaced at once
                // on a cache hit.
                subContentPicView.setImageResource(R.drawable.sina_loading);

                String imageUrl = statuses.getRetweetedStatus().getThumbnailPic();
                Bitmap imageBitmap = imageCache.getBitmap(imageUrl);
                if (imageBitmap == null) {
                    ImageLoadHandler handleMessage = new ImageLoadHandler(this);
                    ImageLoadThread imageCacheGet = new ImageLoadThread(this,
                            handleMessage, subContentPicView, imageUrl);
                    imageCacheGet.start();
                } else {
                    subContentPicView.setImageBitmap(imageBitmap);
                }

                // The zoom listener is attached only when a thumbnail exists and receives the
                // whole status.
                subContentPicView.setOnClickListener(new SubPictureClickListener(this, statuses));
            }
        } else {
            // Without a retweet, the status's own thumbnail takes the same cache-or-download path
            // as the portrait.
            if (statuses.getThumbnailPic() != null) {
                contentPicView.setVisibility(View.VISIBLE);
                contentPicView.setImageResource(R.drawable.sina_loading);

                Bitmap imageBitmap = imageCache.getBitmap(statuses.getThumbnailPic());
                if (imageBitmap == null) {
                    ImageLoadHandler handleMessage = new ImageLoadHandler(this);
                    ImageLoadThread imageCacheGet = new ImageLoadThread(this,
                            handleMessage, contentPicView, statuses.getThumbnailPic());
                    imageCacheGet.start();
                } else
                    contentPicView.setImageBitmap(imageBitmap);

                contentPicView.setOnClickListener(new PictureClickListener(this, statuses));
            }
        }

        // Each count button gets its own StatusActionClickListener built from the same status.
        this.repostCountButton.setOnClickListener(new StatusActionClickListener(this, statuses));
        this.commentCountButton.setOnClickListener(new StatusActionClickListener(this, statuses));
    }

    /**
     * Opens PictureZoomViewActivity with the image address in the "url" extra, started from
     * context, which is this activity.
     */
    final void openPictureZoom(String url) {
        Intent i = new Intent();
        i.putExtra("url", url);
        i.setClass(context, PictureZoomViewActivity.class);
        context.startActivity(i);
    }


    /**
     * Assigned during construction, so getHandler has a value for the whole life of the activity.
     */
    private Handler handler = new DiscussHandler(this);
}
