/*
 * Shows the logged-in member's profile. The member is loaded from PersonCenterMemberDao by the id
 * stored in preferences under "PersonCenter_Member_Id". Taps on the profile rows open editor
 * fragments. Views and the member are written into fields of PersonCenter_AdminManagerActivity, so
 * listeners and editors reach them through the activity. Each editor replaces R.id.frameLayout and
 * is pushed onto the back stack.
 */
package com.lz.activity.huaibei.app.entry;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.dao.PersonCenterMemberDao;
import com.lz.activity.huaibei.core.image.PrefUtil;

public class MemberInfoFragment extends Fragment {

	/**
	 * Set by the package constructor. When the fragment is recreated through the no-argument
	 * constructor, onCreateView fills it from getActivity().
	 */
	PersonCenter_AdminManagerActivity activity;
	
	/**
	 * The public no-argument constructor is the one the fragment framework uses to re-instantiate
	 * the fragment.
	 */
	public MemberInfoFragment() {
	}
	
	MemberInfoFragment(PersonCenter_AdminManagerActivity activity) {
		this.activity=activity;
	}
	
	/**
	 * Order matters: the views must be found before loadMember fills them and before listeners are
	 * attached to the rows.
	 */
	private void bindViews(View view) {
		activity.nameView = (TextView) view.findViewById(R.id.name);
		activity.phoneView = (TextView) view.findViewById(R.id.phone);
		activity.emailView = (TextView) view.findViewById(R.id.email);
		activity.passwordView = (TextView) view.findViewById(R.id.password);
		activity.addressView = (TextView) view.findViewById(R.id.address);
		activity.phoneRow=(TableRow)view.findViewById(R.id.tr_phone);
		activity.passwordRow=(TableRow)view.findViewById(R.id.tr_password);
		activity.nameRow=(TableRow)view.findViewById(R.id.tr_name);
		activity.addressRow=(TableRow)view.findViewById(R.id.tr_address);
		loadMember();
		bindClickListeners();
	}
	
	protected void bindClickListeners() {
		// Both the password text and its row open the same password editor.
		activity.passwordView.setOnClickListener(new PasswordFieldClickListener(this));
		activity.passwordRow.setOnClickListener(new PasswordRowClickListener(this));
		activity.addressRow.setOnClickListener(new AddressEditClickListener(this));
		activity.nameRow.setOnClickListener(new NameEditClickListener(this));
	}
	
	protected void loadMember() {
		// If no member matches the stored id, the fields keep their layout defaults.
		activity.member = PersonCenterMemberDao.getInstance().findById(
				PrefUtil.getString(activity.context,
						"PersonCenter_Member_Id"));
		if (null != activity.member) {
			// memName wins; realName is shown only when memName is null, so an empty memName is
			// still displayed.
			if (activity.member.memName == null) {
				activity.nameView.setText(activity.member.realName);
			}else{
				activity.nameView.setText(activity.member.memName);
			}
			activity.phoneView.setText(activity.member.telPhone);
			activity.passwordView.setText(activity.member.password);
			activity.addressView.setText(activity.member.address);
			activity.emailView.setText(activity.member.email);
			
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (activity == null) {
			activity = (PersonCenter_AdminManagerActivity) getActivity();
		}
		View view = View.inflate(activity.context, R.layout.adminmanager, null);
		bindViews(view);
		return view;
	}
	
    final void showPasswordEditor() {
		PasswordEditFragment pwdEditFragment = new PasswordEditFragment(activity);
		Bundle bundle = new Bundle();
		pwdEditFragment.setArguments(bundle);
		// Only the member is passed; PasswordChangeClickListener reads it back under "Member" on
		// every save.
		bundle.putParcelable("Member", activity.member);
		FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
		transaction.addToBackStack(null);
		transaction.replace(R.id.frameLayout, pwdEditFragment);
		transaction.commit();
	}
}
