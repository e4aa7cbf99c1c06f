/*
 * Reads the child channel titles of one channel from the session's database and maps each row, by
 * column position, into a NewsChannelTitle.
 */
package com.renbevel.library.core.db.dao;

import android.database.Cursor;

import com.renbevel.library.core.db.dbbean.NewsChannelTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads channel titles from the wendaoNewsChannelsTitle table (NewsChannelTitle.createTableSql).
 */
public class NewsChannelTitleDao {

	private final DaoSession session;

	NewsChannelTitleDao(DaoSession session) {
		this.session = session;
	}

	/**
	 * The titles whose parentId is the given channel id, in sequence order.
	 */
	public List queryChannelTitles(Long channelId) {
		List titles = new ArrayList();
		// The id is bound as text through String.valueOf, so a null channelId is bound as the
		// string "null".
		Cursor cur = session.db.rawQuery(
				"SELECT channelId, parentId, name, address, desc, updateTime, type, sequence_no FROM wendaoNewsChannelsTitle WHERE parentId = ? ORDER BY sequence_no",
				new String[] { String.valueOf(channelId) });
		while (cur.moveToNext()) {
			NewsChannelTitle title = new NewsChannelTitle();
			// These column indexes follow the SELECT list order; adding or moving a column there
			// means renumbering these reads.
			title.channelId = cur.getString(0);
			title.parentId = cur.getString(1);
			title.name = cur.getString(2);
			title.address = cur.getString(3);
			title.desc = cur.getString(4);
			title.updateTime = cur.getString(5);
			title.type = cur.getInt(6);
			title.sequenceNo = cur.getInt(7);
			titles.add(title);
		}
		cur.close();
		// When no rows match, the result is an empty list, not null.
		return titles;
	}
}
