/*
 * Fetches product details from the server and parses them into a string map with
 * ProductInfoParser. The path template ApiPaths.productInfoPath is filled from params first, and
 * AppConfig.getBaseUrl() is prepended afterwards. The reader comes from the ResourceClient in
 * ServiceLocator, which is created and registered there when absent.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;

import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.parser.ProductInfoParser;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 产品信息装载
 * 
 */
@SuppressWarnings("unchecked")
public class ProductInfoLoader {
	
	private static ProductInfoLoader instance = new ProductInfoLoader();
	
	private ProductInfoLoader(){
		
	}
	
	public static ProductInfoLoader getInstance(){
		return instance;
	}
	
	public Object load(Context context, List<Object> params) {
		ResourceClient client = (ResourceClient) ServiceLocator.getInstance().get(ResourceClientFactory.class);
		if (client == null){
			client = ResourceClientFactory.create();
			ServiceLocator.getInstance().register(client);
		}
		ResourceReader reader = client.getReader();
		Map<String, String> productMap = null;
		try {
			InputStream is = reader.openStream(AppConfig.getBaseUrl() + NetworkUtils.fillPlaceholdersList(ApiPaths.productInfoPath, params));
			// Any exception, whether from the network or the parser, leaves productMap null, so on
			// failure callers get null rather than an empty map.
			productMap = ProductInfoParser.getInstance().parse(is);
			if(is != null){
				is.close();
			}
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (RuntimeException e){
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return productMap;
	}
	
}
