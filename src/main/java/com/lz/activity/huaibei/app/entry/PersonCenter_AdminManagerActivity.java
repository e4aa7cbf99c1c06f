/*
 * Opens the account-management screen for a person-centre member. onCreate sets the layout, sizes
 * the header to 9.3% of the recorded screen height, and wires the back button and title. On a
 * fresh start it places a MemberInfoFragment, built with this activity, into the frame layout.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.db.bean.PersonCenter_Member;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

public class PersonCenter_AdminManagerActivity extends FragmentActivity {

	TextView titleView;
	ImageButton rightButton;
	Context context;
	TextView phoneView;
	TextView nameView;
	TextView addressView;
	TextView emailView;
	TextView passwordView;
	PersonCenter_Member member;
	FragmentManager fragmentManager;

	/**
	 * Reads fragmentManager, so it must only run after onCreate has assigned it.
	 */
	private void showFragment() {
		MemberInfoFragment memberInfoFragment = new MemberInfoFragment(this);
		FragmentTransaction fTransaction = fragmentManager.beginTransaction();
		fTransaction.add(memberInfoFragment, null);
		fTransaction.replace(R.id.frameLayout, memberInfoFragment);
		// commit only schedules the transaction, so the fragment appears after the current
		// main-thread work rather than within this call.
		fTransaction.commit();
	}

	TableRow phoneRow, passwordRow, nameRow, addressRow;
	/** 编辑类型: 1 真实姓名, 2 地址 */
	int tabIndex = 1;
	int pageIndex = 2;

	protected void initHeader() {
		RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
		// Example: a 800-pixel-high screen gives 800 × 0.093 = 74.4, cast down to 74 pixels.
		header.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		Button backButton = (Button) header.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		rightButton = (ImageButton) header.findViewById(R.id.right);
		TextView serviceName = (TextView) header
				.findViewById(R.id.serviceName);
		serviceName.setText(R.string.admincount);
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before showFragment is called below, which depends on it.
		fragmentManager = getSupportFragmentManager();
		context = this;
		setContentView(R.layout.person_center_adminaccount);
		initHeader();
		// A new fragment instance is created on a fresh start; a rebuilt screen gets its fragments
		// back from the saved state.
		if (savedInstanceState == null) {
			showFragment();
		}
	}

}
