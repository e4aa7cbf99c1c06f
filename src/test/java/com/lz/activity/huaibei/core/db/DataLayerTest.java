/*
 * Parses XML held in memory and checks the resulting maps and beans. Channel news goes through
 * NewsChannelNewsParser into NewsChannelDao and is read back per channel. The e-paper
 * configuration and the store list go through ConfigParser and ConvenienceParser. DatabaseHelper
 * must be registered in ServiceLocator before the dao is used.
 */
package com.lz.activity.huaibei.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lz.activity.huaibei.app.entry.dao.NewsChannelDao;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.db.bean.Convenience;
import com.lz.activity.huaibei.core.db.bean.Plate;
import com.lz.activity.huaibei.core.db.bean.Volume;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.ServiceLocator;
import com.lz.activity.huaibei.core.parser.ConfigParser;
import com.lz.activity.huaibei.core.parser.ConvenienceParser;
import com.lz.activity.huaibei.core.parser.NewsChannelNewsParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/** Channel news kept in wendao.db and read back as a page; the e-paper and store documents. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

	/**
	 * Encodes as UTF-8 so that the Chinese names in the documents reach the parsers intact.
	 */
	private static InputStream xml(String s) throws Exception {
		return new ByteArrayInputStream(s.getBytes("UTF-8"));
	}

	/**
	 * Builds one Article in channel 7. top sets isTop, ads sets isAds, and the id also derives the
	 * title, summary and url.
	 */
	private static String article(String id, int top, int ads, String time) {
		return "<Article><artId>" + id + "</artId><isTop>" + top + "</isTop><isAds>" + ads
				+ "</isAds><channelId>7</channelId><title>t" + id + "</title><summary>s" + id
				+ "</summary><url>/a/" + id + ".html</url><publishTime>" + time + "</publishTime></Article>";
	}

	@Test
	public void channelNewsPageComesBackFromTheDatabase() throws Exception {
		// Registered first so that the dao used below has a database.
		ServiceLocator.getInstance().register(new DatabaseHelper(RuntimeEnvironment.getApplication()));
		// Four articles: 1 plain, 2 pinned but oldest, 3 an ad, 4 plain and newest. The parser
		// returns them in two lists, and both are saved.
		Map parsed = NewsChannelNewsParser.getInstance().parseNewsSet(xml("<list>"
				+ article("1", 0, 0, "2024-01-01 08:00") + article("2", 1, 0, "2023-12-01 08:00")
				+ article("3", 0, 1, "2024-01-02 08:00") + article("4", 0, 0, "2024-01-03 08:00") + "</list>"));
		NewsChannelDao dao = NewsChannelDao.getInstance();
		for (Object o : (List) parsed.get("newChannelNewsSet")) {
			dao.saveNews((NewsChannelNews) o);
		}
		for (Object o : (List) parsed.get("newChannelNewsSet_Top")) {
			dao.saveNews((NewsChannelNews) o);
		}
		// Item 0 of the news list is article 1; saving it again with a new title must replace its
		// row.
		NewsChannelNews again = (NewsChannelNews) ((List) parsed.get("newChannelNewsSet")).get(0);
		again.title = "changed";
		dao.saveNews(again); // same id and channel: updated, not added

		// Expected page: 2 first because it is pinned, despite its older date, then 4 (Jan 3)
		// before 1 (Jan 1). Ad 3 is left out, giving 3 rows.
		List page = (List) dao.getNewsByChannel("7").get("newChannelNewsSet");
		assertEquals(3, page.size()); // the ad is not in the news page
		NewsChannelNews first = (NewsChannelNews) page.get(0);
		assertEquals("2", first.id); // pinned first, then newest
		assertEquals("s2", first.summary);
		assertEquals("/a/2.html", first.url);
		assertEquals("4", ((NewsChannelNews) page.get(1)).id);
		assertEquals("changed", ((NewsChannelNews) page.get(2)).title);
		// Ads are read through their own query, which returns article 3.
		List ads = (List) dao.getAdsByChannel("7").get("newChannelNewsSet_Top");
		assertEquals("3", ((NewsChannelNews) ads.get(0)).id);
	}

	@Test
	public void platesAndStoresAreReadFromTheirDocuments() throws Exception {
		// Plate 9 contains a region with its own id (77) and path. The parser must keep the
		// plate's id 9 and its path /p/9/01.zip.
		Map plates = ConfigParser.getInstance().parse(xml("<contact><subjects><subject><id>5</id><name>要闻</name></subject></subjects>"
				+ "<volumels><volumel><id>31</id><name>第31期</name><publishDate>2024-01-01</publishDate></volumel></volumels>"
				+ "<plates><plate><id>9</id><name>01</name><path>/p/9/01.zip</path><subjectId>5</subjectId><subjectName>要闻</subjectName>"
				+ "<regions><region><id>77</id><path>/r/77.xml</path></region></regions>"
				+ "<articles><article><serialNo>1</serialNo><title>头条</title></article></articles></plate></plates>"
				+ "<regionSrc>/r/all.zip</regionSrc></contact>"));
		assertEquals("第31期", ((Volume) ((List) plates.get("listVolumel")).get(0)).getName());
		Plate plate = (Plate) ((List) plates.get("listPlates")).get(0);
		assertEquals(9, plate.getId()); // the region's id and path do not overwrite the plate's
		assertEquals("/p/9/01.zip", plate.getUrl());
		assertEquals("要闻", plate.getSubject().getName());
		assertEquals("头条", plate.getSummaries().get(0).getTitle());
		// regionSrc is returned as a plain string at the top level of the map.
		assertEquals("/r/all.zip", plates.get("regionSrc"));

		Map stores = ConvenienceParser.getInstance().parse(xml("<stores><store><id>3</id><type>1</type>"
				+ "<title>老店</title><tel>123</tel></store></stores>"));
		Convenience store = (Convenience) ((List) stores.get("storeItems")).get(0);
		assertEquals(3, store.id);
		assertEquals("123", store.tel);
		// A store list with no entries parses to null rather than an empty map, so callers must
		// check for null.
		assertNull(ConvenienceParser.getInstance().parse(xml("<stores></stores>"))); // no more data
	}
}
