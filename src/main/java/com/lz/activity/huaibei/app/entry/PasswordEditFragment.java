/*
 * Password-change screen with old, new and confirm fields. It turns the activity's shared
 * right-hand title button into a confirm button wired to PasswordChangeClickListener. The field
 * checks live here and are called by that listener, which also fills this fragment's
 * package-private password and member fields.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.PersonCenter_Member;
import com.lz.activity.huaibei.core.image.ToastUtils;

public class PasswordEditFragment extends Fragment {

	/**
	 * Set by the package constructor; onCreateView fills it from getActivity() when the fragment
	 * was recreated.
	 */
	PersonCenter_AdminManagerActivity activity;
	
	public PasswordEditFragment() {
	}
	
	PasswordEditFragment(PersonCenter_AdminManagerActivity activity) {
		this.activity=activity;
	}
	
	EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
	/**
	 * Set by the listener only after every check passes. PasswordChangeCallback reads newPassword
	 * to update the stored member.
	 */
	String oldPassword, newPassword;
	/**
	 * Assigned in onCreateView, so validation toasts rely on the view having been created.
	 */
	Context context;
	PersonCenter_Member member;
	
	/**
	 * Replaces any listener the shared button already had, such as one set by TextEditFragment.
	 */
	private void bindSaveListener() {
		activity.rightButton.setOnClickListener(new PasswordChangeClickListener(this));
	}

	private void bindViews(View v) {
		oldPasswordEdit = (EditText) v.findViewById(R.id.edit_text);
		newPasswordEdit = (EditText) v.findViewById(R.id.et_newPwd);
		confirmPasswordEdit = (EditText) v.findViewById(R.id.et_confirmPwd);
		activity.rightButton.setVisibility(View.VISIBLE);
		activity.rightButton.setBackgroundResource(R.drawable.sure);
	}

	// 返回true表示输入有误
	boolean validateField(EditText editText, int targetIndex) {
		String tag = null;
		String password = editText.getText().toString().trim();
		boolean isValid=false;
		switch (targetIndex) {
		case OLD_PASSWORD_INDEX:
			tag = "原密码";
			if (password.length() < 6 && password.length() > 0) {
				ToastUtils.show(context, tag + "长度小于6");
				editText.setSelection(password.length());
				isValid = true;
			}
			break;
		case NEW_PASSWORD_INDEX:
			tag = "新密码";
			if (password.length() < 6 && password.length() > 0) {
				ToastUtils.show(context, tag + "长度小于6");
				editText.setSelection(password.length());
				isValid = true;
			}
			break;
		case CONFIRM_PASSWORD_INDEX:
			tag = "确认密码";
			if (password.length() < 6 && password.length() > 0) {
				ToastUtils.show(context, tag + "长度小于6");
				editText.setSelection(password.length());
				isValid = true;
			}
			break;
		}
		if (isValid) {
			return true;
		}
		if (password.length() == 0) {
			editText.setHint(tag + "不能为空");
			editText.setHintTextColor(Color.RED);
			isValid = true;
		}
		return isValid;
	}

	boolean checkPasswordsMatch(EditText newPasswordEdit,
			EditText confirmPasswordEdit2) {
		// Compares trimmed values, so "abc123 " and "abc123" match. A mismatch shows a toast and
		// returns false.
		boolean bMatch = true;
		if (!newPasswordEdit.getText().toString().trim()
				.equals(confirmPasswordEdit2.getText().toString().trim())) {
			ToastUtils.show(context, "两次输入的密码不一致");
			bMatch = false;
		}
		return bMatch;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		if (activity == null) {
			activity = (PersonCenter_AdminManagerActivity) getActivity();
		}
		View view = View.inflate(context, R.layout.edit_pwd, null);
		bindViews(view);
		bindSaveListener();
		return view;
	}
	
	/**
	 * These instance fields can serve as case labels because a final field initialised with a
	 * constant is a compile-time constant in Java.
	 */
	private final int OLD_PASSWORD_INDEX = 0;
	private final int NEW_PASSWORD_INDEX = 1;
	private final int CONFIRM_PASSWORD_INDEX = 2;
}
