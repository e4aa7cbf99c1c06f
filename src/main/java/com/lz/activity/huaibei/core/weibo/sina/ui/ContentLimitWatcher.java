/*
 * Enforces the character limit on the write screen's content field and keeps its remaining-count
 * label current. onTextChanged records the new text and updates the label; afterTextChanged then
 * trims any excess next to the cursor.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

class ContentLimitWatcher implements TextWatcher {

	/**
	 * Set by onTextChanged, which the platform calls before afterTextChanged, so it holds the text
	 * checked there.
	 */
	private CharSequence previousText;
	private int selectionStart;
	private int selectionEnd;

	final WeiboWriteAndReport activity;

	ContentLimitWatcher(WeiboWriteAndReport activity) {
		this.activity=activity;
	}

	@Override
	public void afterTextChanged(Editable edt) {
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();

		if (previousText.length() > WeiboWriteAndReport.maxLength) {
			// Deletes the excess characters just before the cursor and moves the cursor to the end.
			int excess = previousText.length() - WeiboWriteAndReport.maxLength;
			// With a limit of 140, 145 characters and the cursor at 145, excess is 5 and
			// characters 140 to 144 are deleted.
			edt.delete(Math.max(0, selectionEnd - excess), selectionEnd);
			activity.contentEdit.setText(edt);
			CharSequence s = activity.contentEdit.getText();
			if (s instanceof Spannable) {
				Spannable spanText = (Spannable) s;
				Selection.setSelection(spanText, s.length());
			}
		}
	}

	/*
	 * 实现接口 beforeTextChanged(CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/*
	 * 实现接口 onTextChanged(CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		previousText = s;
		// Computed before any trimming, so 150 characters against a limit of 140 gives -10.
		activity.remainingCount = WeiboWriteAndReport.maxLength - previousText.length();
		WeiboWriteAndReport.maxLength = 140;
		activity.countView.setText("还剩余" + activity.remainingCount + "个字符");

	}
}
