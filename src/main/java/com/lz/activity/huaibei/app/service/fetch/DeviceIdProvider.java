/*
 * Keeps the device id in Bootstrap and syncs push data for it. getDeviceId fills
 * Bootstrap.deviceId on first use, register only triggers that, and update runs load with no
 * arguments. load asks the server for this device's product changes, parses the XML and replaces
 * the stored push messages with the result.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.app.entry.dao.PushMessageDao;
import com.lz.activity.huaibei.app.entry.dao.SyncResultSaver;
import com.lz.activity.huaibei.core.image.Bootstrap;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.parser.MessageParser;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The device id and the push data kept for it: load syncs the stored push messages with the
 * server's changes for this device, without posting notifications.
 */
public class DeviceIdProvider extends BaseQueryService {

    private static DeviceIdProvider instance = new DeviceIdProvider();

    private DeviceIdProvider() {
    }

    public static DeviceIdProvider getInstance() {
        return instance;
    }

    /**
     * Returns the device id, collecting the device info first when it is not known yet; def when
     * there is still none.
     */
    public String getDeviceId(String def, Context context) {
        // Device info is collected only while the id is still null and a context is given; with a
        // null context and no known id, def comes back at once.
        if (Bootstrap.deviceId == null && context != null) {
            Bootstrap.collectDeviceInfo(context);
        }
        return Bootstrap.deviceId != null ? Bootstrap.deviceId : def;
    }

    public void register(Context context) {
        getDeviceId(null, context);
    }

    public void update(Context context) {
        load(context, null);
    }

    @Override
    public Object load(Context context, List<Object> params) {
        List data = new ArrayList();
        // The device id is the only value for the # placeholder, and an empty string is used when
        // none can be found; params is never read.
        data.add(getDeviceId("", context));
        // The shared ResourceClient is created and registered on first use so that later loaders
        // reuse it.
        ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
        if (client == null) {
            client = ResourceClientFactory.create();
            ServiceLocator.getInstance().register(client);
        }
        Map result = null;
        try {
            InputStream stream = client.getReader().openStream(AppConfig.getBaseUrl()
                    + NetworkUtils.fillPlaceholdersList("/wendao/notice/getProductsChangeDetail.action?deviceId=#&paperCode=HBRB", data));
            result = MessageParser.getInstance().parseXml(stream);
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a network or parse error the stored push messages are left as they are and null
            // is returned.
            return null;
        }
        // The old messages are cleared only after a successful parse, just before the new result
        // is saved.
        PushMessageDao.getInstance().clear();
        SyncResultSaver.getInstance().saveSyncData(context, result);
        return result;
    }
}
