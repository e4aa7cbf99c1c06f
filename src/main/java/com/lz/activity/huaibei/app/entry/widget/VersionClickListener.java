/*
 * Click handler that builds a new VolumeSelectDialog from the displayer's volume names, version
 * view, delegate and seek bar, passing null for the version list. It stores the dialog in
 * volumeDialog and shows it.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;

class VersionClickListener implements View.OnClickListener {
    final ContentDisplyer owner;

    VersionClickListener(ContentDisplyer contentDisplyer) {
        super();
        owner = contentDisplyer;
    }

    public void onClick(View v) {
        owner.volumeDialog = new VolumeSelectDialog(owner,owner.getContext(),
                owner.volumeNames, null, owner.version, owner.contentDelegate,
                owner.seekBar);
        owner.volumeDialog.show();
    }
}
