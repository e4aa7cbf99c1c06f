/*
 * Turns a channel's article-list XML into two lists of NewsChannelNews: the regular list and a
 * separate list of advertisement items. parseNewsSet creates the regular list at each list start
 * tag and a fresh NewsChannelNews at each Article start tag, then fills that object from its child
 * elements. At the Article end tag the item is sorted by its isAds and isTop values, and at the
 * list end tag the lists are stored in the result map. Any parse, read or number error is logged
 * and turns the whole result into null.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.image.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewsChannelNewsParser {
	private static NewsChannelNewsParser instance = new NewsChannelNewsParser();// 单个实例

	private NewsChannelNewsParser() {

	}

	public static NewsChannelNewsParser getInstance() {
		return instance;
	}

	/**
	 * Returns an empty map for a null stream, the filled map on success and null after any caught
	 * exception. The map may lack either key: newChannelNewsSet is stored only when it holds at
	 * least one item, and newChannelNewsSet_Top only when some ad was seen.
	 */
	public Map parseNewsSet(InputStream is) {
		// 定义一栏目新闻列表
		List<NewsChannelNews> newChannelNewsSet = null;
		// 定义一栏目广告新闻列表
		List<NewsChannelNews> newChannelNewsSet_Top = null;
		// 定义栏目新闻实体
		NewsChannelNews newChannelNews = null;
		Map map = new HashMap();
		if (is != null) {
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(is, "utf-8");
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						String startNodeName = parser.getName();
						if ("list".equals(startNodeName)) {
							newChannelNewsSet = new ArrayList<NewsChannelNews>();
						} else if ("Article".equals(startNodeName)) {
							newChannelNews = new NewsChannelNews();
						} else if ("artId".equals(startNodeName)) {
							// Child elements are written straight into newChannelNews with no null
							// check, so they must appear inside an Article element.
							newChannelNews.setArtId(parser.nextText());
						} else if ("isTop".equals(startNodeName)) {
							// Numeric fields are parsed only when the text is non-empty; an empty
							// element leaves the setter uncalled. Non-numeric text such as "yes"
							// throws NumberFormatException, which is caught below and discards the
							// whole result.
							String isTop_Str = parser.nextText();
							if (null != isTop_Str && isTop_Str.length() > 0) {
								newChannelNews.setIsTop(Integer.parseInt(isTop_Str));
							}
						} else if ("isAds".equals(startNodeName)) {
							String isAds_Str = parser.nextText();
							if (null != isAds_Str && isAds_Str.length() > 0) {
								newChannelNews.setIsAds(Integer.parseInt(isAds_Str));
							}
						} else if ("adsPictureAddress".equals(startNodeName)) {
							newChannelNews.setAdsPictureAddress(parser.nextText());
						} else if ("linkTo".equals(startNodeName)) {
							newChannelNews.setLinkTo(parser.nextText());
						} else if ("url".equals(startNodeName)) {
							newChannelNews.setUrl(parser.nextText());
						} else if ("channelId".equals(startNodeName)) {
							newChannelNews.setChannelId(parser.nextText());
						} else if ("status".equals(startNodeName)) {
							String status_Str = parser.nextText();
							if (null != status_Str && status_Str.length() > 0) {
								newChannelNews.setStatus(Integer.parseInt(status_Str));
							}
						} else if ("createTime".equals(startNodeName)) {
							newChannelNews.setCreateTime(parser.nextText());
						} else if ("updateTime".equals(startNodeName)) {
							newChannelNews.setUpdateTime(parser.nextText());
						} else if ("hasImg".equals(startNodeName)) {
							String hasImg_str = parser.nextText();
							if (null != hasImg_str && hasImg_str.length() > 0) {
								newChannelNews.setHasImg(Integer.parseInt(hasImg_str));
							}
						} else if ("sequenceNo".equals(startNodeName)) {
							String sequenceNo_Str = parser.nextText();
							if (null != sequenceNo_Str && sequenceNo_Str.length() > 0) {
								newChannelNews.setSequenceNo(Integer.parseInt(sequenceNo_Str));
							}
						} else if ("title".equals(startNodeName)) {
							newChannelNews.setTitle(parser.nextText());
						} else if ("thumbnail".equals(startNodeName)) {
							newChannelNews.setThumbnail(parser.nextText());
						} else if ("summary".equals(startNodeName)) {
							newChannelNews.setSummary(parser.nextText());
						} else if ("price".equals(startNodeName)) {
							// price and prePrice stay as strings and are set only when non-empty.
							String price_Str = parser.nextText();
							if (null != price_Str && price_Str.length() > 0) {
								newChannelNews.setPrice(price_Str);
							}
						} else if ("prePrice".equals(startNodeName)) {
							String prePrice_Str = parser.nextText();
							if (null != prePrice_Str && prePrice_Str.length() > 0) {
								newChannelNews.setPrePrice(prePrice_Str);
							}
						} else if ("publishTime".equals(startNodeName)) {
							newChannelNews.setPublishTime(parser.nextText());
						} else if ("address".equals(startNodeName)) {
							newChannelNews.setAddress(parser.nextText());
						} else if ("company".equals(startNodeName)) {
							newChannelNews.setCompany(parser.nextText());
						} else if ("imageSet".equals(startNodeName)) {
							newChannelNews.setImageSet(parser.nextText());
						} else if ("labelList".equals(startNodeName)) {
							newChannelNews.setLabelList(parser.nextText());
						} else if ("commentCount".equals(startNodeName)) {
							String commentCount_Str = parser.nextText();
							if (null != commentCount_Str && commentCount_Str.length() > 0) {
								newChannelNews.setCommentCount(Integer.parseInt(commentCount_Str));
							}
						} else if ("salesCount".equals(startNodeName)) {
							String salesCount_Str = parser.nextText();
							if (null != salesCount_Str && salesCount_Str.length() > 0) {
								newChannelNews.setSalesCount(Integer.parseInt(salesCount_Str));
							}
						} else if ("score".equals(startNodeName)) {
							newChannelNews.setScore(parser.nextText());
						} else if ("auther".equals(startNodeName)) {
							newChannelNews.setAuther(parser.nextText());
						} else if ("category".equals(startNodeName)) {
							newChannelNews.setCategory(parser.nextText());
						} else if ("channeName".equals(startNodeName)) {
							newChannelNews.setChanneName(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG: {
						String close_name = parser.getName();

						if ("Article".equals(close_name)) {
							// Worked cases: isAds 1 with isTop 1 puts the item in both lists;
							// isAds 1 with isTop 0 puts it only in the ad list; any other isAds
							// value puts it only in the regular list. The regular list must
							// already exist, so Article must sit inside list.
							if (newChannelNews.getIsAds() == 1) {// 广告
								// The ad list is created lazily once per call and never reset, so
								// when there are several list elements it collects the ads from
								// all of them. The regular list restarts at each list start tag.
								if (newChannelNewsSet_Top == null) {
									newChannelNewsSet_Top = new ArrayList<NewsChannelNews>();
								}
								// 将广告添加到广告列表
								newChannelNewsSet_Top.add(newChannelNews);
								if (newChannelNews.getIsTop() == 1) {// 置顶
									newChannelNewsSet.add(newChannelNews);// 将置顶从广告中添加到新闻列表
								}
							} else {
								newChannelNewsSet.add(newChannelNews);
							}
						}
						// Both keys are overwritten at each list end tag, so with several lists
						// the map ends with the last list's regular items.
						if ("list".equals(close_name)) {
							if (null != newChannelNewsSet && newChannelNewsSet.size() > 0)
								map.put("newChannelNewsSet", newChannelNewsSet);
							if (null != newChannelNewsSet_Top)
								map.put("newChannelNewsSet_Top", newChannelNewsSet_Top);
						}
						break;
					}
					default:
						break;
					}
					eventType = parser.next();
				}
				// Reached only when the loop finishes without an exception.
				return map;
			} catch (XmlPullParserException e) {
				Logger.error("NewsChannelGetNewsSetProtocol:error" + e.getDetail());
				e.printStackTrace();
			} catch (IOException e) {
				Logger.error("NewsChannelGetNewsSetProtocol:error" + e.getLocalizedMessage());
				e.printStackTrace();
			} catch (NumberFormatException e) {
				Logger.error("NewsChannelGetNewsSetProtocol:errorNumberFormatException" + e.getLocalizedMessage());
				e.printStackTrace();
			}
			// Any caught error nulls the map, so callers get null rather than a partial result.
			map = null;
		}
		return map;
	}

}
