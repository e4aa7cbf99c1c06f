/*
 * On click, passes the bind view's phone field and its number_btn Button to
 * RegisterActivity.access$2700; the button is looked up from bindView on each click.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lz.activity.huaibei.R;

class SendCodeListener implements View.OnClickListener {
	final RegisterHandler handler;
	final EditText phoneText;

	@Override
	public void onClick(View arg0) {
		RegisterActivity.access$2700(handler.activity, phoneText,
				(Button) handler.activity.bindView
						.findViewById(R.id.number_btn));
	}

	SendCodeListener(RegisterHandler handler, EditText phoneText) {
		this.handler = handler;
		this.phoneText = phoneText;
	}
}
