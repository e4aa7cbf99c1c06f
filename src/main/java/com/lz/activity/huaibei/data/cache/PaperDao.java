/*
 * Eager singleton that stores, reads and deletes paper rows in the wendaoPaper table. It uses
 * '#'-placeholder SQL through DatabaseAccess. The database reference is read once from
 * LauncherApplication.dataManager when the class initialises, so a later setDatabase on that
 * manager is not seen here. While the reference is null, most methods do nothing and return null.
 */
package com.lz.activity.huaibei.data.cache;

import android.database.Cursor;

import com.lz.activity.huaibei.app.entry.LauncherApplication;
import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PaperDao {

	private static PaperDao instance = new PaperDao();
	private DatabaseAccess database;

	private PaperDao() {
		database = LauncherApplication.dataManager.getDatabase();
	}

	public static PaperDao getInstance() {
		return instance;
	}

	/**
	 * Acts as an insert-or-update keyed by id. A null from findPaper leads to an insert, and a
	 * found row leads to updatePaper.
	 */
	public void savePaper(Paper paper) {
		if (database == null || paper == null)
			return;

		if (findPaper(paper) == null) {
			// Values fill the '#' placeholders of the statement in order.
			List<String> params = new ArrayList<String>();
			params.add(paper.getId() + "");
			params.add(quoteValue(paper.getName()));
			params.add(quoteValue(paper.getLogoPath()));
			params.add(quoteValue(paper.getImgPath()));
			params.add(quoteValue(NetworkUtils.formatDateTime(paper.getUpdateTime())));
			params.add(quoteValue(paper.getVersionId()));
			params.add(quoteValue(paper.getVersionName()));
			params.add(paper.getOrderId() + "");
			params.add(paper.getPay() + "");
			params.add(quoteValue(paper.getVolumePrice()));
			params.add(quoteValue(paper.getMonthPrice()));
			params.add(quoteValue(paper.getQuarterPrice()));
			params.add(quoteValue(paper.getSemiyearlyPrice()));
			params.add(quoteValue(paper.getYearPrice()));
			params.add(paper.getIsExistRegion() + "");
			params.add(paper.getPlateNum() + "");
			params.add(paper.getType() + "");
			params.add(quoteValue(paper.getSummary()));
			// The 18 params match the 18 placeholders in order. Text columns sit inside quotes in
			// the template and numeric ones do not.
			database.execSql("INSERT INTO wendaoPaper "
					+ "(id,name,logoPath,imgPath,updateTime,"
					+ "versionId,versionName,orderId,pay,volumePrice,"
					+ "monthPrice,quarterPrice,semiyearlyPrice,yearPrice,"
					+ "isExistRegion,plateNum,type,summary) VALUES"
					+ " (#,'#','#','#','#','#','#',#, #, '#', '#', '#', '#', '#', #, #, #, '#')",
					params);
		} else {
			updatePaper(paper);
		}
	}

	/**
	 * Doubling single quotes keeps a value like O'Neil, stored as O''Neil, inside one quoted SQL
	 * literal. Null passes through unchanged.
	 */
	private static String quoteValue(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public void clearPapers() {
		if (database == null)
			return;

		database.execSql("DELETE FROM wendaoPaper");
	}

	/**
	 * The params follow the SET clause order, with the id added last for the WHERE clause, so
	 * there are 17 plus 1, for 18 in all.
	 */
	public void updatePaper(Paper paper) {
		List<String> params = new ArrayList<String>();
		params.add(quoteValue(paper.getName()));
		params.add(quoteValue(paper.getLogoPath()));
		params.add(quoteValue(paper.getImgPath()));
		params.add(quoteValue(NetworkUtils.formatDateTime(paper.getUpdateTime())));
		params.add(quoteValue(paper.getVersionId()));
		params.add(quoteValue(paper.getVersionName()));
		params.add(paper.getOrderId() + "");
		params.add(paper.getPay() + "");
		params.add(quoteValue(paper.getVolumePrice()));
		params.add(quoteValue(paper.getMonthPrice()));
		params.add(quoteValue(paper.getQuarterPrice()));
		params.add(quoteValue(paper.getSemiyearlyPrice()));
		params.add(quoteValue(paper.getYearPrice()));
		params.add(paper.getIsExistRegion() + "");
		params.add(paper.getPlateNum() + "");
		params.add(paper.getType() + "");
		params.add(quoteValue(paper.getSummary()));
		params.add(paper.getId() + "");
		database.execSql("UPDATE wendaoPaper SET "
				+ "name='#',logoPath='#',imgPath='#',"
				+ "updateTime='#',versionId='#',versionName='#',"
				+ "orderId=#,pay=#,volumePrice='#',monthPrice='#',"
				+ "quarterPrice='#',semiyearlyPrice='#',yearPrice='#',"
				+ "isExistRegion=#,plateNum=#,type=#,summary='#'"
				+ " WHERE id=#", params);
	}

	/**
	 * Looks up a row by the given paper's id and maps only id, name, pay, updateTime, type and
	 * imgPath into a new Paper. Other fields keep their defaults. Any exception, such as a null or
	 * unparsable updateTime, is printed and yields null. The finally block closes the cursor even
	 * on the early returns.
	 */
	public Paper findPaper(Paper paper) {
		Paper p = null;

		if (database == null)
			return p;

		List<String> params = new ArrayList<String>();
		params.add(paper.getId() + "");
		Cursor cursor = database
				.querySql(
						"SELECT id,name,logoPath,imgPath,updateTime,versionId,versionName,orderId,pay,volumePrice,monthPrice,quarterPrice,semiyearlyPrice,yearPrice,isExistRegion,plateNum,type,summary"
								+ " FROM wendaoPaper WHERE id=#", params);
		try {
			if (cursor == null)
				return p;

			if (cursor.getCount() == 0) {
				cursor.close();
				return p;
			}

			cursor.moveToFirst();
			p = new Paper();
			if (cursor.getColumnIndex("id") < 0) {
				return null;
			}
			p.setId(cursor.getInt(cursor.getColumnIndex("id")));
			p.setName(cursor.getString(cursor.getColumnIndex("name")));
			p.setPay(cursor.getInt(cursor.getColumnIndex("pay")));
			// Only the yyyy-MM-dd prefix is parsed. Trailing text such as a time is ignored by
			// parse, so that part is dropped.
			p.setUpdateTime(new SimpleDateFormat("yyyy-MM-dd").parse(cursor.getString(cursor
					.getColumnIndex("updateTime"))));
			p.setType(cursor.getInt(cursor.getColumnIndex("type")));
			p.setImgPath(cursor.getString(cursor.getColumnIndex("imgPath")));
			p.setImgPath(cursor.getString(cursor
					.getColumnIndex("imgPath")));
			p.setImgPath(cursor.getString(cursor
					.getColumnIndex("imgPath")));
			p.setImgPath(cursor.getString(cursor
					.getColumnIndex("imgPath")));

		} catch (Exception e) {
			e.printStackTrace();
			p = null;
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return p;
	}

	/**
	 * Returns every row ordered by orderId ascending. It returns null, not an empty list, when
	 * there is no database, no cursor or no rows. If mapping fails partway, the papers already
	 * added are returned.
	 */
	public List listPapers() {
		List list = null;

		if (database == null)
			return list;

		Cursor cursor = database.querySql("SELECT * FROM"
				+ " wendaoPaper ORDER BY orderId ASC");
		try {
			if (cursor == null)
				return list;

			if (cursor.getCount() == 0) {
				cursor.close();
				return list;
			}

			list = new ArrayList();
			// Each row is reached by absolute position from 0 to getCount() - 1.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				Paper paper = new Paper();
				paper.setId(cursor.getInt(cursor.getColumnIndex("id")));
				paper.setName(cursor.getString(cursor.getColumnIndex("name")));
				paper.setPay(cursor.getInt(cursor.getColumnIndex("pay")));
				paper.setVersionId(cursor.getString(cursor
						.getColumnIndex("versionId")));
				paper.setVersionName(cursor.getString(cursor
						.getColumnIndex("versionName")));
				paper.setUpdateTime(new SimpleDateFormat("yyyy-MM-dd")
						.parse(cursor.getString(cursor
								.getColumnIndex("updateTime"))));
				paper.setType(cursor.getInt(cursor.getColumnIndex("type")));
				paper.setImgPath(cursor.getString(cursor
						.getColumnIndex("imgPath")));

				list.add(paper);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}

		return list;
	}
}
