/*
 * Starts PreviewActivity when the login panel's preview button is clicked; MenuController and
 * LoginHandler make that button visible only while logged in.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lz.activity.huaibei.app.entry.PreviewActivity;

class PreviewClickListener implements View.OnClickListener {
	final MenuController owner;
	final Context context;
	
	PreviewClickListener(MenuController owner, Context context){
		this.owner=owner;
		this.context=context;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent(context,PreviewActivity.class);
		context.startActivity(intent);
	}
}
