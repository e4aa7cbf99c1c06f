/*
 * Video list screen for one id. It sets a title from the vidiotype extra, wires the back button to
 * ZuixiangyangFinishListener, and runs VideoDetailTask. The task gets the list container in its
 * constructor, and the context and id when executed.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.download.VideoDetailTask;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

public class ZuixiangyangItemActivity extends Activity {

	private Context context;

	private LinearLayout listContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zuixiangyang_item);
		context = this;
		RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_toolbar);
		topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				(int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));

		Button backButton = (Button) topLayout.findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ZuixiangyangFinishListener(this));

		// vidiotype values 1 and 2 each pick their own title. Other values, including the default
		// 0 when the extra is missing, keep the layout's title.
		if (getIntent().getIntExtra("vidiotype", 0) == 1) {
			TextView title = (TextView) topLayout.findViewById(R.id.serviceName);
			title.setText("坊间视频");
		}
		if (getIntent().getIntExtra("vidiotype", 0) == 2) {
			TextView title = (TextView) topLayout.findViewById(R.id.serviceName);
			title.setText("视频新闻");
		}
		listContainer = (LinearLayout) findViewById(R.id.topicParent);
		// Only slot 0 (the context) and slot 1 (the id) are filled; slots 2 and 3 stay null.
		Object[] obj = new Object[4];
		obj[0] = context;
		obj[1] = getIntent().getStringExtra("id");
		VideoDetailTask videoListLoadTask = new VideoDetailTask(
				listContainer);
		videoListLoadTask.execute(obj);
	}

}
