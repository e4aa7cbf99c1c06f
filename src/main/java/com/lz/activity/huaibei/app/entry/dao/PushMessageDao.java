/*
 * Stores push messages in the wendaoPushMessage table and reads them back, through one eagerly
 * created instance that takes its DatabaseAccess from the ServiceLocator. insert writes one row,
 * clear empties the table and findAll returns every row ordered by msgId. Each method is a no-op,
 * or returns null, when there is no database.
 */
package com.lz.activity.huaibei.app.entry.dao;

import android.database.Cursor;

import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.PushMessage;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class PushMessageDao {
    private static PushMessageDao instance = new PushMessageDao();
    private DatabaseAccess database = (DatabaseAccess) ServiceLocator.getInstance().get(DatabaseHelper.class);

    private PushMessageDao() {
    }

    public static PushMessageDao getInstance() {
        return instance;
    }

    /**
     * 数据插入
     */
    public void insert(PushMessage msg) {
        // The five arguments are added in the same order as the column list of the INSERT below,
        // so the two must stay in step.
        if (database != null) {
            List args = new ArrayList();
            args.add(msg.getMsgId());
            // A null or empty associate, volume or plate id is stored as the string "0", so rows
            // written here never hold blanks in those three columns.
            if (msg.getAssociateId() != null && !msg.getAssociateId().equals("")) {
                args.add(msg.getAssociateId());
            } else {
                args.add("0");
            }
            args.add(msg.getText());
            if (msg.getAssociateVolumelId() != null && !msg.getAssociateVolumelId().equals("")) {
                args.add(msg.getAssociateVolumelId());
            } else {
                args.add("0");
            }
            if (msg.getAssociatePlateId() != null && !msg.getAssociatePlateId().equals("")) {
                args.add(msg.getAssociatePlateId());
            } else {
                args.add("0");
            }
            try {
                database.getWritable().execSQL("INSERT INTO wendaoPushMessage (msgId,associateId,text,associateVolumelId,associatePlateId) VALUES (?,?,?,?,?)", args.toArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 数据清理
     */
    public void clear() {
        if (database != null) {
            database.execSql("DELETE FROM wendaoPushMessage");
        }
    }

    /**
     * 查询所有
     */
    public List findAll() {
        // Returns null, not an empty list, when there is no database or the table has no rows, so
        // callers must check for null.
        List list = null;
        if (database != null) {
            Cursor cursor = database.querySql("SELECT * FROM wendaoPushMessage ORDER BY msgId ASC");
            if (cursor.getCount() == 0) cursor.close();
            else {
                list = new ArrayList();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    // Columns are read by position, 0 to 4, so the order of the table's columns
                    // must match the PushMessage constructor arguments.
                    list.add(new PushMessage(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4)));
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }
}
