/*
 * Parses a push-message XML stream into a map with up to three entries. "messages" is a list of
 * PushMessage built from message elements. "products" is a list of Product, each carrying its
 * Volume list. "num" is the raw text of a num element. One eager instance is shared through
 * getInstance and keeps no state between calls.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.PushMessage;
import com.lz.activity.huaibei.core.db.bean.Product;
import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 推送消息XML解析
 */
public class MessageParser {
	
	private MessageParser(){
		
	}

	private static MessageParser instance = new MessageParser();
	
	public static MessageParser getInstance(){
		return instance;
	}
	
	public Map parseXml(InputStream in) throws XmlPullParserException,IOException {
		
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "utf-8");
		
		// A fresh pull parser starts on START_DOCUMENT, which is where result and products are
		// created, so the later cases can use them.
		int eventType = parser.getEventType();
		PushMessage message = null;
		List<Product> products = null;
		Product product = null;
		List<Volume> volumes = null;
		Volume volume = null;
		List<PushMessage> messages = new ArrayList();
		Map result = null;
		while(eventType != XmlPullParser.END_DOCUMENT){
			
			String tmpName = "";
			
			switch (eventType) {
			
			case XmlPullParser.START_DOCUMENT:
				result = new HashMap();
				products = new ArrayList();
				break;
			
			case XmlPullParser.START_TAG:
				tmpName = parser.getName();
			
				if("message".equals(tmpName)){
					message = new PushMessage();
					message.setMsgId(parser.getAttributeValue(null,"id"));
					message.setAssociateId(parser.getAttributeValue(null,"associateId"));
					message.setAssociateVolumelId(parser.getAttributeValue(null,"associateVolumelId"));
					message.setAssociatePlateId(parser.getAttributeValue(null,"associatePlateId"));
				}
				
				if("text".equals(tmpName)){
					// A text element is read only after a message element has started it. nextText
					// leaves the parser on the element's end tag, which the next() at the bottom
					// then steps past.
					message.setText(parser.nextText());
				}
				
				if("num".equals(tmpName)){
					result.put("num", parser.nextText());
				}
				
				if("product".equals(tmpName)){
					product = new Product();
					
					// Volumes are collected into the product's own list. If that list is null, the
					// null check at each volumel end tag drops the volumes.
					volumes = product.getVolumes();
					
					product
					.setId(NetworkUtils.parseIntSafe(parser.getAttributeValue(null, "id")));
					product.setName(parser.getAttributeValue(null, "name"));
					Logger.d("product name \uff1a"+product.getName());
					product
					.setDate(parser.getAttributeValue(null, "date"));
					
					volume = null;
					
				}else if("volumel".equals(tmpName)){
					
					volume = new Volume();
					volume
					.setId(NetworkUtils.parseIntSafe(parser.getAttributeValue(null, "id")));
					volume.setName(parser.getAttributeValue(null, "name"));
					volume.setDate(parser.getAttributeValue(null, "date"));
				}
				
				break;
				
			case XmlPullParser.END_TAG:
				tmpName = parser.getName();
				
				if ("volumel".equals(tmpName)) {
					if(volumes != null){
						volumes.add(volume);
					}
					volume = null;
				}else if("product".equals(tmpName)){
					product.setVolumes(volumes);
					products.add(product);
					product = null;
				}else if("products".equals(tmpName)){
					// products is added only when a closing products tag appears, while messages
					// is always added, even when empty.
					result.put("products", products);
				}else if("message".equals(tmpName)){
					messages.add(message);
				}
				
				break;

			default:
				break;
			}
			
			eventType = parser.next();
		}
		
		// The stream is closed here once the whole document has been read.
		in.close();
		
		result.put("messages", messages);
		
		return result;
		
	}
	
}
