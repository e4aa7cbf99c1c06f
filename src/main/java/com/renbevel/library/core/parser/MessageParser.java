/*
 * Reads a push-message XML document into one map with up to three keys. Message elements become
 * PushMessage objects under "messages", a num element's text goes under "num", and product
 * elements with nested volumel elements become NewsChannel objects listed under "products". Locals
 * shared between the start-tag and end-tag branches hold the object currently being filled, so
 * each child tag writes into whatever its enclosing start tag last created. The stream is closed
 * once the loop reaches the document end.
 */
package com.renbevel.library.core.parser;

import android.content.Context;
import android.util.Xml;

import com.renbevel.library.core.db.dbbean.NewsChannel;
import com.renbevel.library.core.db.dbbean.PushMessage;
import com.renbevel.library.core.db.dbbean.VolumeBean;
import com.lz.activity.huaibei.core.image.Logger;
import com.renbevel.library.core.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MessageParser extends BaseParser {

	/**
	 * Created when the class loads, and the private constructor leaves getInstance as the only way
	 * to reach it.
	 */
	private static MessageParser INSTANCE = new MessageParser();

	private MessageParser() {

	}

	public static MessageParser getInstance() {
		return INSTANCE;
	}

	@Override
	public Object parse(InputStream inputStream, Context context,
			ArrayList mUrlParameter) throws IOException, XmlPullParserException {
		return parseMessages(inputStream, context, mUrlParameter);
	}

	public Map parseMessages(InputStream inputStream, Context context,
			ArrayList mUrlParameter) throws IOException, XmlPullParserException {
		XmlPullParser pullParser = Xml.newPullParser();
		pullParser.setInput(inputStream, "utf-8");
		int currentEvent = pullParser.getEventType();
		List<PushMessage> messages = new ArrayList<PushMessage>();
		List<VolumeBean> volumelList = null;
		PushMessage msg = null;
		VolumeBean volumel = null;
		NewsChannel product = null;
		Map map = null;
		List list = null;
		
		while (currentEvent != XmlPullParser.END_DOCUMENT) {
			switch (currentEvent) {
			case XmlPullParser.START_DOCUMENT:
				// The map and product list are created only here, on START_DOCUMENT, which
				// getEventType reports right after setInput.
				map = new HashMap();
				list = new ArrayList();
				break;
			case XmlPullParser.START_TAG:
				if ("message".equals(pullParser.getName())) {
					msg = new PushMessage();
					// All four attributes go through Integer.parseInt, so a missing or non-numeric
					// attribute throws NumberFormatException and stops parsing.
					msg.setId(Integer.valueOf(Integer.parseInt(
							pullParser.getAttributeValue(null, "id"))));
					msg.setAssociateId(Integer.valueOf(Integer.parseInt(
							pullParser.getAttributeValue(null, "associateId"))));
					msg.setAssociateVolumelId(Integer.valueOf(Integer.parseInt(
							pullParser.getAttributeValue(null, "associateVolumelId"))));
					msg.setAssociatePlateId(Integer.valueOf(Integer.parseInt(
							pullParser.getAttributeValue(null, "associatePlateId"))));
				}

				if ("text".equals(pullParser.getName())) {
					msg.setText(pullParser.nextText());
				}
				
				if("num".equals(pullParser.getName())){
					map.put("num", pullParser.nextText());
				}
				
				if ("product".equals(pullParser.getName())) {
					product = new NewsChannel();
					// Volumes are appended to the list object the new product already holds, and
					// that same list is set back on the product at its end tag.
					volumelList = product.getVolumels();
					product.setId(Long.valueOf(
							StringUtils.parseInt(pullParser.getAttributeValue(null, "id"))));
					product.setName(pullParser.getAttributeValue(null, "name"));
					Logger.d("product name \u951b\ufffd" + product.getName());
					product.setDate(pullParser.getAttributeValue(null, "date"));
					// Clearing the current volume here keeps a volume from an earlier product from
					// carrying over.
					volumel=null;
				} else if("volumel".equals(pullParser.getName())){
					volumel = new VolumeBean();
					volumel.setId(pullParser.getAttributeValue(null, "id"));
					volumel.setName(pullParser.getAttributeValue(null, "name"));
					volumel.setPublishDate(pullParser.getAttributeValue(null, "date"));
				}
				break;
			case XmlPullParser.END_TAG:
				if ("volumel".equals(pullParser.getName())) {
					// A volume is kept only when the product supplied a non-null list; otherwise
					// it is dropped.
					if(volumelList!=null)
						volumelList.add(volumel);
					volumel = null;
				}else if ("product".equals(pullParser.getName())) {
					product.setVolumels(volumelList);
					list.add(product);
					product=null;
				} else if("products".equals(pullParser.getName())){
					// The product list enters the map only at a closing products tag, so without
					// one the map has no "products" key.
					map.put("products", list);
				} else if ("message".equals(pullParser.getName())) {
					messages.add(msg);
				}
				break;
			}
			currentEvent = pullParser.next();
		}
		inputStream.close();
		// Put after the loop, so "messages" is present whenever parsing completes, even as an
		// empty list.
		map.put("messages", messages);
		return map;
	}
}
