/*
 * Reads users whose status column equals "1" from the wendaoUser table, using the DatabaseAccess
 * that the single shared instance takes from the ServiceLocator.
 */
package com.lz.activity.huaibei.app.entry.dao;

import android.database.Cursor;

import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.User;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户数据处理Dao
 */
public class UserDao {
    private static UserDao instance = new UserDao();

    private DatabaseAccess database = (DatabaseAccess) ServiceLocator.getInstance().get(DatabaseHelper.class);

    private UserDao() {
    }

    public static UserDao getInstance() {
        if (instance != null) return instance;
        else {
            instance = new UserDao();
            return instance;
        }
    }

    /**
     * Returns null rather than an empty list when no user matches. Each row is read by column
     * position, 0 and 1 as strings and 2 as an int, so the table's column order must match the
     * User constructor.
     */
    public List findActiveUsers() {
        List list = null;
        List args = new ArrayList();
        args.add("1");
        Cursor cursor = database.querySql("SELECT * FROM wendaoUser WHERE status=#", args);
        if (cursor != null && cursor.getCount() != 0) {
            list = new ArrayList();
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                list.add(new User(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
            if (cursor != null) {
                cursor.close();
            }
        } else cursor.close();
        return list;
    }
}
