/*
 * Toggles between login and logout on the login panel's single button, choosing by the button's
 * current label. Login hides the keyboard and rejects an empty user name or password with a toast.
 * Otherwise it hands the credentials to PaperFacade.login with a new LoginHandler, which later
 * updates this listener's buttons and MenuController.loggedIn. Logout resets everything locally at
 * once.
 */
package com.lz.activity.huaibei.app.entry.update;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.core.image.PrefUtil;

class LoginClickListener implements View.OnClickListener {
	
	final MenuController owner;
	final Button button;
	final Context context;
	final EditText userField;
	final EditText passwordField;
	final Button previewButton;
	
	LoginClickListener(MenuController owner, Button button, Context context,
			EditText userField, EditText passwordField, Button previewButton) {
		this.owner = owner;
		this.button = button;
		this.context = context;
		this.userField = userField;
		this.passwordField = passwordField;
		this.previewButton = previewButton;
	}
	
	public void onClick(View v) {
		// The label is the state: LoginHandler sets it to 注销 after a successful login and logout
		// sets it back, so any label other than 登 录 means logged in.
		if (button.getText().equals("登 录")) {
			InputMethodManager inputMethodManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					v.getWindowToken(), 0);
			
			String user = userField.getText().toString();
			String password = passwordField.getText().toString();
			// A fresh handler is made for each attempt and bound to this listener, so the reply
			// updates this panel's widgets.
			final Handler handler = new LoginHandler(this);
			
			if (user == null || user.equals("") || password == null
					|| password.equals("")) {
				Toast.makeText(context, "用户名或密码不可为空。", 500).show();
			} else {
				PaperFacade.getInstance().login(context, user, password, handler);
			}
		} else {
			// Logout resets the saved flag, the form, the AppConfig credentials and the account
			// the reading rights are queried with.
			owner.loggedIn= false;
			PrefUtil.putBoolean(context, "EntryloginStatus", owner.loggedIn);
			button.setText("登 录");
			Toast.makeText(context,"注销成功",500).show();
			previewButton.setVisibility(View.INVISIBLE);
			userField.setText("");
			passwordField.setText("");
			AppConfig.userName = "";
			AppConfig.password = "";
			AppConfig.userId="";
			System.clearProperty("wendaoUsername");
			System.clearProperty("wendaoPassword");
		}
	}
}
