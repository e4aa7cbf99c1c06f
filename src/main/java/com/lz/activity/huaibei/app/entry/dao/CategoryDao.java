/*
 * Reads every row of the wendaoCategory table into Category objects, highest id first. The
 * database service is fetched once from the service locator when the single instance is built.
 * Callers get null, not an empty list, when the service, the cursor or the table is empty.
 */
package com.lz.activity.huaibei.app.entry.dao;

import android.database.Cursor;

import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.Category;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class CategoryDao {

	private static CategoryDao instance = new CategoryDao();
	private DatabaseAccess database = (DatabaseAccess) ServiceLocator.getInstance()
			.getService(DatabaseHelper.class);

	public static CategoryDao getInstance() {
		return instance;
	}

	private CategoryDao() {
	}

	public List loadCategories() {
		if (this.database == null) {
			return null;
		}
		String sql = "SELECT * FROM wendaoCategory order by id desc";
		Cursor cur = this.database.querySql(sql);
		if (cur == null) {
			return null;
		}
		if (cur.getCount() == 0) {
			cur.close();
			return null;
		}
		List categoryList = new ArrayList();
		for (int i = 0; i < cur.getCount(); i++) {
			cur.moveToPosition(i);
			// Columns are read by position: column 0 becomes the int id and column 1 the name, so
			// this depends on the table's column order.
			Category c = new Category(cur.getInt(0), cur.getString(1));
			categoryList.add(c);
		}
		cur.close();
		return categoryList;
	}

}
