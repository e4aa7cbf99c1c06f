/*
 * Holds the ThemeService taken from the parent module's registry in init and names itself
 * ThemeModule.
 */
package com.lz.activity.huaibei.data.theme;

import com.lz.activity.huaibei.core.service.theme.ThemeService;
import com.lz.activity.huaibei.data.BaseModule;
import com.lz.activity.huaibei.data.Module;

public class ThemeModule extends BaseModule
{
   private ThemeService themeService;
   
   /**
    * @param module 上级模块.
    */
   public ThemeModule(Module module)
   {
      super(module);
   }
   
   /**
    * 获取对应伪模块名.
    * 
    * @return 伪模块名
    */
   @Override
   public String getName()
   {
      return "ThemeModule";
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void init()
   {
      // No null check on module, so init needs a non-null parent.
      themeService = (ThemeService)module.getServiceRegistry().getService(ThemeService.class);
   }
}
