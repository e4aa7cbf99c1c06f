/*
 * Handles an exit dialog button. Whichever button is pressed, it finishes the task's context, cast
 * to an Activity, and then ends the whole process with status zero.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.app.Activity;
import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final BootInitTask task;

    ExitDialogListener(BootInitTask task) {
        this.task = task;
    }

    public void onClick(DialogInterface paramDialogInterface,
                        int paramInt) {
        ((Activity) task.context).finish();
        System.exit(0);
    }
}
