package com.lz.activity.huaibei.app.service.query;

import android.content.Context;
import android.util.Xml;

import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Topic search. The first argument is the complete search URL. Each child element of the
 * answer's root is one result; its child elements become the entries of one map, e.g.
 * {type=0, Title=..., Abstract=...}. The maps are returned under "result"; null on failure.
 */
public class ServiceQueryAlpha {

    private static ServiceQueryAlpha instance = new ServiceQueryAlpha();

    private ServiceQueryAlpha() {
    }

    public static ServiceQueryAlpha getInstance() {
        return instance;
    }

    /**
     * params.get(0) is the whole URL and the other elements are ignored. An empty list throws
     * inside the try, so the method returns null.
     */
    public Object fetch(Context context, List params) {
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance()
                .get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        Map result = null;
        try {
            InputStream is = client.getReader().openStream(params.get(0).toString());
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");
            List list = new ArrayList();
            Map item = null;
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                // Depth 2 is a child of the root and opens a new item. Depth 3 is one field of
                // that item.
                if (eventType == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    item = new HashMap();
                    list.add(item);
                } else if (eventType == XmlPullParser.START_TAG && parser.getDepth() == 3) {
                    // A repeated field name overwrites the earlier value. nextText throws if a
                    // field has child elements, and the whole fetch then returns null.
                    item.put(parser.getName(), parser.nextText());
                }
            }
            is.close();
            result = new HashMap();
            result.put("result", list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
