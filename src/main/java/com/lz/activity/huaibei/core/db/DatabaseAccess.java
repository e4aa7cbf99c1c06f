/*
 * Contract for the app's SQLite access: callers get readable or writable database handles, run
 * statements, or run queries that return a Cursor, with or without a parameter list.
 */
package com.lz.activity.huaibei.core.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public interface DatabaseAccess {

	public  SQLiteDatabase getWritable();
	
	public  SQLiteDatabase getReadable();

	/**
	 * 
	 * 执行SQL
	 * 
	 * @param sql
	 */
	public  void execSql(String sql);

	public void execSql(String sql, List params);

	/**
	 * 
	 * 查询
	 * 
	 * @param sql
	 */
	public  Cursor querySql(String sql);

	public Cursor querySql(String sql, List params);

}
