/*
 * Receives login results for LoginClickListener and handles only what 5, with obj an Integer. A
 * value of 1 switches the button to logout, shows the preview button and saves loggedIn true under
 * EntryloginStatus. A value of -1 saves false, and any other value changes nothing.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lz.activity.huaibei.core.image.PrefUtil;

class LoginHandler extends Handler {
	
	final LoginClickListener owner;
	
	LoginHandler(LoginClickListener owner) {
		this.owner = owner;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 5:
			Integer result = (Integer) msg.obj;
			if (result==1) {						//登录成功
				owner.button.setText("注销");
				owner.previewButton.setVisibility(View.VISIBLE);
				Toast.makeText(owner.context, "登录成功", 500).show();
				owner.owner.loggedIn=true;
				PrefUtil.putBoolean(owner.context, "EntryloginStatus", owner.owner.loggedIn);
			} else if (result==-1) {				//登录失败
				Toast.makeText(owner.context, "登录失败", 500).show();
				owner.owner.loggedIn=false;
				PrefUtil.putBoolean(owner.context, "EntryloginStatus", owner.owner.loggedIn);
			}
			break;
		}
	}
}
