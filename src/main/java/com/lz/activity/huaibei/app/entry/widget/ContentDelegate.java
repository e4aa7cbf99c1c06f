/*
 * Callbacks fired by the content widgets: seek progress and drag start or stop, volume and plate
 * picks by position, content taps and summary closing.
 */
package com.lz.activity.huaibei.app.entry.widget;

public interface ContentDelegate {
    public void onProgressChanged(int progress);

    public void onVolumeSelected(int position);

    public void onPlateSelected(int position);

    public void onContentClick();

    public void onSummaryClosed();

    public void onSeekStarted();

    public void onSeekStopped();
}
