/*
 * Handles the reply to a profile field update by showing resDesc. On resCode "0" it stores the
 * already-modified member through the DAO and pops the editor, hiding its confirm button. A null
 * map gets the generic error toast.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.dao.PersonCenterMemberDao;
import com.lz.activity.huaibei.app.entry.download.ParseResultCallback;
import com.lz.activity.huaibei.core.image.ToastUtils;

import java.util.Map;

class SaveResponseCallback implements ParseResultCallback {

	final SaveEditClickListener handler;
	
	SaveResponseCallback(SaveEditClickListener handler) {
		this.handler=handler;
	}
	
	@Override
	public void onResultReceived(Map map) {
		if(map!=null){
			ToastUtils.show(handler.fragment.context, (String) map.get("resDesc"));
			if (((String) map.get("resCode")).toString()
					.equals("0")) {
				PersonCenterMemberDao.getInstance().update2(
						handler.fragment.member);
				// On any other code the editor stays open with the typed value, while the
				// in-memory member already holds the new value.
				handler.fragment.activity.fragmentManager.popBackStack();
				handler.fragment.activity.rightButton.setVisibility(View.INVISIBLE);
			}
		}else{
			ToastUtils.show(handler.fragment.context, R.string.loadServiceDatasError);
		}
	}

}
