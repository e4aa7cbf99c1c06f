/*
 * List item handler for PlateSelectDialog that applies the chosen plate to the name view, the seek
 * bar and the delegate, then closes the dialog.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;
import android.widget.AdapterView;

class PlateItemClickListener implements AdapterView.OnItemClickListener {
    final PlateSelectDialog owner;

    PlateItemClickListener(PlateSelectDialog contentDisplyer) {
        super();
        owner = contentDisplyer;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        owner.nameView.setText(((String) owner.plateNames.get(position))
                .toString());
        owner.nameView.setTag(position);
        // The seek bar position equals the plate index, so picking row 2 moves the bar to 2.
        owner.seekBar.setProgress(position);
        owner.contentDelegate.onPlateSelected(position);
        // Keeps currentProgress in step with the bar. SeekBarChangeListener.onStopTrackingTouch
        // then reacts only when a later drag ends at a different position.
        owner.displayer.currentProgress = owner.seekBar.getProgress();
        owner.dismiss();
    }
}
