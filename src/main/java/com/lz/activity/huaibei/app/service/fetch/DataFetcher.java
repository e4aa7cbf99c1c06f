/*
 * Downloads an XML document from a caller-supplied URL and parses it with EntryXmlParser. It
 * returns the parsed map, or null when opening or parsing fails. The ResourceClient comes from
 * ServiceLocator, or is created by ResourceClientFactory and registered there when the lookup
 * finds none, and its reader opens the stream.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.app.entry.parser.EntryXmlParser;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 服务端共享数据网络拉取
 * 
 */
@SuppressWarnings("unchecked")
public class DataFetcher extends BaseQueryService {
	
	private static DataFetcher instance = new DataFetcher();
	
	public static DataFetcher getInstance() {
		return instance;
	}
	
	@Override
	public Object load(Context context, List<Object> params) {
		// The first element is the full URL to fetch; only its toString is used, so any element
		// type works.
		String fetchUrl = params.get(0).toString();
		ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
		if (client == null) {
			client = ResourceClientFactory.create();
			ServiceLocator.getInstance().register(client);
		}
		InputStream is = null;
		ResourceReader reader = client.getReader();
		Map<String, Object> value = null;
		try {
			is = reader.openStream(fetchUrl);
			value = (Map<String, Object>) EntryXmlParser.getInstance().parseEntries(is);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		} finally {
			// This runs after success and failure alike; is stays null when openStream threw, so
			// nothing is closed then.
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
				}
			}
		}
		return value;
	}
}
