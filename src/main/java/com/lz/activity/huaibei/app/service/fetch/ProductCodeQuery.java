/*
 * Looks up a product on the server by its product code and returns its id, name and code as a
 * string map. load builds the query URL from params and opens it through the ResourceClient's
 * reader. It then passes the stream to parse, which walks the XML with a pull parser and keeps the
 * text of id, name and code elements. load returns null if any step throws.
 */
package com.lz.activity.huaibei.app.service.fetch;

import android.content.Context;
import android.util.Xml;

import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.net.http.AppConfig;
import com.lz.activity.huaibei.net.http.NetworkException;
import com.lz.activity.huaibei.net.http.ResourceClient;
import com.lz.activity.huaibei.net.http.ResourceClientFactory;
import com.lz.activity.huaibei.net.http.ResourceReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ProductCodeQuery{
	
	private static ProductCodeQuery instance = new ProductCodeQuery();
	
	private ProductCodeQuery(){
	
	}
	
	public static ProductCodeQuery getInstance(){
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
			// params fills the single # in the query path; the base URL is prepended only after
			// the path is filled.
			InputStream is = reader.openStream(AppConfig.getBaseUrl() + NetworkUtils.fillPlaceholdersList("/wendao/custombuilt/queryProductByProductCodeAction.action?productCode=#", params));
			productMap = parse(is);
			if(is != null){
				is.close();
			}
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	    
		return productMap;
	}
	
	/**
	 * A null stream gives an empty map. For <p><id>7</id><name>A</name></p> the result is {id=7,
	 * name=A}. A repeated tag overwrites the earlier value, and the stream is closed once the
	 * document end is reached.
	 */
	public Map<String, String> parse(InputStream inputStream) throws IOException, XmlPullParserException {
		XmlPullParser xmlPullParser = null;
		Map<String, String> productMap = new HashMap<String, String>();
		if (null != inputStream) {
			xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(inputStream, "utf-8");
			int eventType = xmlPullParser.getEventType();
			while(eventType != XmlPullParser.END_DOCUMENT){
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// After nextText the parser sits on the matching end tag, which has the same
					// name, so at most one of these three checks matches per element.
					if("id".equals(xmlPullParser.getName())){
						productMap.put("id", xmlPullParser.nextText());
					}
					if("name".equals(xmlPullParser.getName())){
						productMap.put("name", xmlPullParser.nextText());
					}
					if("code".equals(xmlPullParser.getName())){
						productMap.put("code", xmlPullParser.nextText());
					}
					break;
				default:
				    break;
				}
		  	   eventType = xmlPullParser.next();
			}
			if (inputStream != null) {
				inputStream.close();
			}
		}
	    return productMap;
    }

}
