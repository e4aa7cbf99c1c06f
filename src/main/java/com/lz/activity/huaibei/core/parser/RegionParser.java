/*
 * Parses hotspot-region XML into a map keyed by region_id, where each value is a map of that
 * region's details. For each region, mapRegion collects the plain region fields, mapShadeContent
 * the shade fields and listAssociateContent the AssociateContent entries. At the matching end tags
 * these go into the per-region mapAllRegion under the keys mapRegion, mapShadeContent and
 * listAssociateContent, and at the region end tag mapAllRegion is filed under its id. The shade
 * map, the associate list and the current AssociateContent persist from one region to the next
 * until their own start tags create new ones.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.AssociateContent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * <p>
 * 首页热点解析类
 * </p>
 */
public class RegionParser {
	private static RegionParser instance = new RegionParser();// 单个实例

	private RegionParser() {

	}

	public static RegionParser getInstance() {
		return instance;
	}

	/**
	 * The stream is not checked for null here. The result map is created on the START_DOCUMENT
	 * event, which getEventType reports right after setInput, so a parsed document returns a map
	 * even if it has no regions. Errors reach the caller.
	 */
	public Map parseRegions(InputStream is) throws IOException, XmlPullParserException {
		Map mapRegionList = null; // 返回的Map数据
		Map mapRegion = null; // 热点信息
		Map mapShadeContent = null; // 遮罩信息
		Map mapAllRegion = null; // 其他信息
		List listAssociateContent = null; // 关联文件信息

		AssociateContent associateContent = null; // 关联文件信息

		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "UTF-8");
		int eventType = parser.getEventType();// 产生第一个事件
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				mapRegionList = new HashMap();
				break;
			case XmlPullParser.START_TAG:

				// 真实热点信息
				if ("region".equals(parser.getName())) {
					// 每个region里初始化一个mapAllRegion
					mapAllRegion = new HashMap();
					// 每个region里初始化一个mapRegion
					mapRegion = new HashMap();
				} else if ("region_id".equals(parser.getName())) {
					// region id信息
					mapRegion.put("region_id", parser.nextText());
				} else if ("region_height".equals(parser.getName())) {
					// region_ tags are written to mapRegion without a null check, so they must
					// occur inside a region element.
					mapRegion.put("region_height", parser.nextText());
				} else if ("region_width".equals(parser.getName())) {
					mapRegion.put("region_width", parser.nextText());
				} else if ("region_startX".equals(parser.getName())) {
					mapRegion.put("region_startX", parser.nextText());

				} else if ("region_startY".equals(parser.getName())) {
					mapRegion.put("region_startY", parser.nextText());
				} else if ("region_title".equals(parser.getName())) {
					mapRegion.put("region_title", parser.nextText());
				} else if ("associateType".equals(parser.getName())) {
					mapRegion.put("associateType", parser.nextText());
				} else if ("region_startDate".equals(parser.getName())) {
					mapRegion.put("region_startDate", parser.nextText());
				} else if ("region_endDate".equals(parser.getName())) {
					mapRegion.put("region_endDate", parser.nextText());
				}

				// 遮罩实体信息
				if ("shadeContent".equals(parser.getName())) {
					mapShadeContent = new HashMap();
				} else {
					// Shade fields are recorded only after a shadeContent element has opened;
					// before that they are ignored.
					if (mapShadeContent != null) {
						if ("shadeContent_id".equals(parser.getName())) { // id
							mapShadeContent.put("shadeContent_id", parser.nextText());
						} else if ("shadeContent_isupload".equals(parser.getName())) { // isupload
							mapShadeContent.put("shadeContent_isupload", parser.nextText());
						} else if ("shadeContent_content".equals(parser.getName())) { // content
							mapShadeContent.put("shadeContent_content", parser.nextText());
						} else if ("shadeContent_type".equals(parser.getName())) {
							mapShadeContent.put("shadeContent_type", parser.nextText());
						}
					}

				}
				// 关联文件信息
				if ("associateContents".equals(parser.getName())) {
					listAssociateContent = new java.util.ArrayList();
				}

				if (listAssociateContent != null) {
					if ("associateContent".equals(parser.getName())) {
						associateContent = new AssociateContent();
					} else {
						// Field tags that come before the first associateContent element are
						// ignored; later ones update the current entry. associateContent_path is
						// stored through setUrl.
						if (null != associateContent) {
							if ("associateContent_id".equals(parser.getName())) { // id
								associateContent.setId(parser.nextText());
							} else if ("associateContent_name".equals(parser.getName())) { // name
								associateContent.setName(parser.nextText());
							} else if ("associateContent_path".equals(parser.getName())) {
								associateContent.setUrl(parser.nextText());
							}
						}
					}

				}

				break;
			// End tags attach finished parts to their parents. At the region end tag the entry is
			// stored under mapRegion's region_id. A repeated id replaces the earlier region, and a
			// region with no region_id is stored under the null key, which HashMap allows.
			case XmlPullParser.END_TAG:

				// 关联文件实体
				if ("associateContent".equals(parser.getName())) {
					listAssociateContent.add(associateContent);
				}
				if ("associateContents".equals(parser.getName())) {
					// Closing associateContents needs an open region, since mapAllRegion is only
					// created at a region start tag.
					mapAllRegion.put("listAssociateContent", listAssociateContent);
				}

				// 真实热点实体
				if ("region".equals(parser.getName())) {
					// mapRegion插入到mapAllRegion里
					mapAllRegion.put("mapRegion", mapRegion);
					// 以region_id为键，将每个region的信息(mapAllRegion)插入到mapRegionList里
					mapRegionList.put(mapRegion.get("region_id"), mapAllRegion);
				}
				// 遮罩实体
				if ("shadeContent".equals(parser.getName())) {
					// The shade map is attached when shadeContent closes, so it must close inside
					// a region. A region without its own shadeContent gets no mapShadeContent key.
					mapAllRegion.put("mapShadeContent", mapShadeContent);
				}

				break;
			default:
				break;
			}
			eventType = parser.next();// 获得下一个事件
		}
		return mapRegionList;
	}

}
