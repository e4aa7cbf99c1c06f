/*
 * Callback asked to show its UI again in the given context.
 */
package com.lz.activity.huaibei.app.entry.widget;

import android.content.Context;

public interface OnCloseListener {
    public void showUi(Context context);
}
