/*
 * Counts down on a background thread for the registration screen. It resets the activity's shared
 * countdownSeconds to 60, then once a second posts a what=1 message to the activity's handler
 * carrying the button and a label resource id, and leaves view updates to that handler.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Message;
import android.widget.Button;

class CountdownThread extends Thread {
    final RegisterActivity activity;

    Button button;

    public CountdownThread(RegisterActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void run() {
        try {
            activity.countdownSeconds = 60;
            while (activity.countdownSeconds >= 0) {
                Thread.sleep(1000); // 间隔1秒
                Message msg = new Message();
                // Values 60 down to 2 send the waiting label, and 1 and 0 send the finished label,
                // so 61 messages go out in all.
                if (activity.countdownSeconds > 1) {
                    msg.arg1 = activity.waitingLabelRes;
                } else {
                    msg.arg1 = activity.finishedLabelRes;
                }
                msg.what = 1;
                msg.obj = button;
                activity.handler.sendMessage(msg);
                activity.countdownSeconds--;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
