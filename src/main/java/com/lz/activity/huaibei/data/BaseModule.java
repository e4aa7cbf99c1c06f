/*
 * Base for sub-modules that keep their owning Module and must provide a name and an init step.
 */
package com.lz.activity.huaibei.data;

/**
 * 子模块基类.
 */
public abstract class BaseModule
{
   /**
    * 所属模块.
    */
   protected Module module;
   
   public BaseModule(Module module)
   {
      // Set before any subclass code runs, so init can reach the module's service registry.
      this.module = module;
   }
   
   /**
    * 获取对应伪模块名.
    * 
    * @return 伪模块名
    */
   public abstract String getName();
   
   /**
    * 初始化子模块, 取得其所需服务.
    */
   public abstract void init();
}
