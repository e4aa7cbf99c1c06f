package com.lz.activity.huaibei.app.entry.dao;

import android.database.Cursor;

import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton over the wendaoPaper table.
 */
public class PaperDao {
    private static PaperDao instance = new PaperDao();
    private DatabaseAccess database = ((DatabaseAccess) ServiceLocator.getInstance().getService(DatabaseHelper.class));

    private PaperDao() {
    }

    public static PaperDao getInstance() {
        return instance;
    }

    /**
     * Looks up by p's id and returns a new Paper, or null when nothing matches or the updateTime
     * fails to parse. The cursor is always closed in the finally block, including on the early
     * empty return.
     */
    public Paper findPaper(Paper p) {
        if (this.database == null) {
            return null;
        }
        List list = new ArrayList();
        list.add("" + p.getId());
        Cursor cur = this.database.querySql("SELECT name,logoPath,imgPath,updateTime,versionId,versionName,orderId,pay,volumePrice,monthPrice,quarterPrice,semiyearlyPrice,yearPrice,isExistRegion,plateNum,type,summary FROM wendaoPaper WHERE id=#", list);
        if (cur == null) {
            return null;
        }
        try {
            if (cur.getCount() == 0) {
                return null;
            }
            cur.moveToFirst();
            // Column positions follow the SELECT list above, so both must change together.
            Paper p2 = new Paper(p.getId(), cur.getString(0), cur.getString(1), cur.getString(2), NetworkUtils.parseDate(cur.getString(3)), cur.getString(4), cur.getString(5), cur.getInt(6), cur.getInt(7), cur.getString(8), cur.getString(9), cur.getString(10), cur.getString(11), cur.getString(12), cur.getInt(13), cur.getInt(14), cur.getInt(15), cur.getString(16));
            return p2;
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            cur.close();
        }
        return null;
    }

    /**
     * Returns null on an empty table. Because one bad date aborts the loop, a ParseException
     * returns only the papers read before it. Column positions assume the table's column order
     * matches the Paper constructor.
     */
    public List getAllPapers() {
        if (this.database == null) {
            return null;
        }
        Cursor cur = this.database.querySql("SELECT * FROM wendaoPaper ORDER BY orderId ASC");
        if (cur == null) {
            return null;
        }
        if (cur.getCount() == 0) {
            cur.close();
            return null;
        }
        List paperSet = null;
        try {
            paperSet = new ArrayList();
            for (int i = 0; i < cur.getCount(); i++) {
                cur.moveToPosition(i);
                paperSet.add(new Paper(cur.getInt(0), cur.getString(1), cur.getString(2), cur.getString(3), NetworkUtils.parseDate(cur.getString(4)), cur.getString(5), cur.getString(6), cur.getInt(7), cur.getInt(8), cur.getString(9), cur.getString(10), cur.getString(11), cur.getString(12), cur.getString(13), cur.getInt(14), cur.getInt(15), cur.getInt(16), cur.getString(17)));
            }
            return paperSet;
        } catch (ParseException e) {
            e.printStackTrace();
        } finally {
            cur.close();
        }
        return paperSet;
    }
}
