/*
 * Timer task that moves the MyGallery carousel one step per run. It hands the new index to the
 * gallery's handler, so the view is changed on the handler's thread rather than on the timer
 * thread.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.os.Message;

import java.util.TimerTask;

/**
 * 自动执行gallery下的任务
 */
class GalleryAutoScrollTask extends TimerTask 
{
	final MyGallery gallery;
	
	private int direction = 0;
	
	GalleryAutoScrollTask(MyGallery galleryView)
	{
		super();
		gallery = galleryView;
	}
	
	@Override
	public void run() {
		// 当用户手动滑动以后停止自动切换广告
		if (gallery.userScrolled) {
			try {
				Thread.sleep(10000);
				gallery.userScrolled = false;
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		} else {
			int index = 0;
			if (gallery.getAdapter() != null
					&& gallery.getAdapter().getCount() != 1) {
				index = gallery.getSelectedItemPosition();
				// With 3 items, runs go 0 to 1 to 2, then wrap to 0 and set direction 1; direction
				// 1 then moves 0 to 1 and flips back to 0, so the cycle stays 0,1,2,0,1,2.
				if (direction == 0) {
					if (index == gallery.getAdapter().getCount() - 1) {
						index = 0;
						direction = 1;
					} else {
						index++;
					}
				} else if (direction == 1) {
					if (index == 0) {
						index++;
						direction = 0;
					} else {
						index = 0;
					}
				}
				// 指定界面更新
				Message message = gallery.handler.obtainMessage();
				message.what = 0;
				message.arg1 = index;
				gallery.handler.sendMessage(message);
			}
		}
	}
	
}
