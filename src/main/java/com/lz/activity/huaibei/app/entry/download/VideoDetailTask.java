/*
 * Loads one video's details in the background and fills the detail screen with them. execute takes
 * a context, which must be an Activity, and a video id. The fetch returns a map whose video entry
 * holds the details. The post step looks up the title, image, time and content views in that
 * activity and shows a toast when the map or its video entry is missing. Otherwise it fills the
 * views, starts the cover image load and puts a click listener on the image.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.service.fetch.ServiceQueryBeta;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.core.db.bean.VideoDetail;
import com.lz.activity.huaibei.core.image.DiskImageLoader;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoDetailTask extends AsyncTask {

    ImageView image;
    Context context;
    private com.lz.activity.huaibei.core.service.AdService adService;
    private DiskImageLoader imageLoader;
    private LinearLayout container;
    private TextView titleView;
    private TextView timeView;
    private TextView contentView;

    private String videoId;

    public VideoDetailTask(LinearLayout container) {
        adService = (com.lz.activity.huaibei.core.service.AdService) com.lz.activity.huaibei.core.image.ServiceLocator
                .getInstance().get(
                        com.lz.activity.huaibei.core.service.ChannelServiceKey.class);
        this.container = container;
    }

    /**
     * Takes the text between the first id_ and the first .html, so id_abc.html gives abc; with no
     * .html the end index is -1 and subSequence throws.
     */
    public static String extractId(String url) {
        String result = "";
        result = url.subSequence(url.indexOf("id_") + 3, url.indexOf(".html"))
                .toString();
        return result;
    }

    protected Object doInBackground(Object... params) {
        NetworkUtils.showLoading();
        context = (Context) params[0];
        videoId = (String) params[1];
        Map data = null;

        List input = new ArrayList();
        input.add(videoId);
        data = (Map) ServiceQueryBeta.getInstance().fetch(context, input);

        return data;

    }

    @Override
    protected void onPostExecute(Object data) {
        super.onPostExecute(data);
        NetworkUtils.notifyError();
        Map video_data = (Map) data;

        // The views are looked up in every post step, after the fetch, so the activity's layout
        // must already be set by then.
        titleView = (TextView) ((Activity) context)
                .findViewById(R.id.zuixiangyang_item_title);
        image = (ImageView) ((Activity) context)
                .findViewById(R.id.zuixiangyang_item_img);
        timeView = (TextView) ((Activity) context)
                .findViewById(R.id.zuixiangyang_item_time);
        contentView = (TextView) ((Activity) context)
                .findViewById(R.id.zuixiangyang_item_content);

        if (video_data == null) {
            Toast.makeText(context, "加载失败!", 200).show();
        } else {
            VideoDetail videoDetail = (VideoDetail) video_data.get("video");
            if (videoDetail == null) {
                Toast.makeText(context, "加载失败!", 200).show();
            } else {
                titleView.setText(videoDetail.getTitle());

                imageLoader = DiskImageLoader.getInstance();
                // loadAsync can return a drawable at once, which is set here; otherwise
                // VideoDetailImageCallback sets it when the load completes.
                Drawable drawable = imageLoader.loadAsync(
                        AppConfig.getImageBaseUrl() + videoDetail.getImage(),
                        new VideoDetailImageCallback(this));
                if (null != drawable) {
                    image.setImageDrawable(drawable);
                }

                timeView.setText(videoDetail.getTime());
                contentView.setText(videoDetail.getContent());

                image.setOnClickListener(new VideoDetailClickListener(this,
                        videoDetail));
            }
        }
    }

}
