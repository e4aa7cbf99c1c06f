/*
 * Turns horizontal flings into page steps on the shared JournalDetailTask: the fling must travel
 * more than 120 pixels along x with horizontal speed above 200. Right-to-left moves currentIndex
 * forward, left-to-right moves it back, kept within 0..size-1, and the counter text is updated;
 * vertical flings return false.
 */
package com.lz.activity.huaibei.app.entry.download;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class JournalGestureListener extends GestureDetector.SimpleOnGestureListener {
    final JournalDetailTask host;

    JournalGestureListener(final JournalDetailTask host) {
        this.host = host;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean result = false;
        if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
            result = true;
            Log.d("hu", "xia yi zhang");
            // Example: on page 3 of 3 (index 2) a left fling still returns true but changes
            // nothing.
            if (host.currentIndex < host.journal.getPictures().size() - 1) {
                host.currentIndex++;
                host.pageIndexView.setText((host.currentIndex + 1) + "/" + host.journal.getPictures().size());
            }
        } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
            result = true;
            Log.d("hu", "shang yi zhang");
            if (host.currentIndex > 0) {
                host.currentIndex--;
                host.pageIndexView.setText((host.currentIndex + 1) + "/" + host.journal.getPictures().size());
            }
        } else if (e1.getY() - e2.getY() > 120 && Math.abs(velocityY) > 200) {
            result = false;
        } else if (e2.getY() - e1.getY() > 120 && Math.abs(velocityY) > 200) {
            result = false;
        }
        return result;
    }
}
