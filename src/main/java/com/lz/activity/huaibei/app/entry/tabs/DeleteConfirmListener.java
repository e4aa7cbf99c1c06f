/*
 * Runs the deletion once the user confirms and reports the result.
 */
package com.lz.activity.huaibei.app.entry.tabs;

import android.content.DialogInterface;
import android.widget.Toast;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener parent;

	DeleteConfirmListener(DeleteClickListener parent) {
		this.parent = parent;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The adapter is built in FavouriteFragment.loadView, so confirming before that does
		// nothing.
		if (parent.page.favouriteAdapter != null) {
			int flag = this.parent.page.favouriteAdapter.deleteSelected();
			// deleteSelected gives 0 when nothing was ticked and 1 on success; any other value
			// shows no toast.
			if (flag == 0) {
				Toast.makeText(this.parent.page.context, "没有选中任何条目，请选择后再进行删除！",
						200).show();
			} else if (flag == 1) {
				Toast.makeText(this.parent.page.context, "删除成功！", 200)
						.show();
			}
		}
	}
}
