/*
 * Item detail screen for one id. It titles the top bar from the type extra, wires the back button
 * to XiangyangMakingItemCloseListener, and starts JournalDetailTask with the activity, the id and
 * the type.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.JournalDetailTask;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

public class XiangyangMakingItemActivity extends Activity {

	private LinearLayout topicParent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiangyang_making_item);
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_toolbar);
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
		Button backButton = (Button) topLayout.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new XiangyangMakingItemCloseListener(this));
		TextView title = (TextView) topLayout.findViewById(R.id.serviceName);
		// Types 1 and 2 each set their own title. Any other value, including the default 0 when
		// the extra is missing, keeps the layout's title.
		if (getIntent().getIntExtra("type", 0) == 1) {
			title.setText("身边拍客");
		}
		if (getIntent().getIntExtra("type", 0) == 2) {
			title.setText("图片新闻");
		}
		topicParent = (LinearLayout) findViewById(R.id.topicParent);
		// The task reads its inputs by position: 0 is this activity, 1 the id and 2 the type,
		// while slot 3 stays null.
		Object[] obj = new Object[4];
		obj[0] = this;
		obj[1] = getIntent().getStringExtra("id");
		obj[2] = getIntent().getIntExtra("type", 0);
		new JournalDetailTask().execute(obj);
	}

}
