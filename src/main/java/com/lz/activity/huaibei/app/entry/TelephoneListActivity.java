/*
 * Detail screen for one phone-list entry. onCreate sets a fixed title and wires the back button to
 * TelephoneListCloseListener. onResume fills the name, array and post views from the launching
 * intent's string extras.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

public class TelephoneListActivity extends Activity {

	private TextView nameView,arrayView,postView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.textview_center);
		this.context = this;
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.more_top);
		// The top bar is 9.3% of the screen height, truncated to int.
		topLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		TextView serviceName = (TextView) topLayout.findViewById(R.id.serviceName);
		serviceName.setText("电话");
		nameView = (TextView) findViewById(R.id.groupName);
		arrayView = (TextView) findViewById(R.id.groupName1);
		postView = (TextView) findViewById(R.id.groupName2);
		
		Button backButton = (Button) topLayout.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);

		backButton.setOnClickListener( new TelephoneListCloseListener(this) );
		
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// Reading the extras in onResume rewrites the views each time the screen returns. A
		// missing array or name extra gives null, which shows as empty text.
		String array = intent.getStringExtra("array");
		arrayView.setText(array);
		// The post view is filled only when a post extra exists; otherwise it keeps the text the
		// layout gave it. The name is set in both branches.
		if (intent.hasExtra("post")) {//岗位
			postView.setText(intent.getStringExtra("post"));
			nameView.setText(intent.getStringExtra("name"));//名字
		}else{
			nameView.setText(intent.getStringExtra("name"));//名字
		}
	}
	
    private Context context;
    
}
