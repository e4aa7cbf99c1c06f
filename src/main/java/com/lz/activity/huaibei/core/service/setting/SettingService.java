/*
 * Declares reading one setting, reading all settings, and writing the default cache version.
 */
package com.lz.activity.huaibei.core.service.setting;

import java.util.HashMap;

/**
 * 系统配置服务.
 */
public interface SettingService
{
   String getSetting(String name);
   
   HashMap getSettings();
   
   void resetDefaults();
}
