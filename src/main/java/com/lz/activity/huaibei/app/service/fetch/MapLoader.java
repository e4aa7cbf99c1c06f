/*
 * Requests a preview plate's regions through the shared ResourceClient and returns the map built
 * by RegionParser, or an empty map when any step throws.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.parser.RegionParser;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the hot regions of a preview plate (first argument: region id). Unlike HotRegionLoader
 * the preview regions are not cached on disk.
 */
public class MapLoader extends BaseQueryService {

	private static MapLoader instance = new MapLoader();

	private MapLoader() {
	}

	public static MapLoader getInstance() {
		return instance;
	}

	@Override
	public Object load(Context context, List<Object> params) {
		// Gets the shared client, creating and registering one if none exists yet.
		ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
		if (client == null) {
			client = ResourceClientFactory.create();
			ServiceLocator.getInstance().register(client);
		}
		try {
			// The # is replaced from params, so params must hold the region id first. Here the
			// placeholder is filled after the base URL is prepended, whereas DeviceIdProvider and
			// ServiceQueryBeta fill only the path.
			InputStream is = client.getReader().openStream(NetworkUtils.fillPlaceholdersList(AppConfig.getBaseUrl() + "/wendao/nav/searchPreviewRegionAction.action?regionId=#", params));
			Map value = (Map) RegionParser.getInstance().parseRegions(is);
			if (is != null) {
				is.close();
			}
			return value;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike the BaseQueryService default of null, a failure gives an empty map.
		return new HashMap<String, Object>();
	}
}
