/*
 * Restores full window opacity when a popup on the registration screen is dismissed, by writing
 * alpha 1 back into the activity window's layout attributes.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.WindowManager;
import android.widget.PopupWindow;

class RegisterPopupDismissListener implements PopupWindow.OnDismissListener {
    final RegisterActivity activity;

    RegisterPopupDismissListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
