/*
 * Button handler for the registration result dialog. Its onClick is empty, so a click does nothing
 * beyond what the dialog itself does.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final RegisterResultListener outer;

    DialogDismissListener(RegisterResultListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
