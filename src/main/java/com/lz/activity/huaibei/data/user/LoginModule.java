/*
 * Login module that only reports the name LoginModule; its init has nothing to set up.
 */
package com.lz.activity.huaibei.data.user;

import com.lz.activity.huaibei.data.BaseModule;
import com.lz.activity.huaibei.data.Module;

/**
 * 登录验证模块.
 */
public class LoginModule extends BaseModule
{
   public LoginModule(Module module)
   {
      super(module);
   }

   /**
    * 获取相应伪模块名.
    */
   @Override
   public String getName()
   {
      return "LoginModule";
   }

   /**
    * 初始化一个新的LoginModule实例.
    * 
    * @see com.lz.activity.huaibei.data.BaseModule#init()
    */
   @Override
   public void init()
   {
   }
}
