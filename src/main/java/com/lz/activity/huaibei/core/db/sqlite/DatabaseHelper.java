/*
 * Opens the SQLite file wendao.db at schema version 16 and implements DatabaseAccess for raw SQL.
 * onCreate builds the full schema on first open. onUpgrade runs when the stored version is lower
 * and rebuilds only some tables, keeping the rest. The statement and query methods open the
 * database, then run their SQL under one shared lock. They catch any exception, so a failed
 * statement leaves only a printed stack trace, and a failed query returns null.
 */
package com.lz.activity.huaibei.core.db.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.app.service.NewsChannelTitle;
import com.lz.activity.huaibei.app.service.NewsLifes;
import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.PersonCenter_Member;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;

import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper implements DatabaseAccess{

    /**
     * Holds the last handle any access method opened; each method sets it again before using it.
     */
    private SQLiteDatabase database;
    /**
     * execSql and querySql both synchronize on this object, so their execSQL and rawQuery calls
     * through this helper never run at the same moment.
     */
    private Integer lock = 0;

    public DatabaseHelper(Context context) {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on devices holding an
        // older file; a fresh install calls onCreate instead.
        super(context, "wendao.db", null, 16);
    }

    public SQLiteDatabase getWritable() {
    	this.database =  getWritableDatabase();
		return this.database;
	}
    
    /**
     * Only the execSQL call is inside the lock; opening the database happens outside it. Errors
     * are caught and printed, so callers cannot tell success from failure.
     */
    public  void execSql(String sql) {
		this.database = getWritableDatabase();
		try {
			synchronized (lock) {
				database.execSQL(sql);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public  void execSql(String sql, List params) {
		// Builds the final SQL from sql and params with NetworkUtils.fillPlaceholdersList and logs
		// it under tag hu. It then builds it again from the same inputs to run it.
		Log.d("hu",NetworkUtils.fillPlaceholdersList(sql,params));
		execSql(NetworkUtils.fillPlaceholdersList(sql, params));
	}

	/**
	 * Returns the open Cursor, which the caller closes. It returns null when rawQuery throws, so a
	 * null result means the query failed.
	 */
	public  Cursor querySql(String sql) {
		this.database = getReadableDatabase();
		Cursor cursor = null;
		try {
			synchronized (lock) {
				cursor = database.rawQuery(sql, null);
	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	public  Cursor querySql(String sql, List params) {
		// Fills placeholders the same way as the statement variant, but does not log.
		return querySql(NetworkUtils.fillPlaceholdersList(sql, params));
	}
	
	public SQLiteDatabase getReadable(){
		this.database = getReadableDatabase();
		return this.database;
	}

    /**
     * Creates every table on a brand-new file. The wendaoPaper columns follow the fields of Paper
     * one for one. The three link tables pair a paper with an area, a category or a topic. The
     * last four tables take their SQL from constants on other classes.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        Logger.d("create wendao db");

        db.execSQL("CREATE TABLE wendaoLog ( " +
                "id INTEGER PRIMARY KEY, " +
                "type VARCHAR(15), " +
                "info TEXT, " +
                "dateCreation TIMESTAMP DEFAULT CURRENT_TIMESTAMP" +
                ");");

        db.execSQL("CREATE TABLE wendaoSettings ( " +
                "name VARCHAR(15) PRIMARY KEY, " +
                "propValue VARCHAR(15) " +
                ");");

        db.execSQL("CREATE TABLE wendaoArea(" +
                "id INTEGER PRIMARY KEY," +
                "name VARCHAR(50)" +
                ");");

        db.execSQL("CREATE TABLE wendaoCategory (" +
                "id INTEGER PRIMARY KEY, " +
                "name VARCHAR(50) " +
                ");");

        db.execSQL("CREATE TABLE wendaoTopic(" +
                "id INTEGER PRIMARY KEY," +
                "name VARCHAR(50)," +
                "logoPath VARCHAR(255)" +
                ");");

        db.execSQL("CREATE TABLE wendaoPaper(" +
                "id INTEGER PRIMARY KEY," +
                "name VARCHAR(20)," +
                "logoPath VARCHAR(255)," +
                "imgPath VARCHAR(255)," +
                "updateTime TIMESTAMP," +
                "versionId VERCHAR(20)," +
                "versionName VARCHAR(20)," +
                "orderId INTEGER," +
                "pay INTEGER," +
                "volumePrice VARCHAR(10)," +
                "monthPrice VARCHAR(10)," +
                "quarterPrice VARCHAR(10)," +
                "semiyearlyPrice VARCHAR(10)," +
                "yearPrice VARCHAR(10)," +
                "isExistRegion INTEGER," +
                "plateNum INTEGER," +
                "type INTEGER," +
                "summary TEXT" +
                ");");

        // Composite primary keys on the link tables let a paper be tied to a given area, category
        // or topic only once; a plain insert of the same pair again fails.
        db.execSQL("CREATE TABLE wendaoPaperArea (" +
                "paperId INTEGER, " +
                "areaId INTEGER, " +
                "PRIMARY KEY (paperId,areaId)" +
                ");");

        db.execSQL("CREATE TABLE wendaoPaperCategory (" +
                "paperId INTEGER, " +
                "categoryId INTEGER, " +
                "PRIMARY KEY (paperId,categoryId)" +
                ");");

        db.execSQL("CREATE TABLE wendaoPaperTopic (" +
                "paperId INTEGER, " +
                "topicId INTEGER, " +
                "PRIMARY KEY (paperId,topicId)" +
                ");");

        // wendaoRss and wendaofavourite get an auto-incrementing _id row key, separate from the id
        // column that holds the item's own identifier.
        db.execSQL("CREATE TABLE wendaoRss (" +
        		"_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "id INTEGER, " +
                "name varchar(50)," +
                "imgurl varchar(255)," +
                "dateCreation TIMESTAMP DEFAULT CURRENT_TIMESTAMP" +
                ");");
        
        db.execSQL("CREATE TABLE wendaofavourite (" +
        		"_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "id varchar(100), " +
                "title varchar(100)," +
                "favouritepath varchar(250)," +
                "summary varchar(250)," +
                "content varchar(250)," +
                "date varchar(250)," +
                "internetpath varchar(250)" +
                ")");

        db.execSQL("CREATE TABLE wendaoPushUpdatePaper(" +
                "id INTEGER,"+
                "name VARCHAR(20)," +
                "date VARCHAR(20)," +
                "volumelIds VARCHAR(255)," +
                "volumelNames VARCHAR(255)," +
                "volumelDatas VARCHAR(255)" +
                ");");

        db.execSQL("CREATE TABLE wendaoPushMessage(" +
                "msgId INTEGER," +
                "associateId INTEGER," +
                "text VARCHAR(100)," +
                "associateVolumelId INTEGER," +
                "associatePlateId INTEGER" +
                ");");
                
        
        // The action table layout appears again in onUpgrade. Both copies must match, or upgraded
        // and fresh installs end up with different columns.
        db.execSQL("create table action(" +
				"_id integer primary key," +
				"actionid varchar(30)," +
				"productid varchar(30)," +
				"product varchar(50)," +
				"plateid varchar(30)," +
				"plate varchar(50)," +
				"articleid varchar(50)," +
				"article varchar(50)," +
				"regionid varchar(30)," +
				"region varchar(50)," +
				"shareid varchar(30)," +
				"time varchar(30)," +
				"volumeid varchar(30)," +
				"volume varchar(50)," +
				"rmindex varchar(10)," +
				"pushid varchar(50)," +
				"push varchar(60)," +
				"retentiontime varchar(100)," +
				"operationTimes varchar(10)," +
				"specialtopicname varchar(10)," +
				"newsflashid varchar(10)," +
				"notificationstate varchar(2)," +
				"advertisementid varchar(20)," +
				"newsflash varchar(20)," +
				"position varchar(20)" +
				")");
        db.execSQL("CREATE TABLE wendaoUser ( " +
                "username VARCHAR(100) PRIMARY KEY, " +
                "passowrd VARCHAR(255)," +
                "status INTEGER ," +
                "dataopertime VARCHAR(20)" +
                ")");
        
        // wendaoDownload and wendaoBreakpointTransport are keyed by paperId and volumelId
        // together, so each pair has at most one row in each table.
        db.execSQL("CREATE TABLE wendaoDownload (" +
                "paperId INTEGER, " +
                "volumelId INTEGER," +
                "volumelName VARCHAR(100)," +
                "status INTEGER," +
                "action INTEGER," +
                "dateCreation TIMESTAMP DEFAULT CURRENT_TIMESTAMP, " +
                "PRIMARY KEY(paperId,volumelId)" +
                ");");
        
        db.execSQL("CREATE TABLE wendaoBreakpointTransport (" +
                "paperId INTEGER, " +
                "volumelId INTEGER," +
                "volumelName VARCHAR(100)," +
                "action INTEGER," +
                "length VARCHAR(100)," +
                "dateCreation TIMESTAMP DEFAULT CURRENT_TIMESTAMP, " +
                "PRIMARY KEY(paperId,volumelId)" +
                ");");
        //新闻模块
        db.execSQL(NewsChannelNews.CREATE_TABLE);
        db.execSQL(NewsLifes.createTableSql);
        db.execSQL(NewsChannelTitle.CREATE_TABLE);
        db.execSQL(PersonCenter_Member.CREATE_TABLE);

    }

    /**
     * Runs the same drop-and-recreate steps whatever oldVersion and newVersion are. Tables dropped
     * here lose all rows and are rebuilt from the same definitions onCreate uses. Tables not named
     * here, such as wendaoPaper or wendaoDownload, keep their data and schema, so a column change
     * to one of them needs its own statement here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	Logger.d("update wendao database");
        
		db.execSQL("DROP TABLE IF EXISTS action");
		db.execSQL("create table action(" +
				"_id integer primary key," +
				"actionid varchar(30)," +
				"productid varchar(30)," +
				"product varchar(50)," +
				"plateid varchar(30)," +
				"plate varchar(50)," +
				"articleid varchar(50)," +
				"article varchar(50)," +
				"regionid varchar(30)," +
				"region varchar(50)," +
				"shareid varchar(30)," +
				"time varchar(30)," +
				"volumeid varchar(30)," +
				"volume varchar(50)," +
				"rmindex varchar(10)," +
				"pushid varchar(50)," +
				"push varchar(60)," +
				"retentiontime varchar(100)," +
				"operationTimes varchar(10)," +
				"specialtopicname varchar(10)," +
				"newsflashid varchar(10)," +
				"notificationstate varchar(2)," +
				"advertisementid varchar(20)," +
				"newsflash varchar(20)," +
				"position varchar(20)" +
				")");
        db.execSQL("DROP TABLE IF EXISTS wendaoUser");
        db.execSQL("CREATE TABLE wendaoUser ( " +
                "username VARCHAR(100) PRIMARY KEY, " +
                "passowrd VARCHAR(255)," +
                "status INTEGER ," +
                "dataopertime VARCHAR(20)" +
                ")");
        
        db.execSQL("DROP TABLE IF EXISTS wendaofavourite");
        // IF EXISTS makes the second drop a no-op once the first has removed the table.
        db.execSQL("DROP TABLE IF EXISTS wendaofavourite");
        db.execSQL("CREATE TABLE wendaofavourite (" +
        		"_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "id varchar(100), " +
                "title varchar(100)," +
                "favouritepath varchar(250)," +
                "summary varchar(250)," +
                "content varchar(250)," +
                "date varchar(250)," +
                "internetpath varchar(250)" +
                ")");

        // Each news or member table is dropped by name, then recreated from its class constant.
        // Its rows are cleared only if the dropped name is the table that constant creates.
        db.execSQL("DROP TABLE IF EXISTS wendaoNewsChannelList");
        db.execSQL(NewsChannelNews.CREATE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS NewsLifes");
        db.execSQL(NewsLifes.createTableSql);
        db.execSQL("DROP TABLE IF EXISTS wendaoNewsChannelsTitle");
        db.execSQL(NewsChannelTitle.CREATE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS PersonCenter_Member");
        db.execSQL(PersonCenter_Member.CREATE_TABLE);
    }
}
