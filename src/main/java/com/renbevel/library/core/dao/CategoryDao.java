/*
 * Keeps paper categories in a private SQLite file and creates the table on first use. One shared
 * instance owns the open database. saveCategory upserts a row by id, and getCategories reads every
 * row back sorted by id.
 */
package com.renbevel.library.core.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renbevel.library.core.db.dbbean.WendaoCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Paper categories in the library database's wendaoCategory table.
 */
public class CategoryDao {

	private static CategoryDao instance = null;
	private final SQLiteDatabase db;

	private CategoryDao(Context context) {
		// The application context keeps this long-lived singleton from holding on to the caller's
		// own context, and the database stays open for the life of the instance.
		db = context.getApplicationContext().openOrCreateDatabase("renbevel.db", Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS wendaoCategory (id integer PRIMARY KEY, name varchar)");
	}

	/**
	 * Synchronized so two first callers cannot both build an instance; once it exists, later calls
	 * ignore their context argument.
	 */
	public static synchronized CategoryDao getInstance(Context context) {
		if (instance == null) {
			instance = new CategoryDao(context);
		}
		return instance;
	}

	/** Adds the category, or replaces the one with the same id. */
	public void saveCategory(WendaoCategory category) {
		ContentValues values = new ContentValues();
		values.put("id", category.getId());
		values.put("name", category.getName());
		db.insertWithOnConflict("wendaoCategory", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** Stored categories by id, or null when there are none. */
	public List<WendaoCategory> getCategories() {
		Cursor cur = db.rawQuery("SELECT id, name FROM wendaoCategory ORDER BY id", null);
		List<WendaoCategory> list = new ArrayList<WendaoCategory>();
		while (cur.moveToNext()) {
			WendaoCategory category = new WendaoCategory();
			category.setId(cur.getInt(0));
			category.setName(cur.getString(1));
			list.add(category);
		}
		cur.close();
		// An empty table gives null rather than an empty list, so callers must check for null
		// before iterating.
		return list.isEmpty() ? null : list;
	}
}
