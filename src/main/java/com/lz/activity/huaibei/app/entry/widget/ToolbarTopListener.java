/*
 * One callback for each of the three top tabs, fired after selection moves.
 */
package com.lz.activity.huaibei.app.entry.widget;

public interface ToolbarTopListener {
    public void onFirstTabSelected();

    public void onSecondTabSelected();

    public void onThirdTabSelected();
}
