/*
 * Holds the database access object and the module lookup helper. The database comes only from
 * setDatabase and the helper only from initHelper, so each is null until its setter runs.
 */
package com.lz.activity.huaibei.data.cache;

import com.lz.activity.huaibei.core.db.DatabaseAccess;

public class DataManager {
	
	private ModuleLookup helper;
	
	private DatabaseAccess database;

	public DataManager() {
	}

	public void initHelper() {
		helper = ModuleManager.getInstance();
	}
	
	public void setDatabase(DatabaseAccess database) {
		this.database = database;
	}
	
	public DatabaseAccess getDatabase() { return database; }
	public ModuleLookup getHelper() { return helper; }
	
}
