/*
 * Runs on the UI thread and applies download-center updates that other code posts as messages.
 * Each msg.what selects one action. 1 and -1 show and hide the activity's shared progress dialog.
 * 2 writes a percentage into a TextView. 3 shows a completion toast. 5 removes a finished row
 * found by tag. 6 starts a new DownloadTask. 4 refreshes the list adapter. The handler reads and
 * writes the activity's fields directly, so those fields must already be set before a message
 * arrives.
 */
package com.lz.activity.huaibei.app.entry;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.adapter.DownloadListAdapter;
import com.lz.activity.huaibei.app.entry.download.DownloadRegistry;
import com.lz.activity.huaibei.app.entry.download.DownloadTask;
import com.lz.activity.huaibei.core.db.bean.Paper;
import com.lz.activity.huaibei.core.image.NetworkUtils;

//下载中心载入UI线程任务刷新等
@SuppressLint("HandlerLeak")
class DownloadCenterHandler extends Handler {

	final DownloadCenterActivity activity;
	DownloadCenterHandler(DownloadCenterActivity activity){
		this.activity = activity;
		
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:// 加载开始
			if(activity.progressDialog!=null){
				if(!activity.progressDialog.isShowing())
					activity.progressDialog.show();
			}else{
				// The dialog is created once and kept on the activity, so later start messages
				// reuse it instead of stacking new ones.
				activity.progressDialog = NetworkUtils.showProgressDialogRes(activity.context,R.string.tip,R.string.loading);
			}
			
			break;
		case -1:// 加载结束
			if(activity.progressDialog!=null&&activity.progressDialog.isShowing())
				activity.progressDialog.cancel();
			break;
		case 2:// 更新下载百分比

			// The sender must put the percent TextView in msg.obj and the text under "content". A
			// missing "content" string would throw on the equals check below.
			TextView txt = (TextView) msg.obj;

			String percent = msg.getData().getString("content");

			txt.setText(percent);
			// Only the exact text "100%" counts as done. The row's first label turns black, the
			// progress parent is hidden, and the task's "key" is dropped from the downloading
			// registry.
			if (percent.equals("100%")) {
				((TextView)((LinearLayout)txt.getParent().getParent()).getChildAt(0)).setTextColor(Color.BLACK);
				((View) txt.getParent()).setVisibility(View.GONE);
				DownloadRegistry.downloadingTasks.remove(msg.getData().getString("key"));				
			}
			break;
		case 3:// 提示某杂志下载完成
			Paper p = (Paper) msg.obj;
			String volumelName = msg.getData().getString("volumelName");
			Toast.makeText(activity.context,
					"《" + p.getName() + "》" + "，" + volumelName + " 下载完成！",
					200).show();
			break ;
		case 5:// 下载完成，后台响应行刷新
			// The row is found by fixed child indexes: container child 1, then its child 1, then
			// child 0, and finally the view tagged with the message's "tag". Changing the panel
			// layout breaks this path.
			ViewGroup paperlisttail = (ViewGroup)activity.container.getChildAt(1);
			ViewGroup tlx = (ViewGroup)paperlisttail.getChildAt(1);
			ViewGroup flx = (ViewGroup)tlx.getChildAt(0);
			View sv = flx.findViewWithTag(msg.getData()
					.getString("tag"));
			flx.removeView(sv);
			break ;
		case 6:// 进行下载的UI行刷新
			// The parameter order is context, handler, list, container, the same order
			// DownloadPanelCloseListener passes.
			Object[] params = new Object[] { activity.context,
					activity.handler, activity.paperList,
					activity.container };
			new DownloadTask().execute(params);
			break;
		case 4:// 删除结束，后台响应行刷新
			if (activity.paperList != null) {
				((DownloadListAdapter) activity.paperList.getAdapter())
						.notifyDataSetChanged();
				// Once the adapter has no rows, the cached download views are cleared so the next
				// download builds its UI fresh.
				if (((DownloadListAdapter) activity.paperList.getAdapter())
						.getCount() <= 0) {
					DownloadRegistry.downloadViews.clear();// 初始化下载ui
				}
			}
			break;
		default:
			break;
		}
	}

}
