/*
 * Stores favourite items in the wendaofavourite table, keyed by the item's string id, while the
 * table's own _id gives insertion order. saveFavourite is an upsert: findFavourite looks the id
 * up, and the call then either inserts a new row or passes the bean to updateFavourite. Reads look
 * columns up by name, so they do not depend on column order.
 */
package com.lz.activity.huaibei.app.entry.dao;

import android.database.Cursor;
import android.util.Log;

import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.FavouriteBean;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class FavouriteDao {
    private static FavouriteDao instance = new FavouriteDao();
    private DatabaseAccess database = ((DatabaseAccess) ServiceLocator.getInstance().getService(DatabaseHelper.class));

    private FavouriteDao() {
    }

    /**
     * Returns the instance built when the class loads, and creates a new one only if the static
     * field is null.
     */
    public static FavouriteDao getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new FavouriteDao();
        return instance;
    }

    public void saveFavourite(FavouriteBean fb) {
        if (!(this.database == null || fb == null)) {
            if (findFavourite(fb) == null) {
                // The seven values match the seven ? marks in column order. An insert failure is
                // printed and swallowed, so the caller gets no sign that the row was not written.
                Object[] args = new Object[]{fb.getId(), fb.getTitle(), fb.getFavouritePath(), fb.getSummary(), fb.getContent(), fb.getDate(), fb.getInternetPath()};
                try {
                    this.database.getWritable().execSQL("INSERT INTO wendaofavourite (id,title,favouritepath,summary,content,date,internetpath) VALUES (?,?,?,?,?,?,?)", args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                updateFavourite(fb);
            }
        }
    }

    /**
     * Deletes by the string id, not by _id. A null id does nothing.
     */
    public void deleteFavourite(String id) {
        if (!(this.database == null || id == null)) {
            this.database.getWritable().execSQL("DELETE FROM wendaofavourite WHERE id=?", new Object[]{id});
        }
    }

    public FavouriteBean findFavourite(FavouriteBean fb) {
        if (this.database == null) {
            return null;
        }
        FavouriteBean fbError = null;
        // The id is bound as a string and the first matching row is used. The returned bean takes
        // its id from the argument and every other field, including _id, from that row.
        String[] selectionArgs = {fb.getId() + ""};
        Cursor cur = this.database.getReadable().rawQuery("SELECT * FROM wendaofavourite WHERE id=?", selectionArgs);
        if (cur != null) {
            if (cur.getCount() == 0) {
                cur.close();
            } else {
                cur.moveToFirst();
                fbError = new FavouriteBean(cur.getInt(cur.getColumnIndex("_id")), fb.getId(), cur.getString(cur.getColumnIndex("title")), cur.getString(cur.getColumnIndex("favouritepath")), cur.getString(cur.getColumnIndex("summary")), cur.getString(cur.getColumnIndex("content")), cur.getString(cur.getColumnIndex("date")), cur.getString(cur.getColumnIndex("internetpath")));
                cur.close();
            }
        }
        return fbError;
    }

    public List getAllFavourites() {
        if (this.database == null) {
            return null;
        }
        List list = new ArrayList();
        Cursor cur = this.database.querySql("SELECT * FROM wendaofavourite ORDER BY _id DESC");
        // moveToNext starts before the first row, so the loop visits every row, highest _id first.
        while (cur != null && cur.moveToNext()) {
            FavouriteBean fb = new FavouriteBean(cur.getInt(cur.getColumnIndex("_id")), cur.getString(cur.getColumnIndex("id")), cur.getString(cur.getColumnIndex("title")), cur.getString(cur.getColumnIndex("favouritepath")), cur.getString(cur.getColumnIndex("summary")), cur.getString(cur.getColumnIndex("content")), cur.getString(cur.getColumnIndex("date")), cur.getString(cur.getColumnIndex("internetpath")));
            Log.i("favourite", "存在的： " + fb);
            list.add(fb);
        }
        cur.close();
        // The row count logged here comes from a second query through countFavourites.
        Log.i("favourite", "条数： " + countFavourites());
        return list;
    }

    public int countFavourites() {
        int count = 0;
        if (this.database != null) {
            // count(*) returns one row, so moveToFirst lands on the total. With no database the
            // count stays 0.
            Cursor cur = this.database.querySql("SELECT count(*) FROM wendaofavourite");
            if (cur != null) {
                cur.moveToFirst();
                count = cur.getInt(0);
                cur.close();
            }
        }
        return count;
    }

    public void updateFavourite(FavouriteBean fb) {
        if (!(this.database == null || fb == null)) {
            // The id goes last to match the WHERE ?. Every other column is overwritten with the
            // bean's current values.
            Object[] args = new Object[]{fb.getTitle(), fb.getFavouritePath(), fb.getSummary(), fb.getContent(), fb.getDate(), fb.getInternetPath(), fb.getId() + ""};
            this.database.getWritable().execSQL("UPDATE wendaofavourite SET title=?,favouritepath=?,summary=?,content=?,date=?,internetpath=? WHERE id=?", args);
        }
    }
}
