/*
 * Opens ServiceSearchActivity on click, starting it from the context of the ZixunFragment passed
 * in, which must be set before the click.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.app.entry.ServiceSearchActivity;

class ServiceSearchClickListener implements View.OnClickListener {
    final ZixunFragment fragment;

    ServiceSearchClickListener(ZixunFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.context, ServiceSearchActivity.class);
        fragment.context.startActivity(intent);
    }
}
