/*
 * Declares the reading-permission check for one paper, answered from the logged-in member's
 * rights.
 */
package com.lz.activity.huaibei.core.service.paper;

import android.content.Context;

import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.pay.PermissionState;

/**
 * 报纸服务.
 */
public interface PaperService
{
   PermissionState loadPaper(Context context, Paper paper);
}
