/*
 * Reads the wendaoArea table into a list of WendaoAreaBean objects, using a DatabaseAccess
 * obtained once from ServiceLocator when the singleton is created.
 */
package com.lz.activity.huaibei.app.entry.dao;

import android.database.Cursor;

import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.WendaoAreaBean;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库问道板块栏目数据访问
 */
public class WendaoAreaDao {

	private static WendaoAreaDao instance = new WendaoAreaDao();

	private DatabaseAccess database;

	private WendaoAreaDao(){
		database = (DatabaseAccess) ServiceLocator.getInstance().getService(
				DatabaseHelper.class);
	}

	public static WendaoAreaDao getInstance(){
		return instance;
	}

	public List loadAreas(){
		// Returns null, not an empty list, when there is no database, when the query gives no
		// cursor or when the table is empty, so callers must check for null.
		List list = null;
		if (database != null) {
			Cursor cursor = database
					.querySql("SELECT * FROM wendaoArea");
			if (cursor != null) {
				if (cursor.getCount() == 0) {
					cursor.close();
				}else {	
					list = new ArrayList();					
					for(int i=0;i<cursor.getCount();i++){
						cursor.moveToPosition(i);
						// Relies on column order: column 0 is read as an int and column 1 as a
						// string for the bean's constructor.
						WendaoAreaBean bean = new WendaoAreaBean(cursor.getInt(0), cursor.getString(1));
						list.add(bean);
					}				
					cursor.close();
				}		
			}
		}
		return list;
	}

}
