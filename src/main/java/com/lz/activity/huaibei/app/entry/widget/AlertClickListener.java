/*
 * Click handler for a ContentDisplyer control that logs a view of the current paper. When the
 * displayer has a paper id, it records an access with action id 1014, the paper id and the paper
 * name through the ActionStatsManager singleton. Otherwise it shows a toast and stops.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lz.activity.huaibei.app.entry.dao.ActionStatsManager;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;

class AlertClickListener implements View.OnClickListener {
    final ContentDisplyer owner;

    AlertClickListener(ContentDisplyer contentDisplyer) {
        super();
        owner = contentDisplyer;
    }

    public void onClick(View v) {

        // A null or empty paper id counts as no paper. The null test comes first so that equals is
        // never called on null, and a blank id is never recorded.
        if (owner.getPaperId() == null || owner.getPaperId() == ""
                || owner.getPaperId().equals("")) {
            Toast.makeText(owner.getContext(), "您当前无法查看快讯！", 200).show();
            return;
        }
        AccessRecord record = new AccessRecord();
        record.setActionId("1014");
        record.setProductId(owner.getPaperId());
        record.setProduct(owner.getPaperName());
        ActionStatsManager.getInstance().recordAction(record);
        Object[] params = new Object[4];
        params[0] = owner.getContext();
        params[1] = owner.getPaperId();
        params[2] = owner.getPaperName();
        Log.d("hu", owner.getPaperId() + "----------------"
                + owner.getPaperName());
    }
}
