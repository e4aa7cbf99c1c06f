/*
 * Checks for app updates on a pool thread. Then, on the result handler's thread, it shows either a
 * toast saying there is no update or a dialog listing the update messages, whose buttons skip or
 * start the update.
 */
package com.renbevel.library.service;

import android.app.AlertDialog;

import com.renbevel.library.StringRes;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.renbevel.library.service.manager.UpdateManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class UpdateNoticeTask implements ServiceTask {

	final LzCommonService service;
	
	UpdateNoticeTask(LzCommonService service) {
		this.service = service;
	}
	
	@Override
	public Object runTask() {
		
		return  UpdateManager.getInstance().checkUpdates(service.context, null);
		
	}
	
	@Override
	public void onTaskDone(ServiceRequest request) {
		
		// The result must be the list returned by checkUpdates; null or empty means no update.
		List<Map<String, List<String>>> updateMessages = (List<Map<String, List<String>>>)request.getResult();
		
		if (updateMessages == null || updateMessages.size() == 0) {
			
			ToastUtils.show(service.context, StringRes.noAppUpdate);			
			
		} else {
		
			int updateMessagesSize = updateMessages.size();
			StringBuffer buffer = new StringBuffer();
			
			for (int i = 0; i < updateMessagesSize; i++) {
				Map<String, List<String>> updateMessage = updateMessages.get(i);
				// Maps without a messages entry add nothing; each line is followed by a newline,
				// so [a] and [b, c] give a, b and c on three lines.
				List<String> messages = updateMessage.get("messages");
				if (messages != null) {
					Iterator<String> iterator = messages.iterator();
					while (iterator.hasNext()) {
						buffer.append(iterator.next()+"\n");
					}
				}
				
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(service.context);
			builder.setTitle(StringRes.updateTip);
			builder.setMessage(buffer.toString());
			// The positive button skips the update and the negative one starts it.
			builder.setPositiveButton(StringRes.donotUpdateNow, new DoNotUpdateListener(this));
			builder.setNegativeButton(StringRes.updateNow, new UpdateNowListener(this));
			final AlertDialog updateAlertDialog = builder.create();
			updateAlertDialog.getWindow().setType(2003);
			updateAlertDialog.show();		
		}
	
	}
	
}
