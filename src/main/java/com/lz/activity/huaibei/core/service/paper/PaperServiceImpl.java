/*
 * Checks reading rights by asking the bound service for the logged-in member's rights, using the
 * stored login properties, and then looking up the paper's version in them.
 */
package com.lz.activity.huaibei.core.service.paper;

import android.content.Context;

import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.pay.PermissionState;
import com.lz.activity.huaibei.core.service.ServiceBinding;

import java.util.List;
import java.util.Map;

/**
 * 报纸阅读权限: 未登录为none; 登录用户的阅读权限中含该报当期时为loginHasPermission.
 */
public class PaperServiceImpl extends ServiceBinding implements PaperService
{
   @Override
   public PermissionState loadPaper(Context context, Paper paper)
   {
      String userName = System.getProperty("wendaoUsername");
      if (null == userName)
      {
         return PermissionState.none;
      }
      
      Map rights = null;
      try
      {
         // Any failure leaves rights null, which below gives loginNoPermission, not none.
         rights = service(context).queryPagedList(userName, System.getProperty("wendaoPassword"), 0, 100);
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }
      
      Map readResult = null == rights ? null : (Map)rights.get("readResult");
      // Rights are keyed by the paper id as text and hold a list of volumes. For paper 3 with
      // version v, access is granted only if readResult.get("3") contains v. contains uses equals,
      // so the element type must match the type getVersionId returns.
      List volumes = null == readResult ? null : (List)readResult.get("" + paper.getId());
      
      return null != volumes && volumes.contains(paper.getVersionId())
            ? PermissionState.loginHasPermission : PermissionState.loginNoPermission;
   }
}
