/*
 * Fetches one video's detail and reads the XML with a pull parser. Only start tags matter: a video
 * tag starts a new VideoDetail, and the title, image, time and content tags after it fill that
 * object through nextText. The map is built only after the whole stream is read and closed, so any
 * exception leaves the result null.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;
import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.VideoDetail;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton fetcher for one video's detail from the secure base URL. The response
 * video/{title,image,time,content} is returned under the key "video"; null on failure.
 */
public class ServiceQueryBeta {

    private static ServiceQueryBeta instance = new ServiceQueryBeta();

    private ServiceQueryBeta() {
    }

    public static ServiceQueryBeta getInstance() {
        return instance;
    }

    public Object fetch(Context context, List params) {
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance()
                .get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        Map result = null;
        try {
            // params supplies the video id for the # placeholder, which is filled in the path
            // before the secure base URL is prepended.
            InputStream is = client.getReader().openStream(AppConfig.getSecureBaseUrl()
                    + NetworkUtils.fillPlaceholdersList("/wendao/video/queryVideoAction.action?videoId=#", params));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");
            VideoDetail video = null;
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                // Each video tag replaces the current object, so when the answer holds several,
                // only the last one is returned.
                if ("video".equals(name)) {
                    video = new VideoDetail();
                } else if (video == null) {
                    continue;
                } else if ("title".equals(name)) {
                    // nextText reads the element's text and moves to its end tag, so the loop's
                    // next() carries on after that element.
                    video.setTitle(parser.nextText());
                } else if ("image".equals(name)) {
                    video.setImage(parser.nextText());
                } else if ("time".equals(name)) {
                    video.setTime(parser.nextText());
                } else if ("content".equals(name)) {
                    video.setContent(parser.nextText());
                }
            }
            is.close();
            result = new HashMap();
            // If no video tag appeared, the map is still returned but holds null under "video".
            result.put("video", video);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
