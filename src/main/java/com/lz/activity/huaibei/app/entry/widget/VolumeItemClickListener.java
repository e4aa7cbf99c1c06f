/*
 * List item handler for VolumeSelectDialog that applies the chosen volume to the delegate, the
 * version view and the plate position, then closes the dialog.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;
import android.widget.AdapterView;

class VolumeItemClickListener implements AdapterView.OnItemClickListener {
    final VolumeSelectDialog owner;

    VolumeItemClickListener(VolumeSelectDialog volumeSelectDialog) {
        super();
        owner = volumeSelectDialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (owner.contentDelegate != null) {
            // The delegate is told about the choice before versionView and the seek bar change, so
            // at that moment it still sees their old values.
            owner.contentDelegate.onVolumeSelected(position);
        }
        owner.versionView.setText((CharSequence) owner.volumeNames
                .get(position));
        // A new volume starts at plate 0, so both the seek bar and the displayer's name tag go
        // back to 0.
        owner.seekBar.setProgress(0);
        owner.versionView.setTag(position);
        owner.displayer.name.setTag(0);
        owner.dismiss();
    }
}
