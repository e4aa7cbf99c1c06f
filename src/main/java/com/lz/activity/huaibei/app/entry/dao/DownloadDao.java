/*
 * Stores download records in the wendaoDownload table, keyed by paper id and volume id, and lists
 * the papers that have downloads. saveDownload works as an upsert: findDownload checks for an
 * existing row, and the call then either inserts or hands the bean to updateDownload. Reads map
 * cursor columns by position: paper id, volume id, volume name, status and action, and, for the
 * full-row readers, a creation time at column 5 parsed with NetworkUtils.parseDateTime. Writes use
 * either ? bindings on the writable database or execSql with # placeholders filled from a string
 * list.
 */
package com.lz.activity.huaibei.app.entry.dao;

import android.database.Cursor;

import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.DownloadBean;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
    private static DownloadDao instance = new DownloadDao();
    private DatabaseAccess database = (DatabaseAccess) ServiceLocator.getInstance().getService(DatabaseHelper.class);

    private DownloadDao() {
    }

    public static DownloadDao getInstance() {
        return instance;
    }

    public List getDownloads(Paper p) {
        // The paper id is joined into the SQL text directly, and rows come back ordered by volume
        // name, descending.
        String sql = "SELECT * FROM wendaoDownload WHERE paperId=" + p.getId() + " ORDER BY volumelName DESC";
        List list = new ArrayList();
        if (this.database == null) {
            // With no database this returns null, but an existing database with no matching rows
            // yields an empty list.
            list = null;
        } else {
            Cursor cur = this.database.querySql(sql);
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                DownloadBean d = new DownloadBean();
                d.setPaperId(cur.getInt(0));
                d.setVolumeId(cur.getInt(1));
                d.setVolumeName(cur.getString(2));
                d.setStatus(cur.getInt(3));
                d.setAction(cur.getInt(4));
                list.add(d);
            }
            cur.close();
        }
        return list;
    }

    public void saveDownload(DownloadBean d) {
        if (!(this.database == null || d == null)) {
            // If a row already exists for this paper and volume pair, the save becomes an update
            // of name, status and action. Otherwise all five fields are inserted, and the insert
            // does not set dateCreation.
            if (findDownload(d) == null) {
                Object[] args = new Object[]{d.getPaperId(), d.getVolumeId(), d.getVolumeName(), d.getStatus(), d.getAction()};
                this.database.getWritable().execSQL("INSERT INTO wendaoDownload (paperId,volumelId,volumelName,status,action) VALUES (?,?,?,?,?)", args);
                return;
            }
            updateDownload(d);
        }
    }

    public List getAllDownloads() {
        if (this.database == null) {
            return null;
        }
        Cursor cursor = this.database.querySql("SELECT * FROM wendaoDownload ORDER BY dateCreation DESC");
        // Unlike getDownloads, an empty table gives null here, not an empty list.
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        List list = new ArrayList();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            try {
                list.add(new DownloadBean(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4), NetworkUtils.parseDateTime(cursor.getString(5))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return list;
    }

    public void deleteDownload(DownloadBean d) {
        if (!(this.database == null || d == null)) {
            List list = new ArrayList();
            // The ids are turned into strings because execSql takes its # values as a string list,
            // filled in order: paperId first, then volumelId.
            list.add("" + d.getPaperId());
            list.add("" + d.getVolumeId());
            this.database.execSql("DELETE FROM wendaoDownload WHERE paperId=# AND volumelId=#", list);
        }
    }

    public List getDownloadedPapers() {
        // Returns the wendaoPaper rows whose id appears in any download. The ORDER BY sits inside
        // the IN subquery, so it does not order the papers returned.
        String sql = "SELECT p.id,p.name,p.logoPath,p.imgPath FROM wendaoPaper p WHERE p.id in (SELECT DISTINCT d.paperId FROM wendaoDownload d ORDER BY d.dateCreation DESC)";
        Cursor cur = this.database.querySql(sql);
        List list = new ArrayList();
        for (int i = 0; i < cur.getCount(); i++) {
            cur.moveToPosition(i);
            Paper p = new Paper();
            p.setId(cur.getInt(0));
            p.setName(cur.getString(1));
            p.setLogoPath(cur.getString(2));
            p.setImgPath(cur.getString(3));
            list.add(p);
        }
        cur.close();
        return list;
    }

    /**
     * Only the bean's paper id is used, so every volume row for that paper is removed.
     */
    public void deletePaperDownloads(DownloadBean d) {
        if (!(this.database == null || d == null)) {
            List list = new ArrayList();
            list.add("" + d.getPaperId());
            this.database.execSql("DELETE FROM wendaoDownload WHERE paperId=#", list);
        }
    }

    public void updateDownload(DownloadBean d) {
        if (!(this.database == null || d == null)) {
            Logger.d("update volumel name:" + d.getVolumeName());
            // The arguments follow the order of the ? marks: the three SET values first, then
            // paperId and volumelId for the WHERE clause.
            Object[] args = new Object[]{d.getVolumeName(), d.getStatus(), d.getAction(), d.getPaperId(), d.getVolumeId()};
            Logger.d("update status:" + d.getStatus());
            this.database.getWritable().execSQL("UPDATE wendaoDownload SET volumelName=?,status=?,action=? WHERE paperId=? AND volumelId=?", args);
        }
    }

    public DownloadBean findDownload(DownloadBean d) {
        if (this.database == null || d == null) {
            return null;
        }
        DownloadBean dError = null;
        List list = new ArrayList();
        list.add("" + d.getPaperId());
        list.add("" + d.getVolumeId());
        Cursor cur = this.database.querySql("SELECT * FROM wendaoDownload WHERE paperId=# AND volumelId=#", list);
        // A record counts as found only when exactly one row matches. Zero rows, or several for
        // the same pair, return null, and saveDownload then inserts.
        if (cur == null || cur.getCount() != 1) {
            cur.close();
        } else {
            cur.moveToFirst();
            // If the creation time fails to parse, the result stays null and the caller treats the
            // record as missing.
            try {
                dError = new DownloadBean(cur.getInt(0), cur.getInt(1), cur.getString(2), cur.getInt(3), cur.getInt(4), NetworkUtils.parseDateTime(cur.getString(5)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            cur.close();
        }
        return dError;
    }
}
