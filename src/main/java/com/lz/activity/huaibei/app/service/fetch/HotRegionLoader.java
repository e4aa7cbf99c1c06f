/*
 * Loads the hot-region map for one region id, with a local XML file in AppPaths.regionDir acting
 * as a cache in front of the server. The first try block downloads the XML only when no file is
 * there yet. The second block always parses whatever file exists with RegionParser. A region is
 * therefore fetched once and read from disk on later calls, and a failed parse yields an empty map
 * rather than null.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.parser.RegionParser;
import com.lz.activity.huaibei.core.AppPaths;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

/**
 * hot_region 数据装载
 * 
 */
@SuppressWarnings("unchecked")
public class HotRegionLoader extends BaseQueryService {
	
	private static HotRegionLoader instance = new HotRegionLoader();
	
	private HotRegionLoader(){
	
	}
	
	public static HotRegionLoader getInstance(){
		return instance;
	}
	
	@Override
	public Object load(Context context, List<Object> params) {
		// params needs at least one element, the region id; an empty list throws
		// IndexOutOfBoundsException before any try block.
		String regionId = params.get(0).toString();
		ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
		if (client == null) {
			client = ResourceClientFactory.create();
			ServiceLocator.getInstance().register(client);
		}
		ResourceReader reader = client.getReader();
		InputStream is;
		Map<String, Object> value = null;
		// For regionId "12" the cache path is regionDir + "/hot_region_12.xml".
		String regionFileName = AppPaths.regionDir + "/hot_region_" + regionId + ".xml";
		// 读取服务器返回的数据XML
		try {
			File localFile = new File(regionFileName);
			// An existing file is never refreshed; the RuntimeException thrown here only jumps to
			// its catch below, which prints it, and control moves on to parsing.
			if (localFile.exists()) {
				// 本地文件已存在，跳过下载
				throw new RuntimeException();
			} else {
				// The query template holds one # mark and _params holds one value, the region id.
				List<String> _params = new ArrayList<String>();
				_params.add(regionId);
				is = reader.openStream(NetworkUtils.fillPlaceholdersList(AppConfig.getBaseUrl() + "/wendao/nav/searchRegionAction.action?regionId=#", _params));
				NetworkUtils.saveStream(is, regionFileName);
				if (is != null) {
					is.close();
				}
			}
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		// 解析本地XML并返回数据
		try {
			is = new FileInputStream(new File(regionFileName));
			// Parsing runs whether the download succeeded, failed or was skipped; with no file on
			// disk the FileInputStream above throws FileNotFoundException.
			value = (Map<String, Object>) RegionParser.getInstance().parseRegions(is);
			if (is != null) {
				is.close();
			}
			return value;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any failure in the parse step ends here, so callers get an empty map rather than null.
		return new HashMap<String, Object>();
	}
}
