/*
 * Passes seek bar events from a ContentDisplyer on to its contentDelegate, and skips each call
 * when the delegate is null. When a drag ends, it updates the plate name and notifies the delegate
 * only if the position differs from currentProgress.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final ContentDisplyer owner;

    SeekBarChangeListener(ContentDisplyer contentDisplyer) {
        super();
        owner = contentDisplyer;
    }

    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        if (owner.contentDelegate != null) {
            owner.contentDelegate.onProgressChanged(progress);
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        if (owner.contentDelegate != null) {
            owner.contentDelegate.onSeekStarted();
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the bar at the last applied position does nothing. Example: with
        // currentProgress at 3 and the bar released at 5, the name shows plate 5, onSeekStopped
        // fires, and currentProgress becomes 5.
        if (owner.currentProgress != seekBar.getProgress()) {
            if (owner.plateNames != null
                    && seekBar.getProgress() < owner.plateNames.size()) {
                owner.name.setTag(seekBar.getProgress());
                owner.name.setText((CharSequence) owner.plateNames.get(seekBar
                        .getProgress()));
            }
            if (owner.contentDelegate != null) {
                owner.contentDelegate.onSeekStopped();
            }
            owner.currentProgress = seekBar.getProgress();
        }
    }
}
