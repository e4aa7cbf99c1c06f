/*
 * Touch listener on the seek bar that closes the displayer's summary when the finger lifts. It
 * returns false, so the seek bar still handles the touch and its drag callbacks still fire.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.MotionEvent;
import android.view.View;

import com.lz.activity.huaibei.core.image.Logger;

class SeekBarTouchListener implements View.OnTouchListener {

    final ContentDisplyer owner;

    SeekBarTouchListener(ContentDisplyer contentDisplyer) {
        super();
        owner = contentDisplyer;
    }

    public boolean onTouch(View v, MotionEvent event) {
        Logger.debug("action :" + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.closeSummary();
        }
        return false;
    }
}
