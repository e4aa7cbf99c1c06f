/*
 * Caches channel news items in the wendaoNewsChannelList table and reads them back as maps.
 * saveNews turns a NewsChannelNews into ContentValues and uses findNews, matched on id and
 * channelId, to choose between update and insert. readNews does the reverse mapping, by column
 * name, for every query. The query methods differ only in filter, ordering and row limit. Each
 * passes its cursor to toNewsMap, which splits the rows into a main list and a list of at most
 * four ads, then closes the cursor.
 */
package com.lz.activity.huaibei.app.entry.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsChannelDao {

	private static NewsChannelDao instance = new NewsChannelDao();
	private DatabaseAccess database = (DatabaseAccess) ServiceLocator.getInstance()
			.getService(DatabaseHelper.class);
	private String tableName = "wendaoNewsChannelList";

	private NewsChannelDao() {
	}

	public static NewsChannelDao getInstance() {
		if (instance == null) {
			synchronized (instance) {
				instance = new NewsChannelDao();
			}
		}
		return instance;
	}

	/**
	 * Reads the row at the cursor's current position into a new item. summary comes from the
	 * Abstract column and author from auther, the same names saveNews writes. keyId comes from
	 * key_id, which saveNews never sets.
	 */
	private NewsChannelNews readNews(Cursor c) {
		NewsChannelNews news = new NewsChannelNews();
		news.keyId = c.getLong(c.getColumnIndex("key_id"));
		news.id = c.getString(c.getColumnIndex("id"));
		news.isTop = c.getInt(c.getColumnIndex("isTop"));
		news.isAds = c.getInt(c.getColumnIndex("isAds"));
		news.adsPictureAddress = c.getString(c.getColumnIndex("adsPictureAddress"));
		news.linkTo = c.getString(c.getColumnIndex("linkTo"));
		news.url = c.getString(c.getColumnIndex("url"));
		news.channelId = c.getString(c.getColumnIndex("channelId"));
		news.status = c.getInt(c.getColumnIndex("status"));
		news.createTime = c.getString(c.getColumnIndex("createTime"));
		news.updateTime = c.getString(c.getColumnIndex("updateTime"));
		news.hasImg = c.getInt(c.getColumnIndex("hasImg"));
		news.sequenceNo = c.getInt(c.getColumnIndex("sequenceNo"));
		news.title = c.getString(c.getColumnIndex("title"));
		news.thumbnail = c.getString(c.getColumnIndex("thumbnail"));
		news.summary = c.getString(c.getColumnIndex("Abstract"));
		news.price = c.getString(c.getColumnIndex("price"));
		news.prePrice = c.getString(c.getColumnIndex("prePrice"));
		news.publishTime = c.getString(c.getColumnIndex("publishTime"));
		news.address = c.getString(c.getColumnIndex("address"));
		news.company = c.getString(c.getColumnIndex("company"));
		news.imageSet = c.getString(c.getColumnIndex("imageSet"));
		news.labelList = c.getString(c.getColumnIndex("labelList"));
		news.commentCount = c.getInt(c.getColumnIndex("commentCount"));
		news.salesCount = c.getInt(c.getColumnIndex("salesCount"));
		news.score = c.getString(c.getColumnIndex("score"));
		news.author = c.getString(c.getColumnIndex("auther"));
		news.category = c.getString(c.getColumnIndex("category"));
		return news;
	}

	// Ads go to the top list (at most 4); an ad also appears in the main list only when pinned.
	Map toNewsMap(Cursor cur) {
		List datas = new ArrayList();
		ArrayList adsList = null;
		Map rtnMap = new HashMap();

		if (cur != null) {
			while (cur.moveToNext()) {
				NewsChannelNews news = readNews(cur);
				// Take rows in cursor order: a pinned ad, four more ads, then a plain item. The ad
				// list keeps the first four ads and drops the fifth, while the main list gets the
				// pinned ad and the plain item.
				if (news.isAds == 1) {
					if (adsList == null) {
						adsList = new ArrayList();
					}
					if (adsList.size() < 4) {
						adsList.add(news);
					}
					if (news.isTop == 1)
						datas.add(news);
				} else {
					datas.add(news);
				}
			}
			// The cursor is closed here, so callers must not use it after this call.
			cur.close();
		}
		// Each key is stored only when its list has at least one item, so either key can be
		// missing and the returned map can be empty.
		if ((datas != null) && (datas.size() > 0))
			rtnMap.put("newChannelNewsSet", datas);
		if (adsList != null)
			rtnMap.put("newChannelNewsSet_Top", adsList);
		return rtnMap;
	}

	public Map getNewsByChannel(String channelId) {
		if (this.database == null) {
			return null;
		}
		SQLiteDatabase db = this.database.getReadable();
		// isAds=0 excludes every ad, so the map from this query never has the
		// newChannelNewsSet_Top key.
		String selection = "channelId =? and isAds=0";
		String[] selectionArgs = { String.valueOf(channelId) };

		// Pinned items come first, then higher sequence numbers, then later publish times, then
		// higher ids, with at most 20 rows.
		String orderBy = " isTop Desc,sequenceNo DESC,publishTime DESC,id DESC";

		String limit = "20";
		Cursor cur = db.query(this.tableName, null, selection, selectionArgs, null,
				null, orderBy, limit);
		return toNewsMap(cur);
	}

	public Map getNewsBeforeTime(String channelId, String time, String publishId) {
		if (this.database == null) {
			return null;
		}
		// A paging query: items published at or before the given time, except the one with
		// publishId, and never pinned. Ads are not filtered out, so an unpinned ad ends up only in
		// the top list.
		String selection = "channelId =?"
				+ " and publishTime <=?" + " and id<>?" + " and isTop=0";
		// Since every row here has isTop 0, the first sort key has no effect.
		String orderBy = " isTop Desc,sequenceNo DESC,publishTime DESC,id DESC";
		String limit = "20";
		String[] selectionArgs = { channelId, time, publishId };
		Cursor cur = this.database.getReadable().query(this.tableName, null,
				selection, selectionArgs, null, null, orderBy, limit);
		return toNewsMap(cur);
	}

	public void saveNews(NewsChannelNews news) {
		if ((this.database == null) || (news == null)) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("id", news.id);
		values.put("isTop", Integer.valueOf(news.isTop));
		values.put("isAds", Integer.valueOf(news.isAds));
		values.put("adsPictureAddress", news.adsPictureAddress);
		values.put("linkTo", news.linkTo);

		values.put("url", news.url);
		values.put("channelId", news.channelId);
		values.put("status", Integer.valueOf(news.status));
		values.put("createTime", news.createTime);
		values.put("updateTime", news.updateTime);
		values.put("hasImg", Integer.valueOf(news.hasImg));
		values.put("sequenceNo", Integer.valueOf(news.sequenceNo));
		values.put("title", news.title);
		values.put("thumbnail", news.thumbnail);
		values.put("Abstract", news.summary);
		values.put("price", news.price);
		values.put("prePrice", news.prePrice);
		values.put("publishTime", news.publishTime);
		values.put("address", news.address);
		values.put("company", news.company);
		values.put("imageSet", news.imageSet);
		values.put("labelList", news.labelList);
		values.put("commentCount", Integer.valueOf(news.commentCount));
		values.put("salesCount", Integer.valueOf(news.salesCount));
		values.put("score", news.score);
		values.put("auther", news.author);
		values.put("category", news.category);

		// A matching row is updated in place through its key_id, which keeps that key. Otherwise a
		// new row is inserted.
		NewsChannelNews n = findNews(news);
		if (n != null) {
			String whereClause = "key_id=" + n.keyId;
			this.database.getWritable()
					.update(this.tableName, values, whereClause, null);
		} else {
			values.put("id", news.id);
			this.database.getWritable().insert(this.tableName, null, values);
		}
	}

	public NewsChannelNews findNews(NewsChannelNews news) {
		if (this.database == null) {
			return null;
		}
		NewsChannelNews n = null;
		String sql = "select * FROM " + this.tableName + "  where id=? and channelId=?";
		// String.valueOf turns a null id or channelId into the text "null", not a SQL null.
		String[] selectionArgs = { String.valueOf(news.id), String.valueOf(news.channelId) };
		Cursor cur = this.database.getReadable().rawQuery(sql, selectionArgs);
		// If several rows share the same id and channelId, only the first is read.
		if (Boolean.valueOf(cur.moveToFirst()).booleanValue()) {
			n = readNews(cur);
		}
		cur.close();
		return n;
	}

	public Map getAdsByChannel(String channelId) {
		if (this.database == null) {
			return null;
		}
		SQLiteDatabase db = this.database.getReadable();
		// Reads only ads, at most four, ordered by sequence number, then publish time, then id.
		// Through toNewsMap they fill the top list, and only pinned ones also appear in the main
		// list.
		String selection = "channelId =? and isAds=1";
		String[] selectionArgs = { String.valueOf(channelId) };

		String orderBy = "sequenceNo DESC,publishTime desc,id DESC";

		String limit = "4";
		Cursor cur = db.query(this.tableName, null, selection, selectionArgs, null,
				null, orderBy, limit);
		return toNewsMap(cur);
	}

	public Map getNonLinkNewsBeforeTime(String channelId, String time,
			String publishId) {
		if (this.database == null) {
			return null;
		}
		// Same as getNewsBeforeTime, but keeps only rows whose linkTo equals "0", the fourth bound
		// argument.
		String selection = "channelId =?"
				+ " and publishTime <=?" + " and id<>?" + " and isTop=0"
				+ " and linkTo=?";
		String orderBy = " isTop Desc,sequenceNo DESC,publishTime DESC,id DESC";
		String limit = "20";
		String[] selectionArgs = { channelId, time, publishId, "0" };
		Cursor cur = this.database.getReadable().query(this.tableName, null,
				selection, selectionArgs, null, null, orderBy, limit);
		return toNewsMap(cur);
	}

	public Map getNonLinkNewsByChannel(String channelId) {
		if (this.database == null) {
			return null;
		}
		// The first page of a channel, limited to linkTo "0". Unlike getNewsByChannel, this does
		// not exclude ads.
		String selection = "channelId =?" + " and linkTo=?";
		String orderBy = " isTop Desc,sequenceNo DESC,publishTime DESC,id DESC";
		String limit = "20";
		String[] selectionArgs = { channelId, "0" };
		Cursor cur = this.database.getReadable().query(this.tableName, null,
				selection, selectionArgs, null, null, orderBy, limit);
		return toNewsMap(cur);
	}
}
