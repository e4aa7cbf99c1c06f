/*
 * Asks for confirmation before deleting the selected favourites. Only the positive button reaches
 * DeleteConfirmListener; the negative button has no listener, so it just closes the dialog.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final FavouriteFragment page;

	DeleteClickListener(FavouriteFragment page) {
		this.page = page;
	}

	@SuppressWarnings(value = "deprecation")
	public void onClick(View v) {
		new AlertDialog.Builder(this.page.context)
				.setTitle("温馨提示").setMessage("确认删除所选收藏？")
				.setPositiveButton("确定", new DeleteConfirmListener(this))
				.setNegativeButton("取消", null).show();
	}
}
