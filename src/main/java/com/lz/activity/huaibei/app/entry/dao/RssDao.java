/*
 * Saves channel (Rss) records in the wendaoRss table, keyed by their id column. save calls
 * findById, then either inserts a new row or falls through to update, which rewrites name and
 * imgurl for that id, so repeated saves of one channel keep a single row. All methods do nothing,
 * or return null, when the ServiceLocator gave no database.
 */
package com.lz.activity.huaibei.app.entry.dao;

import android.database.Cursor;

import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.Rss;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来保存频道对象Rss的类
 */
public class RssDao {
    private static RssDao instance = new RssDao();
    private DatabaseAccess database = (DatabaseAccess) ServiceLocator.getInstance().get(DatabaseHelper.class);

    private RssDao() {
    }

    /**
     * Both branches return the same field; since it is set when the class loads, the else branch
     * builds a new instance only if the field has become null.
     */
    public static RssDao getInstance() {
        if (instance != null) return instance;
        else {
            instance = new RssDao();
            return instance;
        }
    }

    public void save(Rss rss) {
        if (database != null) {
            if (rss != null) {
                if (findById(rss) == null) {
                    List args = new ArrayList();
                    args.add(rss.getId() + "");
                    args.add(rss.getName());
                    args.add(rss.getImgUrl());
                    try {
                        database.getWritable().execSQL("INSERT INTO wendaoRss (id,name,imgurl) VALUES (?,?,?)", args.toArray());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else update(rss);
            }
        }
    }

    /**
     * Returns null when there is no database or no row matches. The result takes its id from the
     * argument, and its _id, name and imgurl from the first matching row.
     */
    public Rss findById(Rss rss) {
        Rss r = null;
        if (database != null) {
            List args = new ArrayList();
            args.add(rss.getId() + "");
            Cursor cursor = database.querySql("SELECT * FROM wendaoRss WHERE id=#", args);
            if (cursor != null) {
                if (cursor.getCount() == 0)
                    cursor.close();
                else {
                    cursor.moveToFirst();
                    r = new Rss(cursor.getInt(cursor.getColumnIndex("_id")), rss.getId(), cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("imgurl")));
                    cursor.close();
                }
            }
        }
        return r;
    }

    /**
     * Arguments are name, imgurl, then id, matching the order of the placeholders in the UPDATE;
     * no row changes when the id is absent.
     */
    public void update(Rss rss) {
        if (database != null) {
            if (rss != null) {
                List args = new ArrayList();
                args.add(rss.getName());
                args.add(rss.getImgUrl());
                args.add(rss.getId() + "");
                try {
                    database.getWritable().execSQL("UPDATE wendaoRss SET name=?,imgurl=? WHERE id=?", args.toArray());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
