/*
 * Callback that receives an integer id and an untyped value.
 */
package com.lz.activity.huaibei.app.entry.fragment;

public interface ResultCallback {
    void onResult(int id, Object value);
}
