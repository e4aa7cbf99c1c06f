/*
 * Stores and reads NewsChannelTitle rows in the SQLite table wendaoNewsChannelsTitle through a
 * DatabaseAccess found by the ServiceLocator. The lookup happens once, when the static instance is
 * built, so if no database service is available then, every method does nothing or returns null
 * for the life of the class. insert2 writes one row per channel. deleteByParentId and
 * queryByParentId both select rows by the parentIdInput column, so a stored row can be found or
 * removed only through the value it was saved with there.
 */
package com.lz.activity.huaibei.core.parser;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lz.activity.huaibei.app.service.NewsChannelTitle;
import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelTitleDao {
    private static NewsChannelTitleDao instance = new NewsChannelTitleDao();
    private DatabaseAccess database;
    private String tableName;

    public static NewsChannelTitleDao getInstance() {
        return instance;
    }

    private NewsChannelTitleDao() {
        // The service is looked up by the DatabaseHelper class and cast to DatabaseAccess; the
        // cast fails with ClassCastException if the registered service is some other type.
        database = (DatabaseAccess) ServiceLocator.getInstance().getService(DatabaseHelper.class);
        tableName = "wendaoNewsChannelsTitle";
    }

    public void insert2(NewsChannelTitle newsChannel) {
        if (database != null) {
            if (newsChannel != null) {
                ContentValues values = new ContentValues();
                // All twelve columns are written; the column names must match the ones
                // queryByParentId reads back.
                values.put("id", newsChannel.id); // 资讯分类标识
                values.put("updateTime", newsChannel.updateTime); // 栏目修改时间
                values.put("desces", newsChannel.desces); // 栏目描述
                values.put("name", newsChannel.name); // 栏目名称
                values.put("parentId", newsChannel.parentId); // 父栏目ID
                values.put("parentIdInput", newsChannel.parentIdInput); // 输入参数父栏目ID
                values.put("thumbnail", newsChannel.thumbnail); // 栏目缩略图
                values.put("url", newsChannel.url); // 栏目页URL
                values.put("type", newsChannel.type); // 栏目类型
                values.put("status", newsChannel.status); // 栏目状态
                values.put("sequenceNo", newsChannel.sequenceNo); // 排序值
                values.put("templetType", newsChannel.templetType); // 栏目模版类型
                // The row id that insert returns is ignored, so a failed insert is not reported to
                // the caller.
                database.getWritable().insert(this.tableName, null, values);
            }
        }
    }

    public void deleteByParentId(String parentId) {
        if (database != null) {
            // sqlEscapeString quotes the value. String.valueOf turns a null parentId into the text
            // "null", so a null argument deletes only rows whose parentIdInput is the literal
            // string 'null'.
            database.execSql("DELETE FROM " + this.tableName
                    + " where parentIdInput=" + DatabaseUtils.sqlEscapeString(String.valueOf(parentId)));
        }
    }

    /**
     * Returns null when no database is available, and an empty list when no row matches.
     */
    public List<NewsChannelTitle> queryByParentId(String parentId) {
        List<NewsChannelTitle> newsChannels = null;
        if (database != null) {
            newsChannels = new ArrayList<NewsChannelTitle>();
            SQLiteDatabase db = database.getWritable();
            // The parent id is passed as a bound argument rather than concatenated into the SQL.
            Cursor cursor = db.query(tableName, null, "parentIdInput=?",
                    new String[] {parentId}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    NewsChannelTitle ndc = new NewsChannelTitle();
                    ndc.id = cursor.getString(cursor.getColumnIndex("id")); // 资讯分类标识
                    ndc.updateTime = cursor.getString(cursor.getColumnIndex("updateTime")); // 栏目修改时间
                    ndc.desces = cursor.getString(cursor.getColumnIndex("desces")); // 栏目描述
                    ndc.name = cursor.getString(cursor.getColumnIndex("name")); // 栏目名称
                    ndc.parentId = cursor.getString(cursor.getColumnIndex("parentId")); // 父栏目ID
                    ndc.parentIdInput = cursor.getString(cursor.getColumnIndex("parentIdInput")); // 输入参数父栏目ID
                    ndc.thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail")); // 栏目缩略图
                    ndc.url = cursor.getString(cursor.getColumnIndex("url")); // 栏目页URL
                    // type, status, sequenceNo and templetType are read as ints, matching the
                    // numeric fields that insert2 stores.
                    ndc.type = cursor.getInt(cursor.getColumnIndex("type")); // 栏目类型
                    ndc.status = cursor.getInt(cursor.getColumnIndex("status")); // 栏目状态
                    ndc.sequenceNo = cursor.getInt(cursor.getColumnIndex("sequenceNo")); // 排序值
                    ndc.templetType = cursor.getInt(cursor.getColumnIndex("templetType")); // 栏目模版类型
                    newsChannels.add(ndc);
                }
                // The cursor is closed after the last row, once the loop finishes.
                cursor.close();
            }
        }
        return newsChannels;
    }
}
