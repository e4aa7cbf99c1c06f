/*
 * Reads and writes the wendaoSettings table through the DatabaseAccess registered in
 * ServiceLocator under DatabaseHelper, fetching it anew on each call. Queries pass values as bound
 * parameters, and each cursor is closed before the method returns.
 */
package com.lz.activity.huaibei.core.service.setting;

import android.database.Cursor;

import com.lz.activity.huaibei.core.config.keys.SettingKey;
import com.lz.activity.huaibei.core.db.DatabaseAccess;
import com.lz.activity.huaibei.core.db.sqlite.DatabaseHelper;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.HashMap;

/**
 * 系统配置保存在配置表wendaoSettings中(name: 配置名称, propValue: 配置值), 经注册的数据库访问读写.
 */
public class SettingServiceImpl implements SettingService
{
   private DatabaseAccess database()
   {
      // The lookup key is DatabaseHelper.class, and the object found must be a DatabaseAccess or
      // the cast fails.
      return (DatabaseAccess) ServiceLocator.getInstance().get(DatabaseHelper.class);
   }

   @Override
   public String getSetting(String name)
   {
      String value = null;
      Cursor cursor = database().getReadable().rawQuery("SELECT propValue FROM wendaoSettings WHERE name=?",
                                                        new String[] { name });
      // No matching row gives null. If several rows match, only the first one read is returned.
      if (cursor.moveToFirst())
      {
         value = cursor.getString(0);
      }
      cursor.close();
      return value;
   }

   @Override
   public HashMap getSettings()
   {
      HashMap settings = new HashMap();
      Cursor cursor = database().getReadable().rawQuery("SELECT name, propValue FROM wendaoSettings", null);
      while (cursor.moveToNext())
      {
         // Rows with the same name overwrite each other in the map, and the last one read wins.
         settings.put(cursor.getString(0), cursor.getString(1));
      }
      cursor.close();
      return settings;
   }

   /**
    * 写入默认配置: 缓存版本0.
    */
   @Override
   public void resetDefaults()
   {
      // The value is written as the text 0. SQLite's INSERT OR REPLACE overwrites an existing row
      // only when the insert would break a uniqueness constraint on the table.
      database().getWritable().execSQL("INSERT OR REPLACE INTO wendaoSettings (name, propValue) VALUES (?, ?)",
                                       new Object[] { SettingKey.keyOf(SettingKey.cache), "0" });
   }
}
