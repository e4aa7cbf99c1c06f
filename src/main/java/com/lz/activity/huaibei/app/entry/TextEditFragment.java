/*
 * One-line text editor shared by two profile fields, with its mode read from the "tag" argument: 1
 * edits the real name and 2 the address. It labels itself, prefills from the arguments, and turns
 * the activity's right title button into a confirm button handled by SaveEditClickListener.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.PersonCenter_Member;

public class TextEditFragment extends Fragment {

	PersonCenter_AdminManagerActivity activity;
	
	public TextEditFragment() {
	}
	
	TextEditFragment(PersonCenter_AdminManagerActivity activity) {
		this.activity=activity;
	}
	
	EditText editText;
	Context context;
	PersonCenter_Member member;
	/**
	 * Also read by SaveEditClickListener to choose which member field and query parameter to
	 * update.
	 */
	int tagType;
	String name, address;
	TextView textView;
	/**
	 * Rebuilt by SaveEditClickListener on each save for tagType 1 or 2.
	 */
	String url;
	
	private void bindSaveListener() {
		activity.rightButton.setOnClickListener(new SaveEditClickListener(this));
	}

	private void bindViews(View v) {
		editText = (EditText) v.findViewById(R.id.edit_text);
		textView = (TextView) v.findViewById(R.id.tv_text);
		activity.rightButton.setVisibility(View.VISIBLE);
		activity.rightButton.setBackgroundResource(R.drawable.sure);
	}

	/**
	 * Must run after bindViews because it writes textView and editText. AddressEditClickListener
	 * supplies only "address", so name is null then. Tag values other than 1 or 2 leave the label
	 * and field as the layout defines them.
	 */
	private void loadArguments() {
		Bundle args = getArguments();
		tagType = args.getInt("tag");
		member = args.getParcelable("Member");
		name = args.getString("name");
		address = args.getString("address");
		switch (tagType) {
		case 1:
			textView.setText("真实姓名：");
			editText.setText(name);
			break;
		case 2:
			textView.setText("收货地址管理：");
			editText.setText(address);
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		if (activity == null) {
			activity = (PersonCenter_AdminManagerActivity) getActivity();
		}
		View view = View.inflate(context, R.layout.edit_adminmanager, null);
		bindViews(view);
		loadArguments();
		bindSaveListener();
		return view;
	}
}
