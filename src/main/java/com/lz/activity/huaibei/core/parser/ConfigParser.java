/*
 * Parses one issue's config XML in a single forward pull-parser pass. A current subject, volume,
 * plate or article object is opened on its start tag, filled from its child elements, and added to
 * its list on its end tag. Child tags are matched in a fixed priority (article, then plate,
 * volume, subject, then top level), so a shared name such as id goes to the innermost open object.
 * Each list is stored in the map only when its container element closes.
 */
package com.lz.activity.huaibei.core.parser;

import android.util.Xml;

import com.lz.activity.huaibei.core.db.bean.Category;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.db.bean.PlateSummary;
import com.lz.activity.huaibei.core.db.bean.Volume;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 报刊首页/版面列表：contact/{subjects/subject{id,name,logoPath}, volumels/volumel{id,name,publishDate},
 * plates/plate{id,name,path,thumbnail,isExistRegion,subjectId,subjectName,productName,
 * articles/article{serialNo,title}}, regionFile*, totalSize, filesSize, regionSrc}
 * Keys: listSubject, listVolumel, volumel (the first issue), listPlates, listRegionFiles, ttSize,
 * fSize, regionSrc.
 */
public class ConfigParser {

	private static ConfigParser instance = new ConfigParser();

	private ConfigParser() {
	}

	public static ConfigParser getInstance() {
		return instance;
	}

	/**
	 * Reads the whole stream on the calling thread and closes it once the loop ends; malformed XML
	 * surfaces as XmlPullParserException.
	 */
	public Map parse(InputStream is) throws IOException, XmlPullParserException {
		Map map = new HashMap();
		// A null stream gives an empty map with none of the keys, so callers must handle missing
		// keys.
		if (is == null) {
			return map;
		}
		// Lists stay null until their container tag opens. An item that closes while no list is
		// open is dropped, and a missing container leaves its key out of the map.
		List<Category> subjects = null;
		List<Volume> volumes = null;
		List<Plate> plates = null;
		// Unlike the other lists, this one exists from the start, so it is never null when stored.
		List<String> regionFiles = new ArrayList<String>();
		Category subject = null;
		Volume volume = null;
		Plate plate = null;
		PlateSummary article = null;
		// True between a region's start and end tags. While it is set, child tags of an open plate
		// are ignored, so an id or name inside a region cannot overwrite the plate's own id or
		// name.
		boolean inRegion = false;

		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if ("subjects".equals(name)) {
					subjects = new ArrayList<Category>();
				} else if ("subject".equals(name)) {
					subject = new Category();
				} else if ("volumels".equals(name)) {
					volumes = new ArrayList<Volume>();
				} else if ("volumel".equals(name)) {
					volume = new Volume();
				} else if ("plates".equals(name)) {
					plates = new ArrayList<Plate>();
				} else if ("plate".equals(name)) {
					plate = new Plate();
				} else if ("region".equals(name)) {
					// A plate's hot regions are read from the region files, not from here.
					inRegion = true;
				} else if ("article".equals(name)) {
					article = new PlateSummary();
				} else if (article != null) {
					// An open article claims every child tag first, even inside a plate. Only
					// serialNo and title are used; any other tag inside the article is ignored.
					if ("serialNo".equals(name)) {
						article.setSerialNo(parser.nextText());
					} else if ("title".equals(name)) {
						article.setTitle(parser.nextText());
					}
				} else if (plate != null) {
					// While inRegion is set, every child tag of the plate is skipped.
					if (inRegion) {
						// skip region fields
					} else if ("id".equals(name)) {
						// toInt gives 0 for empty or non-numeric text: "" and "7a" both give 0,
						// while " 7 " gives 7.
						plate.setId(toInt(parser.nextText()));
					} else if ("name".equals(name)) {
						plate.setName(parser.nextText());
					} else if ("path".equals(name)) {
						plate.setUrl(parser.nextText());
					} else if ("thumbnail".equals(name)) {
						plate.setThumbnail(parser.nextText());
					} else if ("isExistRegion".equals(name)) {
						plate.setExistRegion(toInt(parser.nextText()));
					} else if ("subjectId".equals(name)) {
						// subjectId and subjectName fill the plate's own Category, which starts
						// empty.
						plate.getSubject().setId(toInt(parser.nextText()));
					} else if ("subjectName".equals(name)) {
						plate.getSubject().setName(parser.nextText());
					} else if ("productName".equals(name)) {
						plate.setPaperName(parser.nextText());
					}
				} else if (volume != null) {
					// Reached only when no article or plate is open, so a volumel's id is never
					// stored on a plate.
					if ("id".equals(name)) {
						volume.setId(toInt(parser.nextText()));
					} else if ("name".equals(name)) {
						volume.setName(parser.nextText());
					} else if ("publishDate".equals(name)) {
						volume.setDate(parser.nextText());
					}
				} else if (subject != null) {
					// Lowest of the object branches: subject fields are read only when no article,
					// plate or volume is open.
					if ("id".equals(name)) {
						subject.setId(toInt(parser.nextText()));
					} else if ("name".equals(name)) {
						subject.setName(parser.nextText());
					}
				} else if ("regionFile".equals(name)) {
					// Top-level tags are reached only when no object is open; a regionFile inside
					// an open plate falls into the plate branch and is dropped.
					regionFiles.add(parser.nextText());
				} else if ("totalSize".equals(name)) {
					// Sizes and regionSrc are kept as raw strings; a later element with the same
					// tag overwrites the earlier value.
					map.put("ttSize", parser.nextText());
				} else if ("filesSize".equals(name)) {
					map.put("fSize", parser.nextText());
				} else if ("regionSrc".equals(name)) {
					map.put("regionSrc", parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				String end = parser.getName();
				// A subject that closes while no subjects list is open is discarded, but it is
				// still cleared.
				if ("subject".equals(end) && subject != null) {
					if (subjects != null) {
						subjects.add(subject);
					}
					subject = null;
				} else if ("subjects".equals(end)) {
					// Stores the list even when it is empty.
					map.put("listSubject", subjects);
				} else if ("volumel".equals(end) && volume != null) {
					if (volumes != null) {
						volumes.add(volume);
					}
					// Only the first volumel to close is kept under volumel: with issues 301 then
					// 300 listed, volumel holds 301. It is stored even when no volumels list is
					// open.
					if (!map.containsKey("volumel")) {
						map.put("volumel", volume);
					}
					volume = null;
				} else if ("volumels".equals(end)) {
					map.put("listVolumel", volumes);
				} else if ("region".equals(end)) {
					inRegion = false;
				} else if ("article".equals(end) && article != null) {
					// An article that closes while no plate is open is dropped.
					if (plate != null) {
						plate.getSummaries().add(article);
					}
					article = null;
				} else if ("plate".equals(end) && plate != null) {
					if (plates != null) {
						// order is the list size before the add, so plates get 0, 1, 2 in document
						// order.
						plate.setOrder(plates.size());
						plates.add(plate);
					}
					plate = null;
				} else if ("plates".equals(end)) {
					map.put("listPlates", plates);
				} else if ("contact".equals(end)) {
					// Stored only when the root contact closes, and stored as an empty list if no
					// regionFile was seen.
					map.put("listRegionFiles", regionFiles);
				}
				break;
			}
			// After nextText the parser sits on that leaf's end tag, and this call moves past it,
			// so the END_TAG case only ever sees container and object end tags.
			eventType = parser.next();
		}
		is.close();
		return map;
	}

	private static int toInt(String text) {
		try {
			// Trims before parsing: "12 " gives 12. Text that still fails to parse, such as "" or
			// "x", gives 0.
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
