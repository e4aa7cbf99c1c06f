/*
 * Click handler that builds a new PlateSelectDialog from the displayer's plate names, magics, name
 * view, delegate and seek bar. It stores the dialog in plateDialog and then shows it.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.view.View;

class NameClickListener implements View.OnClickListener {
    final ContentDisplyer owner;

    NameClickListener(ContentDisplyer contentDisplyer) {
        super();
        owner = contentDisplyer;
    }

    public void onClick(View v) {
       
        owner.plateDialog = new PlateSelectDialog(owner,owner.getContext(),
                owner.plateNames, owner.magics, owner.name,
                owner.contentDelegate, owner.seekBar);

        owner.plateDialog.show();
    }
}
