/*
 * One callback for each of the four bottom toolbar buttons, fired after its highlight changes.
 */
package com.lz.activity.huaibei.app.entry.widget;

public interface ToolbarBottomListener {
    public void onFirstButtonClick();

    public void onSecondButtonClick();

    public void onThirdButtonClick();

    public void onFourthButtonClick();
}
