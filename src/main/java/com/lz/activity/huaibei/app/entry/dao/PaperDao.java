/*
 * Stores newspaper entries in wendaoPaper and reads them back as Paper objects. savePaper is an
 * upsert keyed on id: findPaper looks the id up, and the call then either inserts all eighteen
 * columns or hands over to updatePaper, which rewrites the other seventeen. Writes go through
 * execSql with # placeholders. Text values pass through quoteValue and sit inside quotes in the
 * statement, while numbers stay bare. Update times are written with NetworkUtils.formatDateTime
 * and read back with parseDateTime.
 */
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

public class PaperDao {
    private static PaperDao instance = new PaperDao();
    private DatabaseAccess database = ((DatabaseAccess) ServiceLocator.getInstance().getService(DatabaseHelper.class));

    private PaperDao() {
    }

    public static PaperDao getInstance() {
        return instance;
    }

    public void savePaper(Paper paper) {
        if (database == null || paper == null)
            return;

        if (findPaper(paper) == null) {
            // Values fill the '#' placeholders of the statement in order.
            List<String> params = new ArrayList<String>();
            // Numeric fields become decimal text for the bare # marks, and text fields go through
            // quoteValue for the '#' marks: 18 values for 18 columns.
            params.add(paper.getId() + "");
            params.add(quoteValue(paper.getName()));
            params.add(quoteValue(paper.getLogoPath()));
            params.add(quoteValue(paper.getImgPath()));
            params.add(quoteValue(NetworkUtils.formatDateTime(paper.getUpdateTime())));
            params.add(quoteValue(paper.getVersionId()));
            params.add(quoteValue(paper.getVersionName()));
            params.add(paper.getOrderId() + "");
            params.add(paper.getPay() + "");
            params.add(quoteValue(paper.getVolumePrice()));
            params.add(quoteValue(paper.getMonthPrice()));
            params.add(quoteValue(paper.getQuarterPrice()));
            params.add(quoteValue(paper.getSemiyearlyPrice()));
            params.add(quoteValue(paper.getYearPrice()));
            params.add(paper.getIsExistRegion() + "");
            params.add(paper.getPlateNum() + "");
            params.add(paper.getType() + "");
            params.add(quoteValue(paper.getSummary()));
            database.execSql("INSERT INTO wendaoPaper "
                    + "(id,name,logoPath,imgPath,updateTime,"
                    + "versionId,versionName,orderId,pay,volumePrice,"
                    + "monthPrice,quarterPrice,semiyearlyPrice,yearPrice,"
                    + "isExistRegion,plateNum,type,summary) VALUES"
                    + " (#,'#','#','#','#','#','#',#, #, '#', '#', '#', '#', '#', #, #, #, '#')",
                    params);
        } else {
            updatePaper(paper);
        }
    }

    /**
     * Doubles every single quote so the value can sit inside '...' in the SQL text: O'Neil becomes
     * O''Neil. A null stays null.
     */
    private static String quoteValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Removes every row of wendaoPaper and touches no other table.
     */
    public void clearPapers() {
        if (database == null)
            return;

        database.execSql("DELETE FROM wendaoPaper");
    }

    public void updatePaper(Paper paper) {
        // Uses the same value order as savePaper without the leading id, then appends the id last
        // for WHERE id=#, giving 18 values in all.
        List<String> params = new ArrayList<String>();
        params.add(quoteValue(paper.getName()));
        params.add(quoteValue(paper.getLogoPath()));
        params.add(quoteValue(paper.getImgPath()));
        params.add(quoteValue(NetworkUtils.formatDateTime(paper.getUpdateTime())));
        params.add(quoteValue(paper.getVersionId()));
        params.add(quoteValue(paper.getVersionName()));
        params.add(paper.getOrderId() + "");
        params.add(paper.getPay() + "");
        params.add(quoteValue(paper.getVolumePrice()));
        params.add(quoteValue(paper.getMonthPrice()));
        params.add(quoteValue(paper.getQuarterPrice()));
        params.add(quoteValue(paper.getSemiyearlyPrice()));
        params.add(quoteValue(paper.getYearPrice()));
        params.add(paper.getIsExistRegion() + "");
        params.add(paper.getPlateNum() + "");
        params.add(paper.getType() + "");
        params.add(quoteValue(paper.getSummary()));
        params.add(paper.getId() + "");
        database.execSql("UPDATE wendaoPaper SET "
                + "name='#',logoPath='#',imgPath='#',"
                + "updateTime='#',versionId='#',versionName='#',"
                + "orderId=#,pay=#,volumePrice='#',monthPrice='#',"
                + "quarterPrice='#',semiyearlyPrice='#',yearPrice='#',"
                + "isExistRegion=#,plateNum=#,type=#,summary='#'"
                + " WHERE id=#", params);
    }

    public Paper findPaper(Paper p) {
        if (this.database == null) {
            return null;
        }
        List list = new ArrayList();
        list.add("" + p.getId());
        // Selects every column except id, so the indexes here are one less than in getAllPapers.
        // The result's id comes from the argument.
        Cursor cur = this.database.querySql("SELECT name,logoPath,imgPath,updateTime,versionId,versionName,orderId,pay,volumePrice,monthPrice,quarterPrice,semiyearlyPrice,yearPrice,isExistRegion,plateNum,type,summary FROM wendaoPaper WHERE id=#", list);
        if (cur == null) {
            return null;
        }
        try {
            // Returning inside the try still runs the finally, so the cursor is closed on every
            // path.
            if (cur.getCount() == 0) {
                return null;
            }
            cur.moveToFirst();
            Paper p2 = new Paper(p.getId(), cur.getString(0), cur.getString(1), cur.getString(2), NetworkUtils.parseDateTime(cur.getString(3)), cur.getString(4), cur.getString(5), cur.getInt(6), cur.getInt(7), cur.getString(8), cur.getString(9), cur.getString(10), cur.getString(11), cur.getString(12), cur.getInt(13), cur.getInt(14), cur.getInt(15), cur.getString(16));
            return p2;
        } catch (ParseException e) {
            // An update time that fails to parse makes the method return null, as if the paper
            // were not stored.
            e.printStackTrace();
        } finally {
            cur.close();
        }
        return null;
    }

    public List getAllPapers() {
        if (this.database == null) {
            return null;
        }
        // Rows come back in ascending orderId. A missing database or an empty table gives null,
        // not an empty list.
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
                // Columns are read by position in table order, from id at 0 through summary at 17.
                paperSet.add(new Paper(cur.getInt(0), cur.getString(1), cur.getString(2), cur.getString(3), NetworkUtils.parseDateTime(cur.getString(4)), cur.getString(5), cur.getString(6), cur.getInt(7), cur.getInt(8), cur.getString(9), cur.getString(10), cur.getString(11), cur.getString(12), cur.getString(13), cur.getInt(14), cur.getInt(15), cur.getInt(16), cur.getString(17)));
            }
            return paperSet;
        } catch (ParseException e) {
            // A parse failure on any row ends the loop, and the rows read so far are returned,
            // because the list already exists.
            e.printStackTrace();
        } finally {
            cur.close();
        }
        return paperSet;
    }
}
