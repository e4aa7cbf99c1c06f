/*
 * Settings module that reads configuration through SettingService and restores defaults only when
 * no settings exist.
 */
package com.lz.activity.huaibei.data.setting;

import com.lz.activity.huaibei.core.service.setting.SettingService;
import com.lz.activity.huaibei.data.BaseModule;
import com.lz.activity.huaibei.data.Module;

import java.util.HashMap;

public class InitTask extends BaseModule
{
   private SettingService settingService;
   
   public InitTask(Module module)
   {
      super(module);
   }

   /**
    * 获取相应伪模块名.
    */
   @Override
   public String getName()
   {
      return "SettingModule";
   }
   
   /**
    * 获取相应系统配置值.
    * 
    * @param name 配置键
    * 
    * @return 配置值.
    */
   public String getSetting(String name)
   {
      // Requires the non-null settingService set by init.
      return settingService.getSetting(name);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void init()
   {
      // With a null parent, settingService stays null and getSettings then returns null.
      if (null != module)
      {
         settingService = (SettingService)module.getServiceRegistry().getService(SettingService.class);  
      }      
   }
   
   /**
    * 获取系统配置集合.
    * 
    * @return 系统配置的键值对集合.
    */
   public HashMap getSettings()
   {
      return null == settingService ? null : settingService.getSettings();
   }

   /**
    * 恢复默认设置.
    * 
    * 如果系统配置不为空, 则不进行默认设置的恢复.
    */
   public void resetDefaults()
   {
      HashMap settings = getSettings();
      
      // Defaults are restored only when settings are null or empty; a null service also reaches
      // this call, so init must have found a SettingService.
      if (null == settings || settings.isEmpty())
      {
         settingService.resetDefaults();  
      }
   }
}
