/*
 * Click handler that closes the detail fragment's popupWindow, which must already exist when the
 * click arrives.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ActivityDetailFragment fragment;

    CancelClickListener(ActivityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
    }
}
