/*
 * Thin wrapper that looks up PaperService in init and forwards loadPaper to it, returning the
 * service's PermissionState unchanged; init must run before loadPaper.
 */
package com.lz.activity.huaibei.data.paper;

import android.content.Context;

import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.pay.PermissionState;
import com.lz.activity.huaibei.core.service.paper.PaperService;
import com.lz.activity.huaibei.data.BaseModule;
import com.lz.activity.huaibei.data.Module;

public class PaperModule extends BaseModule
{
   private PaperService paperService;
   
   public PaperModule(Module module)
   {
      super(module);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getName()
   {
      // Returns null as its name rather than a fixed string.
      return null;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void init()
   {
      // Unlike InitTask, there is no null check on module, so a null parent fails here.
      paperService = (PaperService)module.getServiceRegistry().getService(PaperService.class);
   }

   /**
    * 加载指定报纸.
    */
   public PermissionState loadPaper(Context context, Paper paper)
   {
      return paperService.loadPaper(context, paper);
   }
}
