/*
 * Base for modules, holding state every subclass shares through static fields.
 */
package com.lz.activity.huaibei.data.cache;

import com.lz.activity.huaibei.app.entry.LauncherApplication;
import com.lz.activity.huaibei.app.service.ApplicationService;
import com.lz.activity.huaibei.core.db.DatabaseAccess;

/**
 * 服务数据库基类.
 */
public abstract class ServiceDbBase
{
   /**
    * Set and cleared by ServiceConnector; null until a binding connects.
    */
   protected static ApplicationService appService = null;
   /**
    * 对应数据库访问对象.
    */
   protected static DatabaseAccess database
                                   = LauncherApplication.dataManager.getDatabase();
}
