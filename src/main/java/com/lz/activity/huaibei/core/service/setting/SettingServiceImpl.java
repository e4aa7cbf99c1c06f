package com.lz.activity.huaibei.core.service.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.lz.activity.huaibei.app.entry.LauncherApplication;
import com.lz.activity.huaibei.core.config.keys.SettingKey;

import java.util.HashMap;

/**
 * 系统配置保存在系统属性"app_preference"指定的配置文件中.
 */
public class SettingServiceImpl implements SettingService
{
   private SharedPreferences preferences()
   {
      return LauncherApplication.instance.getSharedPreferences(System.getProperty("app_preference"),
                                                               Context.MODE_PRIVATE);
   }

   @Override
   public String getSetting(String name)
   {
      return preferences().getString(name, null);
   }

   @Override
   public HashMap getSettings()
   {
      return new HashMap(preferences().getAll());
   }

   /**
    * 写入默认配置: 缓存版本0.
    */
   @Override
   public void resetDefaults()
   {
      preferences().edit().putString(SettingKey.keyOf(SettingKey.cache), "0").commit();
   }
}
