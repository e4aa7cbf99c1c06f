/*
 * Singleton that fetches one product by code. It puts the text of the first parameter into the
 * productCode placeholder of a URL built from AppConfig's base URL. It then opens that URL through
 * the inherited loader and parses the response stream as JSON.
 */
package com.lz.activity.huaibei.data.cache;

import android.content.Context;

import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductFetcher extends ServiceHolder {
	
	private static ProductFetcher instance = new ProductFetcher();
		
	private ProductFetcher() {}
	
	public static ProductFetcher getInstance() { return instance; }
	
	/**
	 * The result has three forms: null when the loader returns no stream, the parsed object on
	 * success, and an empty HashMap on any exception. An empty params list throws inside the try
	 * and so also yields an empty map.
	 */
	public Object fetchProduct(Context context, List params) {
		Object rt = null;
		
		try {
			List placeholderValues = new ArrayList();
			placeholderValues.add(params.get(0).toString());
			InputStream stream = loader.openStream(NetworkUtils.fillPlaceholdersList(AppConfig.getBaseUrl()
					+ "/wendao/custombuilt/queryProductByProductCodeAction.action?productCode=#", placeholderValues));
			if (stream != null) {
				rt = JsonParser.getInstance().parse(stream);
				stream.close();
			}
		} catch (Exception e) {
			rt = new HashMap();
			e.printStackTrace();
		}
		
		return rt;
	}

}
