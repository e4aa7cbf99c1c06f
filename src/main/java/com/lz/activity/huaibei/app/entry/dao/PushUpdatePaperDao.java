/*
 * Writes pushed paper-update data from a Product into the wendaoPushUpdatePaper table through one
 * eagerly created instance backed by the DatabaseAccess from the ServiceLocator; insert is its
 * only operation and does nothing without a database.
 */
package com.lz.activity.huaibei.app.entry.dao;

import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.bean.Product;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送报纸更新数据集data
 */
public class PushUpdatePaperDao {
    private static PushUpdatePaperDao instance = new PushUpdatePaperDao();
    private DatabaseAccess database = (DatabaseAccess) ServiceLocator.getInstance().get(DatabaseHelper.class);

    private PushUpdatePaperDao() {
    }

    public static PushUpdatePaperDao getInstance() {
        return instance;
    }

    public void insert(Product product) {
        if (database != null) {
            List args = new ArrayList();
            // The id is turned into a string by concatenation, and the six values follow the
            // column order of the INSERT; SQL errors are caught and printed, not passed to the
            // caller.
            args.add(product.getId() + "");
            args.add(product.getName());
            args.add(product.getDate());
            args.add(product.getVolumelIds());
            args.add(product.getVolumelNames());
            args.add(product.getVolumelDatas());
            try {
                database.getWritable().execSQL("INSERT INTO wendaoPushUpdatePaper (id,name,date,volumelIds,volumelNames,volumelDatas) VALUES (?,?,?,?,?,?)", args.toArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
